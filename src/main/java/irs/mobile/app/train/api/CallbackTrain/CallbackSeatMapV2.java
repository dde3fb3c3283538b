package irs.mobile.app.train.api.CallbackTrain;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.train.model.Gerbongs;

/** The wagons of a booked ticket's train, with their seat maps. */
public class CallbackSeatMapV2 extends CallBackGeneral {
    public List<Gerbongs> gerbongs;
}
