package irs.mobile.app.model;

/** A courier, as checkout's list of them names it (the one checkout uses is marketplace.model.Kurir). */
public class Kurir extends irs.mobile.app.marketplace.model.Kurir {
}
