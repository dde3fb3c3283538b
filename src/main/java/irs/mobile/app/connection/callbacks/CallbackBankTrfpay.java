package irs.mobile.app.connection.callbacks;

import java.io.Serializable;

/** A payment from the wallet: its reference (data.response_id). */
public class CallbackBankTrfpay extends CallBackGeneral {
    public Data data;

    public static class Data implements Serializable {
        public String response_id;
    }
}
