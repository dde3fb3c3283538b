/*
 * Response body for order lists, used for both buyer and seller orders, with the orders in data.
 */
package irs.mobile.app.marketplace.api.Callback;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.OrderModel;

/** A list of marketplace orders. */
public class CallbackListOrder extends CallBackGeneral {
    public List<OrderModel> data;
}
