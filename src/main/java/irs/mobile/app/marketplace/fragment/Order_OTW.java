package irs.mobile.app.marketplace.fragment;

/** The sales history's tab of shipped orders (with a waybill). */
public class Order_OTW extends OrderStage {
    @Override
    int stage() {
        return 2;
    }
}
