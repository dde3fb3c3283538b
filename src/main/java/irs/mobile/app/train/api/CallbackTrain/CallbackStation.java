package irs.mobile.app.train.api.CallbackTrain;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.train.ModelStation;

/** The stations trains can be booked from and to. */
public class CallbackStation extends CallBackGeneral {
    public List<ModelStation> data;
}
