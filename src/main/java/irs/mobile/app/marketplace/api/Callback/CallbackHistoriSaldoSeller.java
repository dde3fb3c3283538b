/*
 * Response body carrying the shop's balance history entries in data, beside the shared fields.
 */
package irs.mobile.app.marketplace.api.Callback;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.Historisaldosellermodel;

import java.util.List;

public class CallbackHistoriSaldoSeller extends CallBackGeneral {
    public List<Historisaldosellermodel> data;
}
