package irs.mobile.app.train;

import java.io.Serializable;
import java.util.List;

import irs.mobile.app.train.model.Paxes;

/**
 * A train booking as the server keeps it. amount is the adults' fare, totalamount what is paid
 * (amount - discount + admin). status "0" = waiting for payment, "1" = paid, "2" = cancelled.
 */
public class BookingResponse implements Serializable {
    public String order_id;
    public String bookingcode;
    public String trainname;
    public String noka;
    public String wagonclasscode;
    public String subclass;
    public String org;
    public String des;
    public String stasiunoriginname;
    public String stasiundestname;
    public String departdatetime;
    public String arrivaldatetime;
    public int adult;
    public int infant;
    public Double amount;
    public Double discount;
    public Double admin;
    public Double totalamount;
    public String status;
    public List<Paxes> paxes;
}
