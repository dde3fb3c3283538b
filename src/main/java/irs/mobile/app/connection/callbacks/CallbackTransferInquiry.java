package irs.mobile.app.connection.callbacks;

import java.io.Serializable;

/** The receiver of a balance transfer: name and id. */
public class CallbackTransferInquiry extends CallBackGeneral {
    public Data data;

    public static class Data implements Serializable {
        public String idreseller;
        public String namareseller;
    }
}
