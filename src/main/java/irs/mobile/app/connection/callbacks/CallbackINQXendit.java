package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.PaymentCodeAlfa;

/** A top-up through a payment partner: for Alfamart, the payment code. */
public class CallbackINQXendit extends CallBackGeneral {
    public PaymentCodeAlfa data;
}
