package irs.mobile.app.marketplace.fragment;

/** The sales history's tab of orders accepted and ready to ship. */
public class Order_Ready_Deliver extends OrderStage {
    @Override
    int stage() {
        return 1;
    }
}
