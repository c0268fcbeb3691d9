package app.di

import app.api.AuthApi
import com.google.gson.Gson
import com.welsavo.models.retrofit.params.GeoFilter
import com.welsavo.retrofit.serializers.CenterConverter
import g20.b0_2
import java.util.concurrent.TimeUnit
import app.network2.LoggingInterceptor
import app.network2.SignatureInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import uz.k_2
import uz.z_2
import util2.ApiConfig

/**
 * versionName is fixed when the module is built and goes to SignatureInterceptor.
 */
fun createNetworkModule(versionName: String) = module {
    single<z_2> {
        z_2.a_2()
            .P(30, TimeUnit.SECONDS)
            .e(30, TimeUnit.SECONDS)
            .T(30, TimeUnit.SECONDS)
            .f(k_2(15, 1, TimeUnit.SECONDS))
            .Q(false)
            .a(SignatureInterceptor(versionName))
            .a(LoggingInterceptor())
            .a(j00.a_2().apply { this.c(j00.a_2.a_3.NONE) })
            .c()
    }

    single<Gson> {
        m00.a_2.a(com.google.gson.e_2().f())
            .d(GeoFilter.Center::class.java, CenterConverter)
            .f()
            .b()
    }

    // get() resolves the Gson and z_2 singles above; the base URL is read once, at first use.
    single<b0_2>{
        b0_2.b_2()
            .b(i20.a_2.f(get()))
            .g(get())
            .c(ApiConfig.getBaseUrl())
            .e()
    }

    single<AuthApi> {
        get<b0_2>().b(AuthApi::class.java)
    }

    // Qualified so it can't clash with other String definitions; inject it with
    // qualifier("ApiKey").
    single<String>(qualifier("ApiKey")) {
        ApiConfig.getApi3Key(androidContext())
    }
}
