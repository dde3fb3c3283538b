package irs.mobile.app.marketplace.api;

import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.connection.callbacks.CallbackProductDetails;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.Callback.CallbackListOrder;
import irs.mobile.app.marketplace.api.Callback.CallbackSellerKurir;
import irs.mobile.app.marketplace.api.Callback.CallbackTrackingNoResi;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The marketplace's server: categories, products, shops and orders.
 */
public interface API_Marketplace {

    @GET("mkt/categories")
    Call<CallbackCategoryList> getCategory(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** One page of a shop's products, with the shop's data; categoryId 0 = all categories. */
    @GET("mkt/products")
    Call<CallbackProduct> getSellerProductPage(@Query("app_code") String appCode, @Query("uuid") String uid,
                                               @Query("seller_id") Integer sellerId, @Query("page") int page,
                                               @Query("count") int count, @Query("q") String query,
                                               @Query("category_id") long categoryId,
                                               @Query("sort_column") String sortColumn, @Query("sort_order") String sortOrder);

    /** One page of the products of all shops whose name contains query; categoryId 0 = all categories. */
    @GET("mkt/products")
    Call<CallbackProduct> getProducts(@Query("app_code") String appCode, @Query("uuid") String uid,
                                      @Query("page") int page, @Query("count") int count, @Query("q") String query,
                                      @Query("category_id") long categoryId,
                                      @Query("sort_column") String sortColumn, @Query("sort_order") String sortOrder);

    @GET("mkt/product")
    Call<CallbackProductDetails> getProductDetails(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("id") Long id);

    @GET("mkt/featured")
    Call<CallbackProduct> getFeaturedProducts(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The couriers the shop ships with. */
    @GET("mkt/seller/kurir")
    Call<CallbackSellerKurir> getSellerKurir(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("seller_id") String sellerId);

    /** The tracking events of a waybill of the courier (lower case). */
    @GET("mkt/tracking")
    Call<CallbackTrackingNoResi> getTrackingNoresi(@Query("app_code") String appCode, @Query("uuid") String uid,
                                                   @Query("waybill") String noResi, @Query("courier") String courier);

    /** The buyer confirms receipt of the order (status 3): its amount goes to the shop's balance. */
    @GET("mkt/order/status")
    Call<CallBackGeneral> setStatusOrder(@Query("id") String id, @Query("app_code") String appCode, @Query("uuid") String uid,
                                         @Query("status") int status);

    /** The seller enters the order's waybill (order_id is the order's order_id). */
    @GET("mkt/order/resi")
    Call<CallBackGeneral> getUpdateResi(@Query("order_id") String orderId, @Query("app_code") String appCode, @Query("uuid") String uid,
                                        @Query("resi") String resi);

    /** The caller's orders as a buyer, newest first. */
    @GET("mkt/orders/buyer")
    Call<CallbackListOrder> getBuyerOrders(@Query("app_code") String appCode, @Query("uuid") String uid);
}
