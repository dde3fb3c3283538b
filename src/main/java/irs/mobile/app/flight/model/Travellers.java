package irs.mobile.app.flight.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The passengers of a booking by age type. */
public class Travellers implements Serializable {
    public List<Pessager> adult = new ArrayList<>();
    public List<Pessager> child = new ArrayList<>();
    public List<Pessager> infant = new ArrayList<>();
}
