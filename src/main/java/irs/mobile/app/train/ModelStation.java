package irs.mobile.app.train;

import java.io.Serializable;

/** A railway station: its code (e.g. "GMR") and name (e.g. "GAMBIR"). */
public class ModelStation implements Serializable {
    public String code;
    public String name;
    /** The city the station serves. */
    public String city;
}
