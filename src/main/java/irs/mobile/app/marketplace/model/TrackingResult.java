package irs.mobile.app.marketplace.model;

import java.io.Serializable;
import java.util.List;

/** A waybill's tracking: the waybill, its courier, its current status and its events, oldest first. */
public class TrackingResult implements Serializable {
    public String waybill;
    public String courier;
    public String status;
    public List<Event> manifest;

    public static class Event implements Serializable {
        public String waktu;
        public String kota;
        public String keterangan;
    }
}
