package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.TrfSaldoSerpul;

/** One page of the balance transfers in a date range; count_total counts all of them. */
public class CallbackRekapTransfer extends CallBackGeneral {
    public int count_total;
    public List<TrfSaldoSerpul> data;
}
