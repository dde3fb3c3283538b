package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.News;

/** The home screen's featured news. */
public class CallbackNews extends CallBackGeneral {
    public List<News> data;
}
