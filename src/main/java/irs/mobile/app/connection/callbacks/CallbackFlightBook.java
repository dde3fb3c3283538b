package irs.mobile.app.connection.callbacks;

import irs.mobile.app.flight.model.FlightBooking;

/** A new flight booking, waiting for payment. */
public class CallbackFlightBook extends CallBackGeneral {
    public FlightBooking data;
}
