package irs.mobile.app.flight.model;

import java.io.Serializable;

/** The result screen's filter choices: transit is "Langsung" or "1 transit". */
public class FilterFlight implements Serializable {
    public String transit;
}
