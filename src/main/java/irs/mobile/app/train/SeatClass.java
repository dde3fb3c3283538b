package irs.mobile.app.train;

import java.io.Serializable;

/** A place of a wagon's seat map: row and column ("" for the aisle); status 1 = taken. */
public class SeatClass implements Serializable {
    public int seat_row;
    public String seat_column;
    public int status;
    public int selected;

    /** The seat's label, e.g. "3A". */
    @Override
    public String toString() {
        return seat_row + seat_column;
    }
}
