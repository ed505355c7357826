/*
 * Declares the server's endpoints for Retrofit: every call is a form-encoded POST to a path under
 * server_url, and each reply is decoded into ApiResponse with the payload type named here. Callers
 * build it with ApiUtils.getRootApi().create and then execute or enqueue the returned Call.
 */
package com.dornero.vantaiAtrung_shiper.apis;

import com.dornero.vantaiAtrung_shiper.models.Booking;
import com.dornero.vantaiAtrung_shiper.models.Noti;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.dornero.vantaiAtrung_shiper.models.Wallet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's REST calls; type 2 marks a request from the driver's app.
 */
public interface Driver24Api {

    /**
     * Here type is sent as the text "2", unlike the int in the other calls; the reply's data is a
     * plain string.
     */
    @FormUrlEncoded
    @POST("api/code")
    Call<ApiResponse<String>> code(@Field("phone") String phone, @Field("type") String type);

    /**
     * The returned User's d_id is the key that the d_id fields of the other calls take.
     */
    @FormUrlEncoded
    @POST("api/register")
    Call<ApiResponse<User>> register(@Field("phone") String phone, @Field("code") String code,
                                     @Field("pass") String pass, @Field("name") String name,
                                     @Field("email") String email, @Field("birthday") String birthday,
                                     @Field("number_car") String numberCar, @Field("car") String car,
                                     @Field("type") int type);

    @FormUrlEncoded
    @POST("api/login")
    Call<ApiResponse<User>> login(@Field("phone") String phone, @Field("pass") String pass, @Field("type") int type);

    /**
     * kind is license, cmnd or register_car; image is the JPEG picture in base64.
     */
    @FormUrlEncoded
    @POST("api/upload")
    Call<ApiResponse<User>> upload(@Field("d_id") String d_id, @Field("kind") String kind, @Field("image") String image);

    /**
     * Declared with the raw ApiResponse, so data is left untyped; the same holds for changPass and
     * updateLatLng.
     */
    @FormUrlEncoded
    @POST("api/chat")
    Call<ApiResponse> chat(@Field("id") String id, @Field("time") String time, @Field("type") int type,
                           @Field("content") String content);

    @FormUrlEncoded
    @POST("api/info_booking")
    Call<ApiResponse<Trip>> infoBooking(@Field("id") String id);

    /**
     * Returns the driver's finished trips; the tests poll it until a finished trip shows up.
     */
    @FormUrlEncoded
    @POST("api/history")
    Call<ApiResponse<List<Booking>>> history(@Field("d_id") String d_id);

    @FormUrlEncoded
    @POST("api/notification")
    Call<ApiResponse<List<Noti>>> notification(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/noti_detail")
    Call<ApiResponse<Noti>> notiDetail(@Field("id") String id);

    /**
     * A refused change, such as a phone already in use, comes back with its reason in message.
     */
    @FormUrlEncoded
    @POST("api/update")
    Call<ApiResponse<User>> update(@Field("phone") String phone, @Field("email") String email,
                                   @Field("name") String name, @Field("d_id") String d_id, @Field("type") int type);

    /**
     * pass_old must match the current password, or the server answers with a message and changes
     * nothing, as the password test checks.
     */
    @FormUrlEncoded
    @POST("api/change_pass")
    Call<ApiResponse> changPass(@Field("pass_new") String passNew, @Field("pass_old") String passOld,
                                @Field("d_id") String d_id, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/wallet")
    Call<ApiResponse<Wallet>> wallet(@Field("d_id") String d_id);

    @FormUrlEncoded
    @POST("api/get_info")
    Call<ApiResponse<User>> getInfo(@Field("d_id") String d_id, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/update_latlng")
    Call<ApiResponse> updateLatLng(@Field("id") String id, @Field("lat") double lat, @Field("lng") double lng);
}
