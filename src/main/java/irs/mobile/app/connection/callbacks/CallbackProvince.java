package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.Province;

/** The provinces of the province picker. */
public class CallbackProvince extends CallBackGeneral {
    public List<Province> data;
}
