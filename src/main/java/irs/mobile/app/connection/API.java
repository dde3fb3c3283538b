package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackOperator;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.connection.callbacks.CallbackProdukMulti;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallbackVoucherCodeFisik;
import irs.mobile.app.connection.callbacks.CallbackProvince;
import irs.mobile.app.connection.callbacks.CallbackCity;
import irs.mobile.app.connection.callbacks.CallbackDistrict;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.DynamiclinkCallback;
import irs.mobile.app.connection.callbacks.CallbackNews;
import irs.mobile.app.connection.callbacks.CallbackJenisAsuransi;
import irs.mobile.app.connection.callbacks.CallbackPolis;
import irs.mobile.app.model.RegDownline;
import irs.mobile.app.asuransi.model.PengajuanPolis;
import irs.mobile.app.model.TransactionPulsaPPOB;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server: the user's account, PPOB, deposit and travel.
 */
public interface API {

    @GET("api/me")
    Call<CallBackProfile> getMe(@Query("app_code") String appCode, @Query("uuid") String uid);

    @GET("api/banners")
    Call<CallbackBanner> getBanners(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The transaction endpoint: inquiry, then payment (see TransactionPulsaPPOB). */
    @POST("api/trx")
    Call<CallbackTrxpulsaPPOB> inqToken(@Body TransactionPulsaPPOB trx);

    /** The PPOB product groups of the home screen's menu (idoperator = the group's id). */
    @GET("api/ppob/groups")
    Call<CallBackOperator> getPpobGroups(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The operators of a product group that the number tujuan belongs to ("" = all of them). */
    @GET("api/ppob/operators")
    Call<CallBackOperator> getOperatorCategoryByTujuan(@Query("app_code") String appCode, @Query("uuid") String uid,
                                                       @Query("idoperator") String idoperator, @Query("tujuan") String tujuan);

    /** An operator's products with price and stock. */
    @GET("api/ppob/products")
    Call<CallbackProdukMulti> getProdukByOperator(@Query("app_code") String appCode, @Query("uuid") String uid,
                                                  @Query("idoperator") String idoperator);

    /** The physical vouchers of an operator that the user bought, with their codes. */
    @GET("api/ppob/vouchers")
    Call<CallbackVoucherCodeFisik> getVoucherCodeFisik(@Query("app_code") String appCode, @Query("uuid") String uid,
                                                       @Query("idoperator") String idoperator);

    /** Every province (the picker filters them on the phone). */
    @GET("api/provinces")
    Call<CallbackProvince> getProvince(@Query("uuid") String uid);

    /** The cities of a province. */
    @GET("api/cities")
    Call<CallbackCity> getCity(@Query("uuid") String uid, @Query("province_id") String provinceId);

    /** The districts (kecamatan) of a city. */
    @GET("api/districts")
    Call<CallbackDistrict> getDistrict(@Query("uuid") String uid, @Query("city_id") String cityId);

    /** Registers a downline under the caller (named inside the RegDownline). */
    @POST("api/downline/register")
    Call<CallBackGeneral> registerDownline(@Body RegDownline downline);

    /** The caller's current referral link; the first call makes one from the package, title and description. */
    @GET("api/referral/link")
    Call<DynamiclinkCallback> getLink(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("package") String packageName,
                                      @Query("judul") String judul, @Query("deskripsi") String deskripsi);

    /** A new referral link from the title, description and image (the app sends no image: ""); it becomes the current one. */
    @GET("api/referral/generate")
    Call<DynamiclinkCallback> getgenerateLink(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("package") String packageName,
                                              @Query("judul") String judul, @Query("deskripsi") String deskripsi, @Query("image") String image);

    /** The home screen's featured news, newest first. */
    @GET("api/news")
    Call<CallbackNews> getFeaturedNews(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The insurance types on sale, with their premiums and terms. */
    @GET("api/asuransi/jenis")
    Call<CallbackJenisAsuransi> getJenisAsuransi(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** Files (or updates) a policy application; it is paid through the transaction endpoint with the type's product code. */
    @POST("api/asuransi/pengajuan")
    Call<CallbackPolis> submitPengajuanPolis(@Body PengajuanPolis pengajuan);

    /** One of the caller's policy applications, with its policy number once paid. */
    @GET("api/asuransi/polis")
    Call<CallbackPolis> getPolis(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("kode") String kode);
}
