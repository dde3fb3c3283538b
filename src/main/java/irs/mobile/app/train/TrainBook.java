package irs.mobile.app.train;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import irs.mobile.app.train.model.TrainSchedule;

/**
 * A train booking being made: the search, the chosen schedule, the contact, the passengers and the
 * wagon whose seats were picked. It is the body of API_Train.TrainBooking.
 */
public class TrainBook implements Serializable {
    public String app_code;
    public String uuid;
    public TrainSearchModel searchModel;
    public TrainSchedule trainSchedule;
    public ResultModel resultModel = new ResultModel();
    public KontakModel kontak;
    public List<Passenger> passengerDewasa = new ArrayList<>();
    public List<Passenger> passengerInfant = new ArrayList<>();
    public String kode_gerbong;
    public String no_gerbong;

    /** The chosen train. */
    public static class ResultModel implements Serializable {
        public String trainNumber;
    }
}
