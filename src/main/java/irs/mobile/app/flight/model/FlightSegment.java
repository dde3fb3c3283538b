package irs.mobile.app.flight.model;

import java.io.Serializable;

/**
 * One leg of a flight. Search results carry depart_datetime/arrive_datetime, bookings
 * depart_time/arrive_time (both "yyyy-MM-dd HH:mm").
 */
public class FlightSegment implements Serializable {
    public String flight_num;
    public String depart_city;
    public String depart_port;
    public String arrive_city;
    public String arrive_port;
    public String depart_datetime;
    public String arrive_datetime;
    public String depart_time;
    public String arrive_time;
    public String flight_duration;
}
