package irs.mobile.app.connection.callbacks;

import java.io.Serializable;
import java.util.List;

import irs.mobile.app.train.GerbongClass;

/** The wagons of a train on a date, with their seat maps. */
public class CallbackSeatMap extends CallBackGeneral {
    public Data data;

    public static class Data implements Serializable {
        public List<GerbongClass> gerbongs;
    }
}
