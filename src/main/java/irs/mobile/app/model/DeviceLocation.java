package irs.mobile.app.model;

import java.io.Serializable;

/** Where the device is: its coordinates and, when known, the address there. */
public class DeviceLocation implements Serializable {
    public double latitude;
    public double longitude;
    public String address;

    public DeviceLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /** The address, or "" when it is not known. */
    public String getAddressLine1() {
        return address == null ? "" : address;
    }

    /** The coordinates as "longitude,latitude". */
    public String getLongLat() {
        return longitude + "," + latitude;
    }
}
