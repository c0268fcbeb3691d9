/*
 * Builds the Koin module for HTTP: a client, a lenient Gson, a Retrofit using both, the AuthApi
 * and the API key string. versionName is captured here and handed to SignatureInterceptor.
 */
package app.di

import app.api.AuthApi
import com.google.gson.Gson
import com.welsavo.models.retrofit.params.GeoFilter
import com.welsavo.retrofit.serializers.CenterConverter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import app.network2.LoggingInterceptor
import app.network2.SignatureInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import util2.ApiConfig

fun createNetworkModule(versionName: String) = module {
    single<OkHttpClient> {
        // Reads, connects and writes each wait up to 30 seconds. At most 15 idle connections are
        // kept, each for 1 second, and failed connections are not retried. Interceptors run in the
        // order added, so signing comes before both loggers, and level NONE makes the last one log
        // nothing.
        OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(15, 1, TimeUnit.SECONDS))
            .retryOnConnectionFailure(false)
            .addInterceptor(SignatureInterceptor(versionName))
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(okhttp3.logging.HttpLoggingInterceptor().apply { this.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE) })
            .build()
    }

    single<Gson> {
        org.aaronhe.threetengson.ThreeTenGsonAdapter.registerAll(com.google.gson.GsonBuilder().setLenient())
            .registerTypeAdapter(GeoFilter.Center::class.java, CenterConverter)
            .setLenient()
            .create()
    }

    // get() resolves the Gson and OkHttpClient singles above; the base URL is read once, at first use.
    single<Retrofit>{
        Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get()))
            .client(get())
            .baseUrl(ApiConfig.getBaseUrl())
            .build()
    }

    single<AuthApi> {
        get<Retrofit>().create(AuthApi::class.java)
    }

    // Because String is a common type, consumers must request this value with the "ApiKey"
    // qualifier.
    single<String>(qualifier("ApiKey")) {
        ApiConfig.getApi3Key(androidContext())
    }
}
