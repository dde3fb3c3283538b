package irs.mobile.app.train;

import java.io.Serializable;
import java.util.Date;

/**
 * A train search: route, date and passengers. date starts as now; tanggal is the date as the server
 * takes it (yyyy-MM-dd), asal and tujuan the station codes. trainnumber names the chosen train when the
 * seat map is asked for.
 */
public class TrainSearchModel implements Serializable {
    public ModelStation origin;
    public ModelStation destination;
    public Date date = new Date();
    public String tanggal;
    public String asal;
    public String tujuan;
    public int adult = 1;
    public int infant = 0;
    public String trainnumber;
}
