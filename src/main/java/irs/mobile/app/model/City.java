package irs.mobile.app.model;

import java.io.Serializable;

/** A city or regency of a province (province_id); city_id is a number written as text. */
public class City implements Serializable {
    public String city_id;
    public String province_id;
    public String city_name;
}
