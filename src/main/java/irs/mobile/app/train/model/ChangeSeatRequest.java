package irs.mobile.app.train.model;

/** Moves a ticket of a booking to another seat (stamformseatidnew, a SeatMap.stamformseatid). */
public class ChangeSeatRequest {
    public String app_code;
    public String uuid;
    public String bookingcode;
    public String ticketnum;
    public String stamformseatidnew;
}
