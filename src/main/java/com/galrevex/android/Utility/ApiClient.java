/*
 * Hands out one shared APPApi, built the first time it is asked for.
 */
package com.galrevex.android.Utility;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static APPApi appApi;

    /** Builds the backend client once, on the address that AppConstent.BASE_URL names. */
    public static synchronized APPApi getClient() {
        // Because the method is synchronized, the check and the build happen together, so callers
        // that arrive at once on first use get the same instance. BASE_URL is read only at that
        // moment, and Retrofit rejects a base URL that does not end in "/".
        if (appApi == null) {
            appApi = new Retrofit.Builder()
                    .baseUrl(AppConstent.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APPApi.class);
        }
        return appApi;
    }
}
