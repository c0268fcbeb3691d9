/*
 * Stores Appointment pojos as AppointmentRealm rows in Realm, and also deletes them, changes their
 * status and reads them back. Each write has two parts. A static body runs inside a transaction on
 * the Realm it is given. An instance wrapper opens a Realm from the app config when the caller
 * passes null, runs that body with executeTransactionAsync, closes only the Realm it opened
 * itself, and then fires the callback. Success, error and setup failure all end in the same
 * callback.onComplete(), so a caller learns only that the operation has finished.
 */
package app.repository;

import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.realm.AppointmentRealm;

import go.CompletionCallback;

import util2.DebugLog;
import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import app.resources.AppBase;

public class AppointmentStore {

    /**
     * Created by getInstance on first use. The constructor is public, so other instances can still
     * be made with new.
     */
    public        static AppointmentStore instance;
    public static final String TAG = "m";
    public AppointmentStore() {
    }

    public static AppointmentStore getInstance() {
        if(instance==null) {
            instance = new AppointmentStore();
        }
        return instance;
    }

    /**
     * Does nothing when opened is null, which is the case when the caller supplied the Realm.
     * Checking isClosed avoids closing an instance twice.
     */
    private static void closeIfOpened(Realm opened) {
        if(opened != null && !opened.isClosed()) {
            opened.close();
        }
    }

    /**
     * Converts the appointment and saves it to realm.
     */
    public static void saveAppointment(Appointment appointment,Realm r) {

        // Must be called inside a write transaction on r. insertOrUpdate replaces a row with the
        // same primary key instead of adding a second one, so saving the same appointment again
        // overwrites it.
        AppointmentRealm appt2 = ModelMapper.toAppointmentRealm(appointment);
        DebugLog.logError(TAG,"about to get inserted -- appt2 -- "+appointment.toString());
        r.insertOrUpdate(appt2);
    }
    public static void onSaveSuccess(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The Throwable is dropped, and the callback fires exactly as it does on success.
     */
    public static void onSaveError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Pass r to reuse an open Realm that the caller keeps ownership of. Pass null to let this
     * method open one and close it itself.
     */
    public void saveAppointmentAsync(Realm r,Appointment appointment,CompletionCallback callback) {
        Realm opened = null;
        try {
            if(r == null) {
                // The chained assignment records in opened that this method owns the new instance.
                r = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }
            // Copied into an effectively final local so the lambdas can capture it. It stays null
            // when the caller's Realm is used, so the callbacks never close that Realm.
            final Realm toClose = opened;
            // The body runs on a background thread against its own Realm, the lambda's realm
            // parameter, not r. The success or error lambda then runs back on the calling thread,
            // which must have a Looper.
            r.executeTransactionAsync(
                    realm -> saveAppointment(appointment, realm),
                    () -> { closeIfOpened(toClose); onSaveSuccess(callback); },
                    error -> { closeIfOpened(toClose); onSaveError(callback, error); }
            );
        }
        catch (Exception e) {e.printStackTrace();
            // Reached if opening the Realm or starting the async transaction throws. The owned
            // Realm is closed and the callback still completes.
            closeIfOpened(opened);
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Maps every pojo first and then writes them all in one upsert. An empty list writes nothing
     * but still counts as success.
     */
    public static void saveAppointments(ArrayList<Appointment> appointments,Realm r) {

        ArrayList<AppointmentRealm> list = new ArrayList<>();
        for(Appointment appt : appointments) {
            AppointmentRealm apptRealm = ModelMapper.toAppointmentRealm(appt);
            list.add(apptRealm);
        }
        r.insertOrUpdate(list);
    }
    public static void onSaveAllSuccess(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveAllError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Same ownership and callback rules as saveAppointmentAsync, applied to a whole list.
     */
    public void saveAppointmentsAsync(Realm r,ArrayList<Appointment> appointments,CompletionCallback callback) {
        Realm opened = null;
        try {
            if(r == null) {
                r = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }
            final Realm toClose = opened;
            r.executeTransactionAsync(
                    realm -> saveAppointments(appointments, realm),
                    () -> { closeIfOpened(toClose); onSaveAllSuccess(callback); },
                    error -> { closeIfOpened(toClose); onSaveAllError(callback, error); }
            );
        }
        catch (Exception e) {e.printStackTrace();
            closeIfOpened(opened);
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    public static void onDeleteSuccess(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Removes every AppointmentRealm row. findAll gives an empty result on an empty table, so
     * nothing is deleted in that case.
     */
    public static void deleteAll(Realm r) {
        RealmResults<AppointmentRealm> result = r.where(AppointmentRealm.class).findAll();
        if(result != null) {
            result.deleteAllFromRealm();
        }
    }
    public void deleteAllAsync(Realm r, CompletionCallback callback) {
        Realm opened = null;
        try {
            if(r == null) {
                r = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }
            final Realm toClose = opened;
            r.executeTransactionAsync(
                    realm -> deleteAll(realm),
                    () -> { closeIfOpened(toClose); onDeleteSuccess(callback); },
                    error -> { closeIfOpened(toClose); onDeleteError(callback, error); }
            );
        }
        catch (Exception e) {e.printStackTrace();
            closeIfOpened(opened);
            if(callback != null) {
                callback.onComplete();
            }
        }
    }
    public static void onStatusUpdated(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void onStatusUpdateError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }
    /**
     * Matches on the "uid" field and changes only the first row found. An unknown id changes
     * nothing, yet the async wrapper still reports completion.
     */
    public static void updateStatusType(String id,int type,Realm r) {
        AppointmentRealm appt = r.where(AppointmentRealm.class)
                .equalTo("uid",id).findFirst();
        if(appt != null) {
            // The object is managed inside this transaction, so the setter itself records the
            // change. The insertOrUpdate that follows targets the same row.
            appt.setStatusType(type);
            r.insertOrUpdate(appt);
        }
    }

    public void updateStatusTypeAsync(Realm r,String id,int type,CompletionCallback callback) {
        Realm opened = null;
        try {
            if(r == null) {
                r = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }
            final Realm toClose = opened;
            r.executeTransactionAsync(
                    realm -> updateStatusType(id,type, realm),
                    () -> { closeIfOpened(toClose); onStatusUpdated(callback); },
                    error -> { closeIfOpened(toClose); onStatusUpdateError(callback, error); }
            );
        }
        catch (Exception e) {e.printStackTrace();
            closeIfOpened(opened);
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * A Realm opened here is not closed, because the returned live results stay valid only while
     * it is open. Any exception gives null.
     */
    public RealmResults<AppointmentRealm> getAllAppointments(Realm r) {
        try {
            if(r == null) {
                r = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }
            return r.where(AppointmentRealm.class).findAll();

        }
        catch (Exception e) {return null;}
    }

    /**
     *
     * @return the latest appointment based on updatedAt field
     */
    public AppointmentRealm getLatestAppointment() {
        // Opens a new Realm instance on every call and leaves it open for the returned object.
        // Sorting updatedAt in descending order and then calling findFirst picks the largest
        // updatedAt. An empty table gives null.
        try {
            Realm r = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return r.where(AppointmentRealm.class).sort("updatedAt", Sort.DESCENDING).findFirst();
        }
        catch (Exception e) {return null;}
    }
}
