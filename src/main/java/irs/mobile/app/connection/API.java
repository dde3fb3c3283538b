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
}
