/*
 * Response body holding the caller's shop as data, beside the shared fields.
 */
package irs.mobile.app.marketplace.api.Callback;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.Seller;

public class CallbackGetSeller extends CallBackGeneral {
    public Seller data;
}
