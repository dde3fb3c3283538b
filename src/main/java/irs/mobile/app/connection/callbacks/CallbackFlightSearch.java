package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.flight.FlightResult;

/** The schedules of one airline for a flight search. */
public class CallbackFlightSearch extends CallBackGeneral {
    public List<FlightResult> data;
}
