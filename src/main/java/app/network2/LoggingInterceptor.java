package app.network2;

import util2.DebugLog;

import java.io.IOException;

import app.core2.UnauthorizedDialogManager;
import app.resources.AppBase;

import uz.b0_2;
import uz.d0_2;
import uz.w_2;

public class LoggingInterceptor implements w_2 {
    public static String TAG = "a";

    @Override
    public d0_2 intercept(a_2 chain) throws IOException {
        b0_2 request = chain.request();
        b0_2 new_request = request;
        d0_2 response = chain.a(new_request);

        DebugLog.logError(TAG, "intercepting retrofit restclient url "+request.k().toString() + " response "+response.v());

        //if unauthorize
        try {
            // Any exception from auth-error handling is printed and swallowed, so the response is
            // still returned to the caller.
            UnauthorizedDialogManager.getInstance().handleAuthError(AppBase.getInstance().getCurrentActivity(),response.v());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return response;
    }
}
