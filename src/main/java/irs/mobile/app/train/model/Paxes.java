package irs.mobile.app.train.model;

import java.io.Serializable;

/** A passenger's ticket of a booking, with its seat (wagon stamformdetcode, row, column). */
public class Paxes implements Serializable {
    public String name;
    public String idnumber;
    public String ticketnum;
    public String bookingcode;
    public String seat;
    public String stamformdetcode;
    public String wagondetcol;
    public String wagondetrow;
}
