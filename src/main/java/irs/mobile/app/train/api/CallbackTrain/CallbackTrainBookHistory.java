package irs.mobile.app.train.api.CallbackTrain;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.train.BookingResponse;

/** The user's train bookings, newest first. */
public class CallbackTrainBookHistory extends CallBackGeneral {
    public List<BookingResponse> data;
}
