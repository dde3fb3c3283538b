package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.LayananKurir;

/** A courier's services with their costs, for checkout's service list. */
public class CallbackShipping extends CallBackGeneral {
    public List<LayananKurir> data;
}
