package irs.mobile.app.model;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.utils.SharePref;

/** A top-up request of the signed-in user: the amount and, for OVO, the OVO number. */
public class PostTiketDeposit {
    public String app_code;
    public String uuid;
    public String jumlah;
    public String nohpovo;

    public PostTiketDeposit() {
        app_code = SharePref.getInstance().getServer_id();
        uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
