// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsObject;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One open handle on an in-memory store. Objects written in a transaction are copied into the
 * store and live there for the life of the process; queries return the stored objects.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    final RealmStore store;
    private final RealmSchema schema = new RealmSchema();
    private boolean inTransaction;
    private boolean closed;

    Realm(RealmConfiguration configuration) {
        this(configuration, RealmStore.forConfiguration(configuration));
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(new OsSharedRealm(() -> store.commitVersion));
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        // Realm hands back a cached, reference-counted instance per thread and configuration; here
        // each call makes a new handle.
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    /** The table of rows that the generated proxies keep for a model class. */
    @Override
    Table getTable(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            Table table = store.rowTables.get(clazz);
            if (table == null) {
                table = new Table(RealmSchema.objectSchemaInfo(clazz));
                store.rowTables.put(clazz, table);
            }
            return table;
        }
    }

    /** A proxy over a new row of a class without a primary key. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        Table table = getTable(clazz);
        return newProxy(clazz, table.getUncheckedRow(OsObject.createRow(table)), acceptDefaultValue, excludeFields);
    }

    /** A proxy over a new row holding the given primary key value. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        Table table = getTable(clazz);
        long rowKey = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKeyColumn(), primaryKeyValue);
        return newProxy(clazz, table.getUncheckedRow(rowKey), acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void beginTransaction() {
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.rollback();
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on its own handle before returning; the callbacks are posted to this
     * thread's looper, as Realm delivers them.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        Throwable failure = null;
        try {
            // Realm runs the transaction on a background thread and returns a task that can cancel
            // it; here it runs to the end on the calling thread before the method returns.
            new Realm(configuration).executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        }
        final Throwable error = failure;
        Runnable callback = () -> {
            if (error == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new io.realm.exceptions.RealmException("Async transaction failed", error);
            }
        };
        Looper looper = Looper.myLooper();
        // Realm refuses callbacks on a thread without a looper; here they run at once instead.
        if (looper != null) new Handler(looper).post(callback);
        else callback.run();
    }

    /** Realm's handles of one thread share its write transaction, as RealmObject's and RealmList's checks have it. */
    void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    // ---- writes

    public void insert(RealmModel object) {
        checkInTransaction();
        // No null check here, where Realm throws IllegalArgumentException for a null object.
        store.copyIn(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        store.copyIn(object, true);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) store.copyIn(object, true);
    }

    /**
     * The import flags are ignored, while Realm with CHECK_SAME_VALUES_BEFORE_SET skips writing
     * values that are unchanged.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return (E) store.copyIn(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        for (E object : objects) result.add(copyToRealm(object));
        return result;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return (E) store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        for (E object : objects) result.add(copyToRealmOrUpdate(object));
        return result;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Realm rejects unmanaged or invalid objects here; this stub copies any object it is
        // given.
        return (E) RealmStore.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            @SuppressWarnings("unchecked") E copy = (E) RealmStore.copyOut(object, seen);
            result.add(copy);
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.clearAll();
    }

    /**
     * Empty here; Realm moves the handle to the latest version.
     */
    public void refresh() {
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Realm closes only when every getInstance on the thread is matched by a close; here each
        // handle closes by itself.
        closed = true;
    }
}
