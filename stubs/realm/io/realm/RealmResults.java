// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects a query found. Like Realm's, the results follow the store: they are evaluated again
 * on first use after each committed transaction (not within one), and iterators walk a snapshot.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> items;
    private long version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        load();
    }

    private List<E> items() {
        if (version != query.realm.store.commitVersion) load();
        return items;
    }

    public boolean load() {
        version = query.realm.store.commitVersion;
        items = query.evaluate();
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(items()).iterator();
    }

    public E first() {
        if (items().isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(0);
    }

    public E last() {
        if (items().isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(items.size() - 1);
    }

    public RealmQuery<E> where() {
        return query.sorted(new String[0], new Sort[0]);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.sorted(new String[] {fieldName}, new Sort[] {sortOrder}).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return query.sorted(fieldNames, sortOrders).findAll();
    }

    public void deleteFromRealm(int location) {
        query.realm.checkInTransaction();
        query.realm.store.remove(items().remove(location));
    }

    public boolean deleteLastFromRealm() {
        query.realm.checkInTransaction();
        if (items().isEmpty()) return false;
        query.realm.store.remove(items.remove(items.size() - 1));
        return true;
    }

    public boolean deleteFirstFromRealm() {
        query.realm.checkInTransaction();
        if (items().isEmpty()) return false;
        query.realm.store.remove(items.remove(0));
        return true;
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        for (E item : items()) query.realm.store.remove(item);
        boolean any = !items.isEmpty();
        items.clear();
        return any;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        // The refresh reloads the items before the listener runs, and the store posts to every
        // listener on every commit of the realm, so this listener runs even when the results are
        // unchanged, unlike Realm, which calls it only when the results change.
        query.realm.store.addListener(this, listener, this::load);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.realm.store.removeListener(this, null);
    }
}
