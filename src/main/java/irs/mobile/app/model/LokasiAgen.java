package irs.mobile.app.model;

/** The agent's location report: who, and where the device is. */
public class LokasiAgen {
    public String uuid;
    public String app_code;
    public String koordinat;
    public DeviceLocation deviceLocation;
}
