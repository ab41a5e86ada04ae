/*
 * Singleton factory for Retrofit API services, which use the shared Gson for JSON conversion.
 */
package com.telrira.adherearm.networks;

import com.telrira.adherearm.helper.GsonProvider;
import com.telrira.adherearm.networks.api.AdhereService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. The server address is the system property {@link #SERVER_PROPERTY},
 * by default {@link AdhereService.ApiConfig#SERVER_ENDPOINT}.
 */
public final class NetworkClient {
    public static final String SERVER_PROPERTY = "adherearm.server";

    private static final NetworkClient INSTANCE = new NetworkClient();

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public <T> T createService(Class<T> serviceClass) {
        // A new Retrofit is built and the property is read on every call, so a change to the
        // system property affects only services created after it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, AdhereService.ApiConfig.SERVER_ENDPOINT))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance()))
                .build()
                .create(serviceClass);
    }
}
