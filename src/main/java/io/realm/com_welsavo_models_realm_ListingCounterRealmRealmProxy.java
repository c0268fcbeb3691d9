/*
 * Maps the ListingCounterRealm model onto a Realm table of four columns: a long listingId, a
 * nullable String primary key listingUid, and two int counters. A proxy instance wraps one table
 * row. It reads and writes columns through keys held in ListingCounterRealmColumnInfo and through
 * a ProxyState that realm$injectObjectContext fills from the thread's object context. The static
 * methods move data into the table. copyOrUpdate, copy and update go through OsObjectBuilder and
 * return managed proxies, while insert and insertOrUpdate write columns directly and return row
 * keys. The JSON readers find or create a row by listingUid before setting the counters, and
 * createDetachedCopy copies a row's values back into a plain unmanaged object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ListingCounterRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every getter, and every setter outside construction, first calls checkIfValid on the owning
 * Realm, so an instance is usable only while it is bound to a valid row.
 */
public class com_welsavo_models_realm_ListingCounterRealmRealmProxy extends ListingCounterRealm
    implements RealmObjectProxy {

  private static final String NO_ALIAS = "";

  /**
   * Returned by getSimpleClassName; it matches the table name used by the schema builder and the
   * ColumnInfo lookup.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ListingCounterRealm";
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the column keys for the four persisted fields, resolved against a live schema. Proxies
   * read and write only through these keys, so these fields and the properties in
   * createExpectedObjectSchemaInfo must stay in step.
   */
  public static final class ListingCounterRealmColumnInfo extends ColumnInfo {
    long listingIdColKey;
    long listingUidColKey;
    long numberOfFavouritesColKey;
    long numberOfChatChannelsColKey;

    /**
     * super(4) sizes the info for four columns, and each addColumnDetails call looks the field up
     * in the ListingCounterRealm object schema and returns its key. Adding a field means raising
     * this count and adding a matching line here and in copy.
     */
    public ListingCounterRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ListingCounterRealm");
      this.listingIdColKey = addColumnDetails("listingId", "listingId", objectSchemaInfo);
      this.listingUidColKey = addColumnDetails("listingUid", "listingUid", objectSchemaInfo);
      this.numberOfFavouritesColKey = addColumnDetails("numberOfFavourites", "numberOfFavourites", objectSchemaInfo);
      this.numberOfChatChannelsColKey = addColumnDetails("numberOfChatChannels", "numberOfChatChannels", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean): the mutable flag goes to ColumnInfo, and then the four keys are
     * copied across from src.
     */
    public ListingCounterRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new ListingCounterRealmColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ListingCounterRealmColumnInfo src = (ListingCounterRealmColumnInfo) rawSrc;
      final ListingCounterRealmColumnInfo dst = (ListingCounterRealmColumnInfo) rawDst;
      dst.listingIdColKey = src.listingIdColKey;
      dst.listingUidColKey = src.listingUidColKey;
      dst.numberOfFavouritesColKey = src.numberOfFavouritesColKey;
      dst.numberOfChatChannelsColKey = src.numberOfChatChannelsColKey;
    }
  }

  /**
   * Set together with proxyState by realm$injectObjectContext; both stay null until that runs, and
   * every accessor dereferences them.
   */
  private ListingCounterRealmColumnInfo columnInfo;
  private ProxyState<ListingCounterRealm> proxyState;

  /**
   * Needs proxyState to be populated already, which realm$injectObjectContext does from the object
   * context. newProxyInstance and copyOrUpdate arrange this by calling objectContext.set before
   * the constructor and clear after it. After setConstructionFinished, the setters stop taking
   * their under-construction path.
   */
  public com_welsavo_models_realm_ListingCounterRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call returns here, so an already bound proxy never has its row or column info
    // replaced.
    if (this.proxyState != null) {
      return;
    }

    // This per-thread context was filled by objectContext.set just before construction; the realm,
    // row, column info, default-value flag and excluded fields are all copied from it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ListingCounterRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ListingCounterRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$listingId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.listingIdColKey);
  }

  /**
   * While under construction, the value is written only if the context accepts default values.
   * newProxyInstance passes false, so wrapping an existing row leaves its stored listingId
   * untouched. When accepted, the write goes through the table using the row's object key with the
   * default flag set to true. After construction it is an ordinary validated row write.
   */
  @Override
  public void realmSet$listingId(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.listingIdColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listingIdColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$listingUid() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listingUidColKey);
  }

  /**
   * Assignments made during construction are silently dropped because the key was fixed when the
   * row was created. Any later call checks validity and then always throws RealmException.
   */
  @Override
  public void realmSet$listingUid(String value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }

    // Primary key cannot be changed after object was created.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'listingUid' cannot be changed after object was created.");
  }

  /**
   * The column holds a 64-bit integer that is narrowed to int here; values written through the int
   * setters round-trip unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfFavourites() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfFavouritesColKey);
  }

  /**
   * Follows the same construction rules as realmSet$listingId; the int is widened to long for
   * storage.
   */
  @Override
  public void realmSet$numberOfFavourites(int value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfFavouritesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfFavouritesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfChatChannels() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfChatChannelsColKey);
  }

  /**
   * Same pattern as the other counter setter, targeting the numberOfChatChannels column.
   */
  @Override
  public void realmSet$numberOfChatChannels(int value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfChatChannelsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfChatChannelsColKey, value);
  }

  /**
   * A deleted or closed object prints "Invalid object" instead of reaching the getters. Otherwise
   * output looks like ListingCounterRealm =
   * proxy[{listingId:7},{listingUid:null},{numberOfFavourites:0},{numberOfChatChannels:2}].
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ListingCounterRealm = proxy[");
    stringBuilder.append("{listingId:");
    stringBuilder.append(realmGet$listingId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listingUid:");
    stringBuilder.append(realmGet$listingUid() != null ? realmGet$listingUid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfFavourites:");
    stringBuilder.append(realmGet$numberOfFavourites());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfChatChannels:");
    stringBuilder.append(realmGet$numberOfChatChannels());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * The hash uses only the Realm path, table name and object key, which equals also compares, so
   * equal proxies hash alike; field values play no part. The key is folded to 32 bits by XOR of
   * its halves: key 5 contributes 5, and key 2^32 contributes 1.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_welsavo_models_realm_ListingCounterRealmRealmProxy aListingCounterRealm = (com_welsavo_models_realm_ListingCounterRealmRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aListingCounterRealm.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (proxyState.getRealm$realm().isFrozen() != aListingCounterRealm.proxyState.getRealm$realm().isFrozen()) return false;
    // Two proxies read at different transaction versions are unequal even when they point at the
    // same row.
    if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aListingCounterRealm.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aListingCounterRealm.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aListingCounterRealm.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }

  /**
   * Declares capacity for four persisted properties and none computed. listingUid is registered as
   * the nullable primary key, which is why lookups elsewhere use findFirstNull for a null key. The
   * three integer columns are required, which matches the null rejections in the JSON readers.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ListingCounterRealm", false, 4, 0);
    builder.addPersistedProperty("", "listingId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "listingUid", RealmFieldType.STRING, true, false, false);
    builder.addPersistedProperty("", "numberOfFavourites", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "numberOfChatChannels", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Keys are resolved from the given schema, so that schema must contain the ListingCounterRealm
   * table.
   */
  public static ListingCounterRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ListingCounterRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Binds a new proxy to an existing row. The thread's context is filled with the row and its
   * column info, the constructor reads it, and then the context is cleared so a later construction
   * cannot pick it up. acceptDefaultValue is false, so setters run during construction do not
   * overwrite the row.
   */
  public static io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ListingCounterRealm.class), false, Collections.<String> emptyList());
    io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed object equivalent to the given one, either by reusing it, taking a cached
   * result, overwriting a row with the same listingUid, or creating a new row.
   */
  public static ListingCounterRealm copyOrUpdate(Realm realm, ListingCounterRealmColumnInfo columnInfo, ListingCounterRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // A live proxy owned by another thread is rejected. One already in this same Realm file is
        // returned unchanged, since it is already managed here.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache is keyed by source object, so repeated references within one operation resolve to
    // the same managed result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ListingCounterRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_ListingCounterRealmRealmProxy realmObject = null;
    if (update) {
      Table table = realm.getTable(ListingCounterRealm.class);
      long pkColumnKey = columnInfo.listingUidColKey;
      String primaryKeyValue = object.realmGet$listingUid();
      long rowIndex;
      // A null key is looked up with findFirstNull, because the primary key column is nullable.
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, primaryKeyValue);
      }
      if (rowIndex != -1L) {
        try {
          // The finally block clears the context even if the constructor throws, so a stale row is
          // never left for the next construction on this thread.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // If no row holds this key, the update request falls through to copy and a new row is
        // created. For example, update=true with listingUid "x" absent from the table ends in
        // copy.
        update = false;
      }
    }

    if (update) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row holding all four values of newObject and returns a proxy over it. The cache
   * is checked first, and the new proxy is cached right after creation, so an object met twice
   * maps to one row.
   */
  public static ListingCounterRealm copy(Realm realm, ListingCounterRealmColumnInfo columnInfo, ListingCounterRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ListingCounterRealm) cachedRealmObject;
    }

    Table table = realm.getTable(ListingCounterRealm.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.listingIdColKey, newObject.realmGet$listingId());
    builder.addString(columnInfo.listingUidColKey, newObject.realmGet$listingUid());
    builder.addInteger(columnInfo.numberOfFavouritesColKey, newObject.realmGet$numberOfFavourites());
    builder.addInteger(columnInfo.numberOfChatChannelsColKey, newObject.realmGet$numberOfChatChannels());

    // Create the underlying object and cache it
    Row row = builder.createNewObject();
    // Wraps the freshly created row; newProxyInstance disables default values, so the values just
    // written are kept.
    io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object without creating a proxy and returns its row key. A live object already in
   * this file is not copied, and its own key is returned. Otherwise a row is created with the
   * primary key, or throwDuplicatePrimaryKeyException is called when a row already holds that
   * listingUid. For example, inserting key "a" twice creates the row on the first call and takes
   * the duplicate branch on the second.
   */
  public static long insert(Realm realm, ListingCounterRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ListingCounterRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingCounterRealmColumnInfo columnInfo = (ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(ListingCounterRealm.class);
    long pkColumnKey = columnInfo.listingUidColKey;
    String primaryKeyValue = object.realmGet$listingUid();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the column writes; listingUid is not written again below because
    // createRowWithPrimaryKey already set it.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfFavouritesColKey, rowIndex, object.realmGet$numberOfFavourites(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfChatChannelsColKey, rowIndex, object.realmGet$numberOfChatChannels(), false);
    return rowIndex;
  }

  /**
   * Applies the single-insert steps to each object, fetching the table, native pointer and column
   * info once for the whole iterator. Objects already in the cache are skipped, so one that
   * appears twice is written once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ListingCounterRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingCounterRealmColumnInfo columnInfo = (ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(ListingCounterRealm.class);
    long pkColumnKey = columnInfo.listingUidColKey;
    ListingCounterRealm object = null;
    while (objects.hasNext()) {
      object = (ListingCounterRealm) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objectProxy = (RealmObjectProxy) object;
          BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            // A managed object from this file is recorded with its existing key and not rewritten.
            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        String primaryKeyValue = object.realmGet$listingUid();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfFavouritesColKey, rowIndex, object.realmGet$numberOfFavourites(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfChatChannelsColKey, rowIndex, object.realmGet$numberOfChatChannels(), false);
      }
    }
  }

  /**
   * Like insert, except that a row already holding this listingUid is reused instead of raising a
   * duplicate error, and its three integer columns are overwritten with the object's values.
   */
  public static long insertOrUpdate(Realm realm, ListingCounterRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ListingCounterRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingCounterRealmColumnInfo columnInfo = (ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(ListingCounterRealm.class);
    long pkColumnKey = columnInfo.listingUidColKey;
    String primaryKeyValue = object.realmGet$listingUid();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A found row keeps its key; only a miss creates a new row, so both paths end with the same
    // column writes.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfFavouritesColKey, rowIndex, object.realmGet$numberOfFavourites(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfChatChannelsColKey, rowIndex, object.realmGet$numberOfChatChannels(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate with the same cache skipping as the batch insert. When two
   * uncached objects carry the same listingUid, both write to one row and the later object's
   * values remain.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ListingCounterRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingCounterRealmColumnInfo columnInfo = (ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(ListingCounterRealm.class);
    long pkColumnKey = columnInfo.listingUidColKey;
    ListingCounterRealm object = null;
    while (objects.hasNext()) {
      object = (ListingCounterRealm) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objectProxy = (RealmObjectProxy) object;
          BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        String primaryKeyValue = object.realmGet$listingUid();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfFavouritesColKey, rowIndex, object.realmGet$numberOfFavourites(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfChatChannelsColKey, rowIndex, object.realmGet$numberOfChatChannels(), false);
      }
    }
  }

  /**
   * Copies the row's values into a new unmanaged ListingCounterRealm. It returns null for a null
   * input or when currentDepth exceeds maxDepth, for example depth 1 with maxDepth 0. The cache
   * keeps one copy per source object, along with the shallowest depth at which that object was
   * reached.
   */
  public static ListingCounterRealm createDetachedCopy(ListingCounterRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ListingCounterRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ListingCounterRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ListingCounterRealm)cachedObject.object;
      }
      // For example, a visit at depth 1 after an earlier one at depth 2 reuses the same instance,
      // lowers minDepth to 1, and refills the fields below.
      unmanagedObject = (ListingCounterRealm)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    unmanagedObject.realmSet$listingId(realmObject.realmGet$listingId());
    unmanagedObject.realmSet$listingUid(realmObject.realmGet$listingUid());
    unmanagedObject.realmSet$numberOfFavourites(realmObject.realmGet$numberOfFavourites());
    unmanagedObject.realmSet$numberOfChatChannels(realmObject.realmGet$numberOfChatChannels());
    return unmanagedObject;
  }

  /**
   * Overwrites all four columns of the row behind realmObject with newObject's values and returns
   * realmObject itself. When called from copyOrUpdate, listingUid equals the key the row was found
   * by, so the key is unchanged. updateExistingTopLevelObject applies the builder to that existing
   * row rather than creating a new one.
   */
  public static ListingCounterRealm update(Realm realm, ListingCounterRealmColumnInfo columnInfo, ListingCounterRealm realmObject, ListingCounterRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(ListingCounterRealm.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.listingIdColKey, newObject.realmGet$listingId());
    builder.addString(columnInfo.listingUidColKey, newObject.realmGet$listingUid());
    builder.addInteger(columnInfo.numberOfFavouritesColKey, newObject.realmGet$numberOfFavourites());
    builder.addInteger(columnInfo.numberOfChatChannelsColKey, newObject.realmGet$numberOfChatChannels());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * With update set, the row is looked up by the JSON listingUid. org.json isNull is true for both
   * an explicit null and a missing key, so either case searches for a row with a null key. If no
   * row is found, or update is false, a row is created from the JSON key, and a missing listingUid
   * key raises IllegalArgumentException. Each counter present in the JSON is then set, absent ones
   * are left as they are, and an explicit null throws.
   */
  public static ListingCounterRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(ListingCounterRealm.class);
      ListingCounterRealmColumnInfo columnInfo = (ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(ListingCounterRealm.class);
      long pkColumnKey = columnInfo.listingUidColKey;
      long rowIndex;
      if (json.isNull("listingUid")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("listingUid"));
      }
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Default values are not accepted here, so constructing the proxy keeps the found row's
          // current values until the setters below run.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ListingCounterRealm.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      if (!json.has("listingUid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'listingUid'.");
      }
      if (json.isNull("listingUid")) {
        obj = (io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy) realm.createObjectInternal(ListingCounterRealm.class, null, true, excludeFields);
      } else {
        obj = (io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy) realm.createObjectInternal(ListingCounterRealm.class, json.getString("listingUid"), true, excludeFields);
      }
    }

    if (json.has("listingId")) {
      if (json.isNull("listingId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
      } else {
        obj.realmSet$listingId(json.getLong("listingId"));
      }
    }
    if (json.has("numberOfFavourites")) {
      if (json.isNull("numberOfFavourites")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfFavourites' to null.");
      } else {
        obj.realmSet$numberOfFavourites((int) json.getInt("numberOfFavourites"));
      }
    }
    if (json.has("numberOfChatChannels")) {
      if (json.isNull("numberOfChatChannels")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfChatChannels' to null.");
      } else {
        obj.realmSet$numberOfChatChannels((int) json.getInt("numberOfChatChannels"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object into an unmanaged ListingCounterRealm, skipping unknown names, and then
   * saves it with copyToRealmOrUpdate. A stream whose listingUid matches an existing row therefore
   * overwrites that row. Numeric fields missing from the stream keep whatever the new plain object
   * holds.
   */
  @TargetApi(11)
  public static ListingCounterRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    ListingCounterRealm obj = null;
    // Records whether listingUid appeared at all; an explicit null counts as present and becomes a
    // null primary key.
    boolean tmpResult = false;

    obj = new ListingCounterRealm();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("listingId")) {
        // The null token is consumed before throwing, so the reader is left past the offending
        // value.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
        } else {
          obj.realmSet$listingId((long) reader.nextLong());
        }
      } else if (name.equals("listingUid")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$listingUid(null);
        } else {
          obj.realmSet$listingUid((String) reader.nextString());
        }
        tmpResult = true;
      } else if (name.equals("numberOfFavourites")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfFavourites' to null.");
        } else {
          obj.realmSet$numberOfFavourites((int) reader.nextInt());
        }
      } else if (name.equals("numberOfChatChannels")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfChatChannels' to null.");
        } else {
          obj.realmSet$numberOfChatChannels((int) reader.nextInt());
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so the key may appear anywhere among the
    // fields.
    if (!tmpResult) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'listingUid'.");
    }
    // Returns the managed object produced by copyToRealmOrUpdate, not the plain obj built above.
    return realm.copyToRealmOrUpdate(obj);
  }
}
