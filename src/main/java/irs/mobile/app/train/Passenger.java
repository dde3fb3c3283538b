package irs.mobile.app.train;

import java.io.Serializable;

/** A passenger of a train booking; an infant has a date of birth instead of an id number. */
public class Passenger implements Serializable {
    public String name;
    public String no_ktp;
    public String date_of_birth;
    public String infant_date_of_birth;
    public String nohp;
    public boolean is_infant;
    public boolean done;
    /** The seat picked on the seat map (SeatClass.toString()) and its place in the wagon's map. */
    public String seat_lable;
    public int seat_index;
}
