package irs.mobile.app.connection.callbacks;

import irs.mobile.app.train.BookingResponse;

/** A train booking just made. */
public class CallbackTrainBook extends CallBackGeneral {
    public BookingResponse data;
}
