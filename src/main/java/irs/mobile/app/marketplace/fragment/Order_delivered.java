package irs.mobile.app.marketplace.fragment;

/** The sales history's tab of orders the buyer confirmed receiving. */
public class Order_delivered extends OrderStage {
    @Override
    int stage() {
        return 3;
    }
}
