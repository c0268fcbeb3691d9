/*
 * Builds one OkHttp client for the whole process and keeps one Retrofit instance per base URL, so
 * every service interface made for the same endpoint shares its converters, call adapter and
 * connections. getInstance must run before createService, because it creates the client and the
 * cache map that createService locks on and reads. Each request passes through the signing
 * interceptor first, then the status-logging interceptor, then OkHttp's body logger, which is set
 * to log nothing.
 */
package app.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsavo.models.retrofit.params.GeoFilter;
import com.welsavo.retrofit.serializers.CenterConverter;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class ApiClient {
    public static ApiClient instance;
    public static OkHttpClient client;
    public static HashMap<String, Retrofit> services;

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        // build the shared HTTP client once
        if (client == null) {
            // Keeps up to 15 idle connections, and each one is evicted after one second without
            // use.
            ConnectionPool mconnectionSpec = new ConnectionPool(
                    15,
                    1L,
                    TimeUnit.SECONDS);

            // Only the MODERN_TLS spec is listed, so OkHttp will refuse plain-HTTP connections
            // made through this client.
            List<ConnectionSpec> mprotocols = Arrays.asList(ConnectionSpec.MODERN_TLS);
            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
            try {

                // The installed version name is handed to SignatureInterceptor, which sends it in
                // the app-version header.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Application interceptors run in the order they are added, so LoggingInterceptor
                // sees the response to the already signed request. With retryOnConnectionFailure
                // off, connection failures reach the caller instead of being retried quietly.
                client = new OkHttpClient.Builder()
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .connectionPool(mconnectionSpec)
                        .retryOnConnectionFailure(false)
                        .addInterceptor(new SignatureInterceptor(pInfo.versionName)) //SignatureInterceptor intercept all request
                        .addInterceptor(new LoggingInterceptor())
                        .addInterceptor(interceptor)
                        .connectionSpecs(mprotocols)
                        .build();
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

        }
        if (services == null) {
            services = new HashMap<>();
        }

        return instance;
    }

    /**
     * The lock on the shared map stops two threads from each building an adapter for the same new
     * endpoint. Each call still returns a fresh proxy from create.
     */
    public <T> T createService(Class<T> serviceClass, String endPoint) {
        synchronized (services){
            if (services.get(endPoint) != null) {
                return services.get(endPoint).create(serviceClass);
            }
            // The Gson is lenient, has ThreeTen date and time adapters registered, and uses a
            // custom converter for GeoFilter.Center values.
            Gson gson = org.aaronhe.threetengson.ThreeTenGsonAdapter.registerAll(new GsonBuilder().setLenient())
                    .registerTypeAdapter(GeoFilter.Center.class, CenterConverter.INSTANCE)
                    .create();
            // Retrofit.Builder rejects a base URL whose path does not end in '/', and that
            // exception escapes this method.
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

            // Keys are compared as plain strings, so two spellings of the same address each get
            // their own adapter.
            services.put(endPoint, adapter);

            return adapter.create(serviceClass);
        }
    }

}
