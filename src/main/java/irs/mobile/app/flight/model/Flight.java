package irs.mobile.app.flight.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A flight search: the route, the date, the passengers and the cabin class. It is the body of
 * API.getFlightSchedule, sent once per airline code, and travels with the booking as order_flight.
 */
public class Flight implements Serializable {
    /** The user searching and booking (the server finds the booking's owner through these). */
    public String app_code;
    public String uuid;
    public Airport origin;
    public Airport destination;
    public Date date = new Date();
    /** date as yyyy-MM-dd (Tools.getFormattedSimpleDateTrain): what the server reads. */
    public String datestring;
    /** The airline asked in one schedule request. */
    public String airline;
    public int adult = 1;
    public int child = 0;
    public int infant = 0;
    /** The cabin class: "Ekonomi", "Bisnis" or "First". */
    public String seat_class = "Ekonomi";

    /** An airport of the server's list. */
    public static class Airport implements Serializable {
        public String code;
        public String name;
        public String city;
    }
}
