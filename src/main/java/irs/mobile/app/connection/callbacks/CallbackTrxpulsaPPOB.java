package irs.mobile.app.connection.callbacks;

/** The answer to a transaction: msg is the inquiry's summary or the payment's result. */
public class CallbackTrxpulsaPPOB extends CallBackGeneral {
}
