package irs.mobile.app.train.model;

import java.io.Serializable;

/** A place of a booked train's wagon: seat id, wagon code, row, column; the aisle is never available. */
public class SeatMap implements Serializable {
    public String stamformseatid;
    public String stamformdetcode;
    public String wagondetrow;
    public String wagondetcol;
    public boolean isavilable;
    public int selected;
}
