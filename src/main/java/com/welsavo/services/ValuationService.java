/*
 * Fetches a property valuation for the ValuationInputs carried by each intent. The latest outcome
 * is kept as a serialized ValuationCompletedEvent under "spk_valuation_completed" in
 * AppPreferences. Before calling the API, the service checks that record. An identical request
 * still in progress in this process is dropped. An identical result from the same epoch day,
 * unless it failed, is re-posted instead of fetched again. Otherwise the service stores an
 * in-progress record (status -1), remembers the inputs in a static field and calls
 * ValuationRemote. The reply becomes status 1, 2 or 3 and is saved and posted on the EventBus only
 * if the stored record still holds the same inputs.
 */
package com.welsavo.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.resources.AppBase;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.app.NotificationCompat;

import com.welsavo.models.eventbus.ValuationCompletedEvent;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.responses.ValuationResponse;

import api2.ValuationRemote;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

public class ValuationService extends IntentService {

    public static final String logTag = "ValuationService";

    // Inputs of the request last sent in this process, so an in-progress record left behind by an
    // earlier process is not mistaken for a running request.
    private static volatile ValuationInputs sPendingValuationInputs;

    public ValuationService() {
        super(logTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.e(logTag, "onCreate");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String valuationChannelId = "valuation";
            String valuationChannel = "Valuation";
            NotificationChannel valuationNotificationChannel = new NotificationChannel(valuationChannelId,
                    valuationChannel,
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mValuationNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mValuationNotificationManager.createNotificationChannel(valuationNotificationChannel);
            Notification valuationNotification = new NotificationCompat.Builder(this, valuationChannelId)
                    .setContentTitle("").setContentText("").build();
            startForeground(1, valuationNotification);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.e(logTag, "onDestroy");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Declared outside the try so the catch can put these inputs into its failure record. A
        // null intent throws on the next line and ends in that catch with null inputs.
        ValuationInputs incomingValuationInputs = null;
        try {

            incomingValuationInputs = intent.getParcelableExtra("intent_xtra_valuation_inputs");
            ValuationCompletedEvent prevValuationResult = null;
            // A missing or empty record means no earlier valuation, and the request goes ahead.
            String prevValuationResultStr = AppPreferences.getInstance(this).getString("spk_valuation_completed");
            if (prevValuationResultStr != null && !prevValuationResultStr.isEmpty()) {
                prevValuationResult = ValuationCompletedEvent.create(prevValuationResultStr);
            }
            DebugLog.e(logTag, "onHandleIntent - " +
                    "incomingValuationInputs " + incomingValuationInputs);
            DebugLog.e(logTag, "onHandleIntent - " +
                    "prevValuationResult " + prevValuationResult);

            // The checks only apply when the stored record's inputs equal the incoming ones. Any
            // other inputs go straight to a new request.
            if (prevValuationResult != null &&
                    prevValuationResult.getValuationInputs() != null &&
                    prevValuationResult.getValuationInputs().equals(incomingValuationInputs)) {
                // status -1: in progress, 1: success, 2: failed, 3: no result
                if(prevValuationResult.getStatus() == -1){
                    // An identical request that is still running in this process is not sent a second time.
                    if (prevValuationResult.getValuationInputs().equals(sPendingValuationInputs)) {
                        DebugLog.e(logTag, "onHandleIntent - valuation same and in progress");
                        return;
                    }
                }else {
                    DebugLog.e(logTag, "onHandleIntent - already have a completed valuation result "+prevValuationResult.getStatus());
                    long todayTimestamp = new Date().getTime();
                    // Both times are cut to whole days since the epoch. For example,
                    // 1,700,000,000,000 ms gives day 19675 and 1,699,950,000,000 ms also gives day
                    // 19675, so daysDiff is 0.
                    long daysSinceTodayTimestamp =  todayTimestamp/ 86400000L;
                    long saveValuationTimestamp =  (prevValuationResult.getTimeStamp())/ 86400000L;
                    int daysDiff = (int)daysSinceTodayTimestamp - (int)saveValuationTimestamp;
                    // Same-day records with status 1 or 3 are reused. A status 2 record, one from
                    // an earlier day, or one whose day is later than today (daysDiff below 0)
                    // falls through to a new request.
                    if(daysDiff==0 && (prevValuationResult.getStatus() != 2)){
                        DebugLog.e(logTag, "onHandleIntent - valuation is already cached and can reuse old valuation");
                        EventBus.getDefault().post(prevValuationResult);
                        return;
                    }else{
                        if(daysDiff>0)
                            DebugLog.e(logTag, "onHandleIntent - valuation is "+daysDiff+ " days old");
                        if(prevValuationResult.getStatus() == 2)
                            DebugLog.e(logTag, "onHandleIntent - previous valuation failed to get");
                        DebugLog.e(logTag, "onHandleIntent - need to refresh valuation ");
                    }
                }
            }

            DebugLog.e(logTag, "onHandleIntent - this is a new valuation request... proceed");

            // The status -1 record is written before the call, so an identical intent arriving
            // meanwhile sees it as in progress.
            ValuationCompletedEvent event = new ValuationCompletedEvent(
                    -1, incomingValuationInputs, null);
            // This lock is the same one the reply callbacks take. The stored record and the static
            // inputs therefore change together, and a reply's read, compare and write cannot
            // interleave with them.
            synchronized (ValuationService.class) {
                AppPreferences.getInstance(this).putString("spk_valuation_completed", event.serialize());
                sPendingValuationInputs = incomingValuationInputs;
            }
            // With no saved country the request is made for "SGP".
            String country = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
            if (country == null) {
                country = "SGP";
            }

            // userId is the refreshed user's auth token, or null when refreshUser returns null.
            String userId = null;
            if(AppBase.getInstance2().refreshUser()!=null){
                userId = AppBase.getInstance2().refreshUser().getAuthToken();
            }

            Observable<ValuationResponse> apiCall = ValuationRemote.getValuation(
                    new WeakReference<>(ValuationService.this),
                    country,
                    AppHelper.getPropertyCategory(incomingValuationInputs.getSubpropertyType()),
                    incomingValuationInputs.getPostalCode(),
                    incomingValuationInputs.getFloor(),
                    AppHelper.formatPriceIfNeeded(incomingValuationInputs.getArea(), incomingValuationInputs.getPropertyType()),
                    AppHelper.getFlatTypeLabel(incomingValuationInputs.getSubpropertyType()),
                    userId
            );

            // The subscription returns at once, so onHandleIntent finishes and the next intent can
            // start while this request is in flight. The callbacks then run on the main thread.
            if (apiCall != null) {
                ValuationInputs finalIncomingValuationInputs = incomingValuationInputs;
                apiCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                // OnNext
                                (response) -> {
                                    DebugLog.e(logTag, "getValuation " + response);

                                    // Status -81 or a valuation of "0" gives status 3 (no result),
                                    // even on a successful response. Otherwise a successful
                                    // response with data gives status 1 and keeps the data. Any
                                    // other response gives status 2.
                                    ValuationCompletedEvent result = new ValuationCompletedEvent();
                                    result.setValuationInputs(finalIncomingValuationInputs);

                                    // status code -81 or a zero valuation means there is no result
                                    if(response.get_statusCode()==-81 || (response.get_data()!=null && "0".equals(response.get_data().getValuation()))){
                                        result.setStatus(3);
                                    }else if (response.isSuccessful() && response.get_data()!=null) {
                                        result.setStatus(1);
                                        result.setValuationResult(response.get_data());
                                    }else{
                                        result.setStatus(2);
                                    }

                                    synchronized (ValuationService.class) {
                                    String prevValuationResultStr2 = AppPreferences.getInstance(this).getString("spk_valuation_completed");

                                    ValuationCompletedEvent prevValuationResult2 = null;
                                    if (prevValuationResultStr2 != null && !prevValuationResultStr2.isEmpty()) {
                                        prevValuationResult2 = ValuationCompletedEvent.create(prevValuationResultStr2);
                                    }

                                    // Saves and posts only if the stored record is missing, has no
                                    // inputs, or has these inputs. For example, if request A is in
                                    // flight and request B then stores its own record, A's reply
                                    // finds B's inputs and is dropped without a post.
                                    if(prevValuationResult2==null || prevValuationResult2.getValuationInputs()==null || prevValuationResult2.getValuationInputs().equals(finalIncomingValuationInputs)) {
                                        AppPreferences.getInstance(this).putString("spk_valuation_completed", result.serialize());
                                        EventBus.getDefault().post(result);
                                    }
                                    }
                                },

                                // OnError
                                (thr) -> {
                                    DebugLog.e(logTag, "getValuation Error" );
                                    synchronized (ValuationService.class) {
                                    String prevValuationResultStr2 = AppPreferences.getInstance(this).getString("spk_valuation_completed");

                                    ValuationCompletedEvent prevValuationResult2 = null;
                                    if (prevValuationResultStr2 != null && !prevValuationResultStr2.isEmpty()) {
                                        prevValuationResult2 = ValuationCompletedEvent.create(prevValuationResultStr2);
                                    }
                                    // Uses the same same-inputs guard as the success path, then
                                    // stores and posts an UNSUCCESSFUL event for these inputs.
                                    if(prevValuationResult2==null || prevValuationResult2.getValuationInputs()==null || prevValuationResult2.getValuationInputs().equals(finalIncomingValuationInputs)) {
                                        // only save and post the event if the stored request has the same inputs
                                        ValuationCompletedEvent failedEvent = new ValuationCompletedEvent(ValuationCompletedEvent.UNSUCCESSFUL, finalIncomingValuationInputs, null);
                                        AppPreferences.getInstance(this).putString("spk_valuation_completed", failedEvent.serialize());
                                        EventBus.getDefault().post(failedEvent);
                                    }
                                    }
                                }
                        );

            } else {
                // With no call to wait for, the pending inputs are cleared. The stored status -1
                // record then fails the in-progress check, so an identical later intent sends a
                // fresh request.
                sPendingValuationInputs = null;
            }
        } catch (Exception e) {
            // Any exception in the steps above stores and posts an UNSUCCESSFUL event for the
            // incoming inputs. This path has no same-inputs check, and it leaves the pending
            // inputs as they were.
            DebugLog.e(logTag, "onHandleIntent - some unexpected exception");
            ValuationCompletedEvent result = new ValuationCompletedEvent(ValuationCompletedEvent.UNSUCCESSFUL, incomingValuationInputs, null);
            AppPreferences.getInstance(this).putString("spk_valuation_completed", result.serialize());
            EventBus.getDefault().post(result);
        }
    }

}
