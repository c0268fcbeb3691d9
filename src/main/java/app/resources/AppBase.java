package app.resources;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welsavo.models.Migration;
import com.welsavo.models.pojo.User;

import org.json.JSONObject;
import org.koin.core.KoinApplication;
import org.koin.java.KoinJavaComponent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import app.analytics.AnalyticsEngine;
import app.analytics.ListingEvents;
import app.analytics.VerificationEvents;
import util2.AppPreferences;
import util2.DebugLog;
import util2.UserSession;

/**
 * The app's Application. The manifest registers its subclass com.welsavo.core.OmhApplication,
 * which supplies the Koin modules; callers reach the running instance through getInstance().
 */
public abstract class AppBase extends Application {

    // Targets of trackEvent, combined as a bit mask.
    public static final int FLAG_ANALYTICS = 1;
    public static final int FLAG_MOENGAGE = 2;
    public static final int TRACK_ANALYTICS = FLAG_ANALYTICS;
    public static final int TRACK_ATTRIBUTION = FLAG_MOENGAGE;
    public static final int TRACK_PRIMARY = FLAG_ANALYTICS;
    public static final int TRACK_SECONDARY = FLAG_MOENGAGE;
    public static final int SIFT_ANALYTICS = FLAG_ANALYTICS;
    public static final int SIFT_MOENGAGE = FLAG_MOENGAGE;
    public static final int ANALYTICS_PRIMARY = FLAG_ANALYTICS;
    public static final int ANALYTICS_SECONDARY = FLAG_MOENGAGE;

    public static AppBase instance;
    public static AppBase currentInstance;

    private RealmConfiguration realmConfig;
    private Activity currentActivity;
    private final tracking.UserTracker userTracker = new tracking.UserTracker();

    public tracking.UserTracker getUserTracker() {
        return userTracker;
    }

    public static AppBase getInstance() {
        return instance;
    }

    public static AppBase getInstance2() {
        return instance;
    }

    public static AppBase getCurrent() {
        return instance;
    }

    public static AppBase getInstanceOrNull() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentInstance = this;
        Realm.init(this);
        realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(23)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(realmConfig);
        createKoinApp();
        // what the Facebook SDK's init provider does at a device's start (this build merges no library
        // manifest): the account settings screen sets up Facebook's login manager
        com.facebook.FacebookSdk.sdkInitialize(this);
        // the campaign SDK follows the screens from the start, to draw in-app campaigns over them
        com.moe.pushlibrary.MoEHelper.getInstance(this);
        // a tapped campaign notification is tracked and opened by the app's push listener
        com.moengage.pushbase.MoEPushHelper.getInstance().setMessageListener(new app.pin.PushRedirectListener());
        // push tokens from MFCMListenerService.onNewToken go to the backend
        org.greenrobot.eventbus.EventBus.getDefault().register(new com.welsavo.services.fcm.DeviceTokenRegistration(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { if (currentActivity == activity) currentActivity = null; }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The activity in the foreground, null while none is. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public abstract KoinApplication createKoinApp();

    public abstract String getAppId();

    public abstract String getManufacturer();

    public abstract String getModel();

    public RealmConfiguration getRealmConfig() {
        return realmConfig;
    }

    /** The login session, restored from the stored login when it is not held yet. */
    public UserSession refreshUser() {
        UserSession session = UserSession.getInstance();
        AppPreferences prefs = AppPreferences.getInstance(this);
        String uid = prefs.getString("spk_login_user_uid");
        if (session.getUser() == null && uid != null && !uid.trim().isEmpty()) {
            session.restoreSession(this, uid);
        }
        if (session.getAuthToken() == null) {
            session.setAuthToken(prefs.getString("spk_user_jwt"));
        }
        return session;
    }

    public UserSession getSession() {
        return refreshUser();
    }

    public String getToken() {
        return refreshUser().getAuthToken();
    }

    public String getAuthToken() {
        return getToken();
    }

    /**
     * The logged-in user's numeric id (spk_login_user), -1 for a guest. The code calls it
     * getUserId(); that name is Context's own (the system user's int id) in the android-all jar
     * that the build compiles against, so the callers use this name.
     */
    public long getLoginUserId() {
        String id = AppPreferences.getInstance(this).getString("spk_login_user");
        try {
            return id == null || id.trim().isEmpty() ? -1L : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** The logged-in user's uid (spk_login_user_uid). */
    public String getUid() {
        return AppPreferences.getInstance(this).getString("spk_login_user_uid");
    }

    /**
     * Sends an event to the analytics targets in flags: FLAG_ANALYTICS to the analytics engine
     * (Koin's AnalyticsEngine), FLAG_MOENGAGE to the campaign SDK, whose in-app campaigns wait for
     * app events.
     */
    public void trackEvent(String event, JSONObject properties, int flags) {
        DebugLog.logDebug("trackEvent", event + " " + properties + " flags=" + flags);
        if ((flags & FLAG_ANALYTICS) != 0) {
            java.util.Map<String, Object> props = new java.util.HashMap<>();
            if (properties != null) {
                for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    props.put(key, properties.opt(key));
                }
            }
            AnalyticsEngine engine = KoinJavaComponent.get(AnalyticsEngine.class);
            engine.trackEvent(event, props);
        }
        if ((flags & FLAG_MOENGAGE) != 0) {
            com.moe.pushlibrary.MoEHelper.getInstance(this).trackEvent(event, properties);
        }
    }

    /** The logged-in user's type, null for a guest. */
    public Integer getUserType() {
        User user = refreshUser().getUser();
        return user != null ? user.getUserType() : null;
    }

    /** Hands the logged-in user's profile to the analytics engine (Koin's AnalyticsEngine). */
    public void refreshUserAttributes() {
        User user = refreshUser().getUser();
        AnalyticsEngine engine = KoinJavaComponent.get(AnalyticsEngine.class);
        engine.setUserProfile(user != null ? user.get_uid() : null,
                user != null ? user.getFirstName() : null, user != null ? user.getLastName() : null, getUserType());
    }

    /** The post-listing analytics that app/di2/MainModule binds in Koin. */
    public ListingEvents getListingEvents() {
        return KoinJavaComponent.get(ListingEvents.class);
    }

    /** The verification analytics that app/di2/MainModule binds in Koin. */
    public VerificationEvents getChatPreferences() {
        return KoinJavaComponent.get(VerificationEvents.class);
    }

    public void updateAnalyticsUser() {
        trackEvent("user_update", userProperties(), FLAG_ANALYTICS);
    }

    public void updateMoEngageUser() {
        trackEvent("user_update", userProperties(), FLAG_MOENGAGE);
    }

    public void updateIntercomUser() {
        DebugLog.logDebug("updateIntercomUser", String.valueOf(userProperties()));
    }

    private JSONObject userProperties() {
        JSONObject props = new JSONObject();
        try {
            props.put("uid", getUid());
            props.put("country", AppPreferences.getInstance(this).getString("spk_country"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }
}
