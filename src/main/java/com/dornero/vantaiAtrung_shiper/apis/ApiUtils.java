/*
 * Builds one Retrofit instance on first use and gives the same one to every caller, so the base
 * address is read from resources only once.
 */
package com.dornero.vantaiAtrung_shiper.apis;

import android.os.Handler;
import android.os.Looper;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

    private static Retrofit retrofit;

    /**
     * The server's address is the string resource server_url; replies are handed to the main thread.
     */
    public static Retrofit getRootApi() {
        if (retrofit == null) {
            // Callbacks of enqueued calls go through this executor, so every reply reaches its
            // Callback on the main thread, once the main looper runs the posted task.
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getInstance().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
