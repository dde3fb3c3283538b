package irs.mobile.app.marketplace.fragment;

/** The sales history's tab of new orders, paid by the buyer. */
public class Order_New extends OrderStage {
    @Override
    int stage() {
        return 0;
    }
}
