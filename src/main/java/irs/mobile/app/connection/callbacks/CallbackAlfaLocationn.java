package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.AlfamartLocation;

/** Outlets near a place, nearest first. */
public class CallbackAlfaLocationn extends CallBackGeneral {
    public List<AlfamartLocation> results;
}
