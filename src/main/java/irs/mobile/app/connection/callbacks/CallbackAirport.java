package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.flight.model.Flight;

/** The airports flights can be searched between. */
public class CallbackAirport extends CallBackGeneral {
    public List<Flight.Airport> data;
}
