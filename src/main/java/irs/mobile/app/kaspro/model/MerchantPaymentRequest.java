package irs.mobile.app.kaspro.model;

import java.io.Serializable;

/** A payment from the wallet to a merchant (the app's own, for a top-up): amount, destination and the PIN (encrypted). */
public class MerchantPaymentRequest implements Serializable {
    public String app_code;
    public String uuid;
    public String amount;
    public String destination;
    public String pin;
}
