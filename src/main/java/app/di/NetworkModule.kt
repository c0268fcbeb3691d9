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

/**
 * versionName is fixed when the module is built and goes to SignatureInterceptor.
 */
fun createNetworkModule(versionName: String) = module {
    single<OkHttpClient> {
        OkHttpClient.Builder()
            .P(30, TimeUnit.SECONDS)
            .e(30, TimeUnit.SECONDS)
            .T(30, TimeUnit.SECONDS)
            .f(ConnectionPool(15, 1, TimeUnit.SECONDS))
            .Q(false)
            .a(SignatureInterceptor(versionName))
            .a(LoggingInterceptor())
            .a(okhttp3.logging.HttpLoggingInterceptor().apply { this.c(okhttp3.logging.HttpLoggingInterceptor.Level.NONE) })
            .c()
    }

    single<Gson> {
        org.aaronhe.threetengson.ThreeTenGsonAdapter.registerAll(com.google.gson.GsonBuilder().f())
            .d(GeoFilter.Center::class.java, CenterConverter)
            .f()
            .b()
    }

    // get() resolves the Gson and OkHttpClient singles above; the base URL is read once, at first use.
    single<Retrofit>{
        Retrofit.Builder()
            .b(retrofit2.converter.gson.GsonConverterFactory.create(get()))
            .g(get())
            .c(ApiConfig.getBaseUrl())
            .e()
    }

    single<AuthApi> {
        get<Retrofit>().b(AuthApi::class.java)
    }

    // Qualified so it can't clash with other String definitions; inject it with
    // qualifier("ApiKey").
    single<String>(qualifier("ApiKey")) {
        ApiConfig.getApi3Key(androidContext())
    }
}
