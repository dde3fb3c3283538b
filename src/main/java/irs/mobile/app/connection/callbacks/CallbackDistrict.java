package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.District;

/** The districts of one city, for the district picker. */
public class CallbackDistrict extends CallBackGeneral {
    public List<District> data;
}
