package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.flight.model.FlightBooking;

/** The user's flight bookings, newest first. */
public class CallbackListflightBooking extends CallBackGeneral {
    public List<FlightBooking> data;
}
