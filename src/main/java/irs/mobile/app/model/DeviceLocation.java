package irs.mobile.app.model;

import java.io.Serializable;

/** Where the device is: its coordinates and the first line of the address found there. */
public class DeviceLocation implements Serializable {
    private final String addressLine1;
    private final String longLat;

    public DeviceLocation(String addressLine1, String longLat) {
        this.addressLine1 = addressLine1;
        this.longLat = longLat;
    }

    /** The street address, or "" when the location or its address is unknown. */
    public String getAddressLine1() {
        return addressLine1;
    }

    /** "latitude,longitude", or "" when the location is unknown. */
    public String getLongLat() {
        return longLat;
    }
}
