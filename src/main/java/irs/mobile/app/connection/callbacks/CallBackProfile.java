package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.Info;
import irs.mobile.app.model.Profile;

public class CallBackProfile extends CallBackGeneral {
    public Profile data;
    /** The marketplace settings (admin fee) for the user's app. */
    public Info info;
}
