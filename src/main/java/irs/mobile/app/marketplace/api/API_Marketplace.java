package irs.mobile.app.marketplace.api;

import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.connection.callbacks.CallbackProductDetails;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.Callback.CallbackListOrder;
import irs.mobile.app.marketplace.api.Callback.CallbackSellerKurir;
import irs.mobile.app.marketplace.api.Callback.CallbackTrackingNoResi;
import irs.mobile.app.connection.callbacks.CallbackWishlist;
import irs.mobile.app.marketplace.api.Callback.CallbackGetSeller;
import irs.mobile.app.marketplace.api.Callback.CallbackHistoriSaldoSeller;
import irs.mobile.app.marketplace.api.Callback.CallbackRekeningSeller;
import irs.mobile.app.marketplace.model.CashoutSellerModel;
import irs.mobile.app.marketplace.model.ProductAddRequest;
import irs.mobile.app.marketplace.model.RegSellerRequest;
import irs.mobile.app.marketplace.model.RekeningSeller;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** The user's wishlist, page by page (from 1). */
    @GET("mkt/wishlist")
    Call<CallbackWishlist> getWishlist(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("page") int page, @Query("count") int count);

    @GET("mkt/wishlist/add")
    Call<CallBackGeneral> addWishlist(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("product_id") Long productId);

    /** The caller's shop; success false when they have none yet. */
    @GET("mkt/seller")
    Call<CallbackGetSeller> getSeller(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** Opens the caller's shop (name, tagline and the district it ships from). */
    @POST("mkt/seller/open")
    Call<CallBackGeneral> bukaToko(@Body RegSellerRequest req);

    @POST("mkt/seller/update")
    Call<CallBackGeneral> updateToko(@Body RegSellerRequest req);

    /** The bank accounts the shop cashes out to. */
    @GET("mkt/seller/rekening")
    Call<CallbackRekeningSeller> getRekeningSeller(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("mkt/seller/rekening/add")
    Call<CallBackGeneral> addRekeningbank(@Body RekeningSeller rekening);

    @GET("mkt/seller/rekening/delete")
    Call<CallBackGeneral> deleteSellerBank(@Query("id") String id, @Query("app_code") String appCode, @Query("uuid") String uid);

    /** The shop's balance changes, newest first. */
    @GET("mkt/seller/saldo")
    Call<CallbackHistoriSaldoSeller> getHistoriSaldoSeller(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("mkt/seller/cashout")
    Call<CallBackGeneral> doCashout(@Body CashoutSellerModel cashout);

    /** Every product of the caller's shop, newest first. */
    @GET("mkt/seller/products")
    Call<CallbackProduct> getSellerProducts(@Query("app_code") String appCode, @Query("uuid") String uid);

    @POST("mkt/seller/product/add")
    Call<CallBackGeneral> addProduct(@Body ProductAddRequest product);

    @POST("mkt/seller/product/update")
    Call<CallBackGeneral> updateProduct(@Body ProductAddRequest product);

    /** The orders of the caller's shop at a stage: 0 new, 1 ready to ship, 2 shipped, 3 delivered; newest first. */
    @GET("mkt/seller/orders")
    Call<CallbackListOrder> getSellerOrders(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("stage") int stage);

    /** The seller accepts a new order (id): it becomes ready to ship. */
    @GET("mkt/seller/order/terima")
    Call<CallBackGeneral> terimaOrder(@Query("id") String id, @Query("app_code") String appCode, @Query("uuid") String uid);

    /** Every courier, aktif when the caller's shop ships with it. */
    @GET("mkt/seller/kurir/all")
    Call<CallbackSellerKurir> getAllKurir(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The couriers the caller's shop ships with: their ids, comma separated. */
    @GET("mkt/seller/kurir/save")
    Call<CallBackGeneral> saveKurir(@Query("app_code") String appCode, @Query("uuid") String uid, @Query("kurir") String ids);
}
