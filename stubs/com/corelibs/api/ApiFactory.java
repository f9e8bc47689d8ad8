// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Replacement of corelibs' ApiFactory for this project: one Retrofit (Gson + RxJava 1) whose base
 * URL the application sets once with add(baseUrl) at start.
 */
public class ApiFactory {
    private static final ApiFactory FACTORY = new ApiFactory();
    private Retrofit retrofit;

    public static ApiFactory getFactory() {
        return FACTORY;
    }

    /** Sets the server root; it must end with "/". */
    public void add(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
