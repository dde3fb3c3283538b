package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.AccountReport;

/** The wallet's history, newest first. */
public class CallbackKasproHistori extends CallBackGeneral {
    public List<AccountReport> data;
}
