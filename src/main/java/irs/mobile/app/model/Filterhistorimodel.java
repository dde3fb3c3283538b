package irs.mobile.app.model;

/** A date range of the history, "yyyy-MM-dd" to "yyyy-MM-dd". */
public class Filterhistorimodel {
    public String tanggal1;
    public String tanggal2;

    public Filterhistorimodel(String tanggal1, String tanggal2) {
        this.tanggal1 = tanggal1;
        this.tanggal2 = tanggal2;
    }
}
