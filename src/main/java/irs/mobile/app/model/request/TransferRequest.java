package irs.mobile.app.model.request;

/**
 * A balance transfer to another reseller: the inquiry sends iddownline (the receiver's number), jumlah and
 * hash; the transfer sends the receiver's id, jumlah, the PIN (encrypted) and hash.
 */
public class TransferRequest {
    public String app_code;
    public String uuid;
    public String iddownline;
    public String jumlah;
    public String hash;
    public String pin;
}
