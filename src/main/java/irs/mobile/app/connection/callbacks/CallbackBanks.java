package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.kaspro.model.Banks;

/** The banks that transfers can go to. */
public class CallbackBanks extends CallBackGeneral {
    public List<Banks> data;
}
