package irs.mobile.app.marketplace.api.Callback;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.Kurir;

/** The couriers a shop ships with. */
public class CallbackSellerKurir extends CallBackGeneral {
    public List<Kurir> kurir;
}
