package irs.mobile.app.flight;

import java.io.Serializable;
import java.util.List;

import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.flight.model.FlightContact;
import irs.mobile.app.flight.model.FlightSegment;
import irs.mobile.app.flight.model.Travellers;

/**
 * One schedule of a flight search, with the counts asked and the fare per adult, child and infant.
 * Before booking the app adds contact, travellers and order_flight, and sends it to API.BookFlight.
 */
public class FlightResult implements Serializable {
    /** The server's id of the schedule, sent back when booking. */
    public String schedule_id;
    public String airline;
    public String seat_class;
    public String transit;
    public int adult_request;
    public int child_request;
    public int infant_request;
    public List<FlightSegment> flight;
    public double price_adult;
    public double price_child;
    public double price_infant;

    public FlightContact contact;
    public Travellers travellers;
    public Flight order_flight;
}
