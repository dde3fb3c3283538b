/*
 * Response body whose result field holds one waybill's tracking data.
 */
package irs.mobile.app.marketplace.api.Callback;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.TrackingResult;

/** A waybill's tracking. */
public class CallbackTrackingNoResi extends CallBackGeneral {
    public TrackingResult result;
}
