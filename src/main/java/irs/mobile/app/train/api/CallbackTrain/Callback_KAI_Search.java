package irs.mobile.app.train.api.CallbackTrain;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.train.model.TrainSchedule;

/** The trains of a route on a date. */
public class Callback_KAI_Search extends CallBackGeneral {
    public List<TrainSchedule> data;
}
