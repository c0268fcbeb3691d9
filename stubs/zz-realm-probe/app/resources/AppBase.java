// TEMPORARY probe (helper realm), to be deleted before report
package app.resources;
import io.realm.RealmConfiguration;
public class AppBase {
    private static final AppBase INSTANCE = new AppBase();
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(23).build();
    public static AppBase getInstance() { return INSTANCE; }
    public static AppBase getInstance2() { return INSTANCE; }
    public RealmConfiguration getRealmConfig() { return realmConfig; }
    public RealmConfiguration getRealmConfiguration() { return realmConfig; }
}
