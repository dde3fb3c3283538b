package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackOperator;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.connection.callbacks.CallbackProdukMulti;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallbackVoucherCodeFisik;
import irs.mobile.app.connection.callbacks.CallbackBankTrfpay;
import irs.mobile.app.connection.callbacks.CallbackBanks;
import irs.mobile.app.connection.callbacks.CallbackBanktrfINQ;
import irs.mobile.app.connection.callbacks.CallbackKaspro;
import irs.mobile.app.connection.callbacks.CallbackKasproHistori;
import irs.mobile.app.kaspro.model.BankTransferRequest;
import irs.mobile.app.kaspro.model.KasproLoginRequest;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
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
import irs.mobile.app.connection.callbacks.CallBackCreateTiketdeposit;
import irs.mobile.app.connection.callbacks.CallbackAlfaLocationn;
import irs.mobile.app.connection.callbacks.CallbackINQXendit;
import irs.mobile.app.connection.callbacks.CallbackRekapTransfer;
import irs.mobile.app.connection.callbacks.CallbackRewardHistori;
import irs.mobile.app.connection.callbacks.CallbackTransferInquiry;
import irs.mobile.app.connection.callbacks.CallbackVA;
import irs.mobile.app.model.LokasiAgen;
import irs.mobile.app.model.PostTiketDeposit;
import irs.mobile.app.model.request.TransferRequest;
import irs.mobile.app.connection.callbacks.CallbackSeatMap;
import irs.mobile.app.connection.callbacks.CallbackTrainEtiket;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.train.TrainSearchModel;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import irs.mobile.app.connection.callbacks.CallbackAirport;
import irs.mobile.app.connection.callbacks.CallbackFlightBook;
import irs.mobile.app.connection.callbacks.CallbackFlightSearch;
import irs.mobile.app.connection.callbacks.CallbackListflightBooking;
import irs.mobile.app.connection.callbacks.CallbackTravelMandatory;
import irs.mobile.app.flight.FlightResult;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.connection.callbacks.CallbackOrder;
import irs.mobile.app.connection.callbacks.CallbackShipping;
import irs.mobile.app.model.CheckSipping;
import irs.mobile.app.model.Checkout;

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
    /** The airports of the flight search. */
    @GET("api/flight/airports")
    Call<CallbackAirport> getAirports(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The schedules of one airline (flight.airline) for the route, date, passengers and class. */
    @POST("api/flight/schedule")
    Call<CallbackFlightSearch> getFlightSchedule(@Body Flight flight);

    /** The passenger fields the airline asks for. */
    @GET("api/flight/mandatory")
    Call<CallbackTravelMandatory> getTravelMandatory(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("airline") String airline);

    /** Books the schedule for the contact and passengers it carries (status unpaid). */
    @POST("api/flight/book")
    Call<CallbackFlightBook> BookFlight(@Body FlightResult flightResult);

    /** The user's flight bookings. */
    @GET("api/flight/bookings")
    Call<CallbackListflightBooking> getListFlightBook(@Query("app_code") String appCode, @Query("uuid") String uid);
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
    /** The wagons and seat maps of a train (trainnumber) on a date (tanggal), before booking. */
    @POST("api/train/seatmap")
    Call<CallbackSeatMap> getSeatMap(@Body TrainSearchModel search);

    /** The e-ticket of a paid train booking, as a Base64 PDF. */
    @GET("api/train/etiket")
    Call<CallbackTrainEtiket> getKAITiket(@Query("app_code") String appCode, @Query("uuid") String uid,
                                          @Query("order_id") String orderId);

    /** The services and costs per kilogram of a courier from the seller to the destination district. */
    @POST("api/shipping/cost")
    Call<CallbackShipping> getShippingcost(@Body CheckSipping checkSipping);

    /** Creates a marketplace order (status WAITING); it is paid through the transaction endpoint (WARTO). */
    @POST("api/marketplace/order")
    Call<CallbackOrder> submitProductOrder(@Body Checkout checkout);
}
