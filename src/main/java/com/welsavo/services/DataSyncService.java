/*
 * Runs one data sync per intent on the IntentService worker thread, one intent at a time. It
 * copies the token, user id and country from the intent extras into the shared InitApisHandler
 * singleton, installs a listener and starts the handler with the intent's data flag. It then
 * blocks on a latch until the handler reports all results or two minutes pass. Each single result
 * is posted as a DataSyncEvent with state 1 or -1, and the finish is posted with flag 0 and state
 * 2. On Android O and later the service runs in the foreground under a "Data Syncing" channel.
 */
package com.welsavo.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import api2.InitApisHandler;

import app.resources.ResourceIds;

import androidx.core.app.NotificationCompat;

import com.welsavo.models.eventbus.DataSyncEvent;
import com.welsavo.models.responses.BaseResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import util2.DebugLog;

/**
 * Handles one sync per intent on the IntentService worker thread and passes progress out as
 * DataSyncEvent objects to EventBus.getDefault().post.
 */
public class DataSyncService extends IntentService {

    public static final String logTag = "DataSyncService";

    public DataSyncService() {
        super(logTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and later the channel has to exist before a notification can be posted on it, so it
        // is created first and its notification is then passed to startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "data_sync";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "Data Syncing",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(ResourceIds.icNotification)
                    .setContentTitle("Syncing Data...").build();
            startForeground(1, notification);
        }
        DebugLog.e(logTag, "onCreate");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.e(logTag, "onDestroy");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) return;

        try {
            // A missing flag arrives as 0 and is handed to start unchanged.
            int dataFlag = intent.getIntExtra(
                    "intent_xtra_data_flag",
                    0);
            final String userToken = intent.
                    getStringExtra("intent_user_jwt");
            final String userId = intent.
                    getStringExtra("intent_user_uid");
            final String tag = intent.
                    getStringExtra("intent_xtra_tag");
            final String country = intent.
                    getStringExtra("intent_xtra_country");
            DebugLog.e(logTag, "onHandleIntent " + dataFlag);

            // The credentials and country are set on the singleton before start is called, so this
            // run's requests use this intent's values; absent extras are passed on as null.
            InitApisHandler.getInstance()
                    .setUserToken(userToken)
                    .setUserId(userId)
                    .setCountry(country);
            // Only onAllResults counts this latch down. Waiting on it keeps onHandleIntent from
            // returning, and so keeps the next queued intent from starting, while this run's
            // requests are still out.
            final CountDownLatch allResultsLatch = new CountDownLatch(1);
            InitApisHandler.getInstance().setListener(new InitApisHandler.InitListener() {
                @Override
                public void onRequireUpdate(int updateDecision, String title, String message, String cta) {


                }

                @Override
                public void onRecommendUpdate(int updateDecision, String title, String message, String positive, String negative) {


                }

                @Override
                public void onAllResults(HashMap<String, BaseResponse> responseHashMap) {
                    // Subscribers get the intent's tag, or the service's log tag when none was
                    // given, so they can tell which caller the events belong to.
                    DebugLog.e(logTag, "all apis back");
                    // state 2: all apis are done
                    EventBus.getDefault().post(new DataSyncEvent(0,
                            2,
                            tag == null ? logTag : tag));
                    allResultsLatch.countDown();
                }

                @Override
                public void onResult(BaseResponse response,int resultFlag) {
                    // state 1: success, -1: failure
                    EventBus.getDefault().post(new DataSyncEvent(resultFlag,
                            response.isSuccessful()?1:-1,
                            tag == null ? logTag : tag));
                    // Each bit of resultFlag is tested on its own, so a flag of 0x60 logs both
                    // lines below.
                    if ((resultFlag & 0x40)>0){
                        DebugLog.e(logTag,"API_FLAG_MLISTING are back");
                    }
                    if ((resultFlag & 0x20) > 0) {
                        DebugLog.e(logTag,"API_FLAG_USER are back");
                    }
                }
            });
            // The handler is given only a weak reference to the service as its context.
            InitApisHandler.getInstance().start(new WeakReference<>(this),dataFlag,false);
            // Bounded, so a run whose listener another start replaced does not hold up the
            // later sync intents for good.
            allResultsLatch.await(2, TimeUnit.MINUTES);
        } catch (Exception e) {
            // Failures, including an interrupted wait, are only printed, so the service still goes
            // on to the next queued intent.
            e.printStackTrace();
        }
    }

}
