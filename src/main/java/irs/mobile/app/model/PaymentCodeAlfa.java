package irs.mobile.app.model;

import java.io.Serializable;

/** An Alfamart payment code: what the customer tells the cashier, and the amount. */
public class PaymentCodeAlfa implements Serializable {
    public String payment_code;
    public String name;
    public String transfer_amount;
}
