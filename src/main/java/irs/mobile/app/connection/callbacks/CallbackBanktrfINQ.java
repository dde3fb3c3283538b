package irs.mobile.app.connection.callbacks;

import java.io.Serializable;

/**
 * A bank-account inquiry: the holder's name and the wallet's service fee (data); for a transfer paid from
 * the app balance also its fee, admin and order id (resp).
 */
public class CallbackBanktrfINQ extends CallBackGeneral {
    public Data data;
    public Resp resp;

    public static class Data implements Serializable {
        public String bank_accountname;
        public String service_fee;
    }

    public static class Resp implements Serializable {
        public String fee;
        public String admin;
        public String order_id;
    }
}
