package irs.mobile.app.train.model;

import java.io.Serializable;
import java.util.List;

/** A wagon of a booked train with its seat map. */
public class Gerbongs implements Serializable {
    public String gerbong;
    public List<SeatMap> seatmap;
}
