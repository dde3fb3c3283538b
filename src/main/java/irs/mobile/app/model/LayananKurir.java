package irs.mobile.app.model;

import java.io.Serializable;
import java.util.List;

/** A courier service (REG, YES, ...) with its cost per kilogram and its delivery time (etd, in days). */
public class LayananKurir implements Serializable {
    public String service;
    public String description;
    public List<Cost> cost;

    public static class Cost implements Serializable {
        public double value;
        public String etd;
    }
}
