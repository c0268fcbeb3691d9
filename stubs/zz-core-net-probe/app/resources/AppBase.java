// TEMPORARY probe (helper core-net), to be deleted before report: mirrors helper "start"'s AppBase
package app.resources;
import android.app.Activity;
import android.app.Application;
import org.koin.core.KoinApplication;
public abstract class AppBase extends Application {
    public static AppBase instance;
    public static AppBase getInstance() { return instance; }
    @Override public void onCreate() { super.onCreate(); instance = this; createKoinApp(); }
    public abstract KoinApplication createKoinApp();
    public abstract String getAppId();
    public abstract String getManufacturer();
    public abstract String getModel();
    public Activity getCurrentActivity() { return null; }
}
