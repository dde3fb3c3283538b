package irs.mobile.app.model;

import java.io.Serializable;

/** An outlet found near a place: its name, address and coordinates (geometry.location). */
public class AlfamartLocation implements Serializable {
    public String name;
    public String formatted_address;
    public Geometry geometry;

    public static class Geometry implements Serializable {
        public Location location;
    }

    public static class Location implements Serializable {
        public double lat;
        public double lng;
    }
}
