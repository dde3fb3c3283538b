package irs.mobile.app.train.model;

/** Asks for the seat map of the train a ticket is booked on. */
public class SeatMapRequest {
    public String bookingcode;
    public String ticketnum;
    public String app_code;
    public String uuid;
}
