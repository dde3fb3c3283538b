package irs.mobile.app.marketplace.api;

import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.connection.callbacks.CallbackProductDetails;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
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
}
