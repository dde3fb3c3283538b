/*
 * The server's reply to a seat change: data carries the ticket's new wagon code, seat label,
 * column and row, the same fields as Paxes.
 */
package irs.mobile.app.train.api.CallbackTrain;

import java.io.Serializable;

import irs.mobile.app.connection.callbacks.CallBackGeneral;

/** A ticket's new seat. */
public class CallbackChangeSeat extends CallBackGeneral {
    public Data data;

    public static class Data implements Serializable {
        public String stamformdetcode;
        public String seat;
        public String wagondetcol;
        public String wagondetrow;
    }
}
