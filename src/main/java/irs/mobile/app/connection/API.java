package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallbackBankTrfpay;
import irs.mobile.app.connection.callbacks.CallbackBanks;
import irs.mobile.app.connection.callbacks.CallbackBanktrfINQ;
import irs.mobile.app.connection.callbacks.CallbackKaspro;
import irs.mobile.app.connection.callbacks.CallbackKasproHistori;
import irs.mobile.app.kaspro.model.BankTransferRequest;
import irs.mobile.app.kaspro.model.KasproLoginRequest;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
import irs.mobile.app.connection.callbacks.CallBackCreateTiketdeposit;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackAlfaLocationn;
import irs.mobile.app.connection.callbacks.CallbackINQXendit;
import irs.mobile.app.connection.callbacks.CallbackRekapTransfer;
import irs.mobile.app.connection.callbacks.CallbackRewardHistori;
import irs.mobile.app.connection.callbacks.CallbackTransferInquiry;
import irs.mobile.app.connection.callbacks.CallbackVA;
import irs.mobile.app.model.LokasiAgen;
import irs.mobile.app.model.PostTiketDeposit;
import irs.mobile.app.model.request.TransferRequest;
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

    /** The Kaspro wallet: the user's linked wallet with its balance, and the app's merchant id. */
    @GET("api/kaspro/account")
    Call<CallbackKaspro> getKasproAccount(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("api/kaspro/link")
    Call<CallbackKaspro> linkKaspro(@Body KasproLoginRequest req);

    @GET("api/kaspro/history")
    Call<CallbackKasproHistori> getKasproHistori(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** Pays the app's merchant from the wallet: the amount goes to the app balance. */
    @POST("api/kaspro/topup")
    Call<CallbackBankTrfpay> kasproTopup(@Body MerchantPaymentRequest req);

    @GET("api/kaspro/banks")
    Call<CallbackBanks> getBanks(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("api/kaspro/bank/inquiry")
    Call<CallbackBanktrfINQ> kasproBankInquiry(@Body BankTransferRequest req);

    @POST("api/kaspro/bank/transfer")
    Call<CallbackBankTrfpay> kasproBankTransfer(@Body BankTransferRequest req);

    /** Inquiry of a transfer to a bank paid from the app balance (then the TRFBANK transaction). */
    @POST("api/kaspro/kirimuang/inquiry")
    Call<CallbackBanktrfINQ> kirimUangInquiry(@Body BankTransferRequest req);

    /** Top-up: the user's virtual accounts, and the channels that create a payment for an amount. */
    @GET("api/va")
    Call<CallbackVA> getVA(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("api/deposit/ticket")
    Call<CallBackCreateTiketdeposit> CreateTiketDeposit(@Body PostTiketDeposit req);

    @POST("api/deposit/ovo")
    Call<CallbackINQXendit> createovodeposit(@Body PostTiketDeposit req);

    @POST("api/deposit/alfamart")
    Call<CallbackINQXendit> createAlfaCode(@Body PostTiketDeposit req);

    /** Places whose name has the keyword within radius metres of location ("lat,lng"), nearest first. */
    @GET("api/places")
    Call<CallbackAlfaLocationn> getAlfaLocatoin(@Query("keyword") String keyword, @Query("location") String location, @Query("radius") String radius);

    @POST("api/agent/location")
    Call<CallBackGeneral> sendLoc(@Body LokasiAgen agen);

    /** Balance transfer to another reseller: the receiver, then the transfer itself. */
    @POST("api/transfer/inquiry")
    Call<CallbackTransferInquiry> transferInquiry(@Body TransferRequest req);

    @POST("api/transfer")
    Call<CallBackGeneral> transferBalance(@Body TransferRequest req);

    /** The user's balance transfers from tanggal_awal to tanggal_akhir ("yyyy-MM-dd"), page by page. */
    @GET("api/transfer/rekap")
    Call<CallbackRekapTransfer> getRekapTrfSaldoSerpul(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("page") int page,
                                                       @Query("count") int count, @Query("tanggal_awal") String tanggalAwal, @Query("tanggal_akhir") String tanggalAkhir);

    @GET("api/reward")
    Call<CallbackRewardHistori> getRewardHistori(@Query("app_code") String appCode, @Query("uuid") String uid);
}
