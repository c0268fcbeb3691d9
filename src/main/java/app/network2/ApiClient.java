package app.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.e_2;
import com.welsavo.models.retrofit.params.GeoFilter;
import com.welsavo.retrofit.serializers.CenterConverter;

import g20.b0_2;

import h20.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uz.k_2;
import uz.l_2;
import uz.z_2;

public class ApiClient {
    public static ApiClient instance;
    public static z_2 client;
    public static HashMap<String, b0_2> services;

    /**
     * Must run before createService, which locks on services and throws NullPointerException while
     * services is still null.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        // build the shared HTTP client once
        if (client == null) {
            k_2 mconnectionSpec = new k_2(
                    15,
                    1L,
                    TimeUnit.SECONDS);

            List<l_2> mprotocols = Arrays.asList(l_2.h);
            j00.a_2 interceptor = new j00.a_2();
            interceptor.c(j00.a_2.a_3.NONE);
            try {

                // If this lookup throws, client stays null and the next call retries; only the
                // context of the call that succeeds is used.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                client = new z_2.a_2()
                        .P(30L, TimeUnit.SECONDS)
                        .e(30L, TimeUnit.SECONDS)
                        .T(30L, TimeUnit.SECONDS)
                        .f(mconnectionSpec)
                        .Q(false)
                        .a(new SignatureInterceptor(pInfo.versionName)) //SignatureInterceptor intercept all request
                        .a(new LoggingInterceptor())
                        .a(interceptor)
                        .g(mprotocols)
                        .c();
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

        }
        if (services == null) {
            services = new HashMap<>();
        }

        return instance;
    }

    public <T> T createService(Class<T> serviceClass, String endPoint) {
        synchronized (services){
            // One adapter per endPoint string; later calls reuse it for any serviceClass, along
            // with the Gson and client it was built with.
            if (services.get(endPoint) != null) {
                return services.get(endPoint).b(serviceClass);
            }
            Gson gson = m00.a_2.a(new e_2().f())
                    .d(GeoFilter.Center.class, CenterConverter.INSTANCE)
                    .b();
            b0_2 adapter = new b0_2.b_2()
                    .c(endPoint)
                    .a(h_2.a())
                    .b(i20.a_2.f(gson))
                    .g(client)
                    .e();

            services.put(endPoint, adapter);

            return adapter.b(serviceClass);
        }
    }

}
