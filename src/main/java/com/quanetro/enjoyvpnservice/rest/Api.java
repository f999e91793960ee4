package com.quanetro.enjoyvpnservice.rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's backend: every request is one JSON object whose "event_name" says what it asks for.
 */
public interface Api {
    /**
     * Resolved against the base URL, which Retrofit requires to end in a slash.
     */
    @POST("api")
    Call<JsonObject> postData(@Body JsonObject body);
}
