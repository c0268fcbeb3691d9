/*
 * Logs each request's URL along with the response status code, then passes that code and the
 * current activity to the unauthorized-dialog handler before returning the response unchanged.
 */
package app.network2;

import util2.DebugLog;

import java.io.IOException;

import app.core2.UnauthorizedDialogManager;
import app.resources.AppBase;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class LoggingInterceptor implements Interceptor {
    public static String TAG = "a";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request new_request = request;
        Response response = chain.proceed(new_request);

        DebugLog.logError(TAG, "intercepting retrofit restclient url "+request.url().toString() + " response "+response.code());

        //if unauthorize
        try {
            // Any exception from the handler is printed and swallowed, so a failure here never
            // breaks the network call.
            UnauthorizedDialogManager.getInstance().handleAuthError(AppBase.getInstance().getCurrentActivity(),response.code());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return response;
    }
}
