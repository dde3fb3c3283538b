package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackOperator;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.connection.callbacks.CallbackProdukMulti;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallbackVoucherCodeFisik;
import irs.mobile.app.connection.callbacks.CallbackSeatMap;
import irs.mobile.app.connection.callbacks.CallbackTrainEtiket;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.train.TrainSearchModel;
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

    /** The wagons and seat maps of a train (trainnumber) on a date (tanggal), before booking. */
    @POST("api/train/seatmap")
    Call<CallbackSeatMap> getSeatMap(@Body TrainSearchModel search);

    /** The e-ticket of a paid train booking, as a Base64 PDF. */
    @GET("api/train/etiket")
    Call<CallbackTrainEtiket> getKAITiket(@Query("app_code") String appCode, @Query("uuid") String uid,
                                          @Query("order_id") String orderId);
}
