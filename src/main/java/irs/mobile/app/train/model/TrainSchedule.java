package irs.mobile.app.train.model;

import java.io.Serializable;

/** A train on the searched route and date: its class, times and the fare of one adult. */
public class TrainSchedule implements Serializable {
    public String trainname;
    public String noka;
    public String wagonclasscode;
    public String subclass;
    public String departdatetime;
    public String arrivaldatetime;
    public double amount;
    /** Seats still free on the train. */
    public int seats;
}
