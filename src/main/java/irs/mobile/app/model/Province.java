package irs.mobile.app.model;

import java.io.Serializable;

/** A province of the region pickers; province_id is a number written as text. */
public class Province implements Serializable {
    public String province_id;
    public String province;
}
