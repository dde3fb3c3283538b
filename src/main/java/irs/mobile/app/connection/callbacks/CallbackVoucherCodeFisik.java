package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.VoucherCodeFisik;

/** The physical vouchers the user bought, newest first. */
public class CallbackVoucherCodeFisik extends CallBackGeneral {
    public List<VoucherCodeFisik> data;
}
