package irs.mobile.app.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * A flight booking as the server keeps it. status "1" = paid and issued, "0" = waiting for payment.
 * price_detail holds the fare per person of each age type; total_fare what is paid.
 */
public class FlightBooking implements Serializable {
    public String order_id;
    public String ref_number;
    public String airline;
    public String status;
    public String seat_class;
    public List<FlightSegment> flight;
    public Travellers travellers;
    public PriceDetail price_detail;
    public double total_fare;

    public static class PriceDetail implements Serializable {
        public Fare adult;
        public Fare child;
        public Fare infant;
    }

    public static class Fare implements Serializable {
        public double total;
    }
}
