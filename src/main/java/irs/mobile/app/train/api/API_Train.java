package irs.mobile.app.train.api;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackTrainBook;
import irs.mobile.app.train.TrainBook;
import irs.mobile.app.train.TrainSearchModel;
import irs.mobile.app.train.api.CallbackTrain.CallbackChangeSeat;
import irs.mobile.app.train.api.CallbackTrain.CallbackSeatMapV2;
import irs.mobile.app.train.api.CallbackTrain.CallbackStation;
import irs.mobile.app.train.api.CallbackTrain.CallbackTrainBookHistory;
import irs.mobile.app.train.api.CallbackTrain.Callback_KAI_Search;
import irs.mobile.app.train.model.ChangeSeatRequest;
import irs.mobile.app.train.model.SeatMapRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The train ticket server: schedules, seats and bookings.
 */
public interface API_Train {

    /** The trains from asal to tujuan on tanggal, with the fare of one adult. */
    @POST("train/search")
    Call<Callback_KAI_Search> getSearchTrain(@Body TrainSearchModel search);

    /** Books the schedule for the passengers; seats are those picked, or the first free ones. */
    @POST("train/book")
    Call<CallbackTrainBook> TrainBooking(@Body TrainBook book);

    /** The seat map of the train a booked ticket travels on. */
    @POST("train/seatmap")
    Call<CallbackSeatMapV2> getSeatMap(@Body SeatMapRequest request);

    /** Moves a booked ticket to another free seat. */
    @POST("train/changeseat")
    Call<CallbackChangeSeat> ChangeSeat(@Body ChangeSeatRequest request);

    /** The stations of the network. */
    @GET("train/stations")
    Call<CallbackStation> getStations(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The user's bookings, newest first. */
    @GET("train/bookings")
    Call<CallbackTrainBookHistory> getTrainBookHistory(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** Cancels a booking that is not paid yet, freeing its seats. */
    @GET("train/cancel")
    Call<CallBackGeneral> cancelBooking(@Query("app_code") String appCode, @Query("uuid") String uid,
                                        @Query("order_id") String orderId);
}
