package irs.mobile.app.connection.callbacks;

import java.io.Serializable;

/** The order the server created: its id and its code (what the WARTO payment pays). */
public class CallbackOrder extends CallBackGeneral {
    public Data data;

    public static class Data implements Serializable {
        public Long id;
        public String code;
    }
}
