package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.TiketDeposit;

/** The top-up ticket the server created. */
public class CallBackCreateTiketdeposit extends CallBackGeneral {
    public TiketDeposit data;
}
