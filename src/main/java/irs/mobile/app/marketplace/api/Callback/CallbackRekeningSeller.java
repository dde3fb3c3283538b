/*
 * Response body listing the shop's bank accounts in data, beside the shared fields.
 */
package irs.mobile.app.marketplace.api.Callback;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.RekeningSeller;

import java.util.List;

public class CallbackRekeningSeller extends CallBackGeneral {
    public List<RekeningSeller> data;
}
