// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Filters and orders the stored objects of one model class; field names are the model's Java field names. */
public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object obj);
    }

    final Realm realm;
    final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String field, Condition condition) {
        // Only the segment before the first dot is checked here, while Realm rejects a bad link
        // path as soon as the condition is added; a wrong later segment throws only when
        // evaluation reads it, and not at all when a link on the way is null.
        RealmStore.field(clazz, field.split("\\.")[0]);
        conditions.add(obj -> condition.test(RealmStore.read(obj, field)));
        return this;
    }

    /**
     * Boxed numbers of any type match when their double values are equal, so Integer 5 matches a
     * stored Long 5; no value is checked against the field's type, whereas Realm throws on a type
     * mismatch.
     */
    static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(fieldName, stored -> {
            for (Object v : values) if (same(stored, v)) return true;
            return false;
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, stored -> stored instanceof String && ((String) stored).startsWith(value));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName.split("\\.")[0]);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        for (int i = 0; i < fieldNames.length; i++) sort(fieldNames[i], sortOrders[i]);
        return this;
    }

    /** A copy of this query with the given order in place of its own. */
    RealmQuery<E> sorted(String[] fieldNames, Sort[] orders) {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.conditions.addAll(conditions);
        return copy.sort(fieldNames, orders);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (Object obj : realm.store.all(clazz)) {
            boolean match = true;
            for (Condition c : conditions) {
                if (!c.test(obj)) {
                    match = false;
                    break;
                }
            }
            if (match) result.add((E) obj);
        }
        Comparator<Object> order = null;
        for (int i = 0; i < sortFields.size(); i++) {
            String field = sortFields.get(i);
            boolean descending = sortOrders.get(i) == Sort.DESCENDING;
            Comparator<Object> next = (a, b) -> {
                Comparable x = (Comparable) RealmStore.read(a, field);
                Comparable y = (Comparable) RealmStore.read(b, field);
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return descending ? -c : c;
            };
            order = order == null ? next : order.thenComparing(next);
        }
        if (order != null) result.sort((Comparator) order);
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return evaluate().size();
    }
}
