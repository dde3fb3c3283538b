package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.City;

/** The cities of one province, for the city picker. */
public class CallbackCity extends CallBackGeneral {
    public List<City> data;
}
