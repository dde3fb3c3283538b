package irs.mobile.app.model;

import java.io.Serializable;

/** A district (kecamatan) of a city (city_id); subdistrict_id is a number written as text. */
public class District implements Serializable {
    public String subdistrict_id;
    public String city_id;
    public String subdistrict_name;
}
