package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.Profile;

public class CallBackProfile extends CallBackGeneral {
    public Profile data;
}
