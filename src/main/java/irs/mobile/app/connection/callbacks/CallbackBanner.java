package irs.mobile.app.connection.callbacks;

import java.util.List;

/** The home screen's banners: their image addresses. */
public class CallbackBanner extends CallBackGeneral {
    public List<String> data;
}
