package irs.mobile.app.connection.callbacks;

/** A booking's e-ticket: a PDF, Base64-encoded. */
public class CallbackTrainEtiket extends CallBackGeneral {
    public String tiket;
}
