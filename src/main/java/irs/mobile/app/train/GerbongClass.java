package irs.mobile.app.train;

import java.io.Serializable;
import java.util.List;

/** A wagon of a train with its seat map, row by row. */
public class GerbongClass implements Serializable {
    public String gerbong_name;
    public String gerbong_no;
    public List<SeatClass> seat_map;
}
