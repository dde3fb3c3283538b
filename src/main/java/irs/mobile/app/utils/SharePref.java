package irs.mobile.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import irs.mobile.app.Appconfig;
import irs.mobile.app.train.KontakModel;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.model.BuyerProfile;
import irs.mobile.app.model.Info;

/**
 * The app's settings and the small records it keeps between runs, in SharedPreferences.
 */
public class SharePref {
    private static SharePref instance;
    private final SharedPreferences pref;

    public SharePref(Context context) {
        pref = context.getSharedPreferences("irs_pref", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharePref(context.getApplicationContext());
    }

    public static SharePref getInstance() {
        return instance;
    }

    public String getColorPrimary() {
        return pref.getString("color_primary", Appconfig.COLOR_PRIMARY);
    }

    public String getServer_id() {
        return pref.getString("server_id", Appconfig.APP_CODE);
    }

    public String getServer_name() {
        return pref.getString("server_name", Appconfig.APP_CODE);
    }

    public int getAppType() {
        return pref.getInt("app_type", 0);
    }

    public String getSellerId() {
        return pref.getString("seller_id", "");
    }

    public void setSellerId(String id) {
        pref.edit().putString("seller_id", id).apply();
    }

    public String getSellerName() {
        return pref.getString("seller_name", "");
    }

    public void setSellerName(String name) {
        pref.edit().putString("seller_name", name).apply();
    }

    /** The contact of the last ticket booking (flight and train), or null before the first one. */
    public KontakModel getKontakTrain() {
        if (!pref.contains("kontak_name")) return null;
        return new KontakModel(pref.getString("kontak_name", ""), pref.getString("kontak_email", ""), pref.getString("kontak_phone", ""));
    }

    public void setKontakTrain(KontakModel kontak) {
        pref.edit().putString("kontak_name", kontak.name).putString("kontak_email", kontak.email)
                .putString("kontak_phone", kontak.phone).apply();
    }

    /** The linked Kaspro wallet, or null when none is linked. */
    public KasPro getKasproAccount() {
        String json = pref.getString("kaspro_account", null);
        return json == null ? null : new Gson().fromJson(json, KasPro.class);
    }

    /** Keeps the linked wallet; null unlinks it. */
    public void setKasproAccount(KasPro account) {
        pref.edit().putString("kaspro_account", account == null ? null : new Gson().toJson(account)).apply();
    }

    /** The marketplace settings the server sent last (the admin fee, tax); no fee before the first. */
    public Info getInfoData() {
        String json = pref.getString("info_data", null);
        return json == null ? new Info() : new Gson().fromJson(json, Info.class);
    }

    public void setInfoData(Info info) {
        pref.edit().putString("info_data", new Gson().toJson(info)).apply();
    }

    /** The receiver of the last marketplace order, or null before the first. */
    public BuyerProfile getBuyerProfile() {
        String json = pref.getString("buyer_profile", null);
        return json == null ? null : new Gson().fromJson(json, BuyerProfile.class);
    }

    /** Keeps the receiver and returns it. */
    public BuyerProfile setBuyerProfile(BuyerProfile buyer) {
        pref.edit().putString("buyer_profile", new Gson().toJson(buyer)).apply();
        return buyer;
    }
}
