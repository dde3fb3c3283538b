package irs.mobile.app.train;

import android.app.Activity;

import java.util.List;

/** The passengers of an e-ticket, shown as on the review. */
public class AdapterTrainPassangerEticket extends AdapterTrainPassangerReview {

    public AdapterTrainPassangerEticket(Activity ctx, List<Passenger> items) {
        super(ctx, items);
    }
}
