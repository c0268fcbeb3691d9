/*
 * Maps AttachmentRealm objects onto rows of a Realm table: each getter and setter reads or writes
 * one column of the row held in proxyState, using column keys cached in AttachmentRealmColumnInfo.
 * Static helpers bring data in: copyOrUpdate, copy and update go through OsObjectBuilder, insert
 * and insertOrUpdate write columns straight into the table, and the two JSON readers fill a
 * managed or an unmanaged object. createDetachedCopy moves data back out into a plain
 * AttachmentRealm. A proxy can only work after realm$injectObjectContext takes the realm, row and
 * column info from the thread-local BaseRealm.objectContext, so every path here that constructs
 * one sets that context first and clears it afterwards. The schema from
 * createExpectedObjectSchemaInfo and the keys in the column info must name the same twelve
 * columns.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AttachmentRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Realm's generated proxy of AttachmentRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AttachmentRealmRealmProxy extends AttachmentRealm
    implements RealmObjectProxy, com_welsavo_models_realm_AttachmentRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * Holds the class name used on the table side; getSimpleClassName returns it, and it matches the
   * object schema name read by the column info constructor and written by
   * createExpectedObjectSchemaInfo.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AttachmentRealm";
  }

  /**
   * Built once when the class initializes, so getExpectedObjectSchemaInfo returns the same
   * instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches one key per persisted column so accessors never look a column up by name on each call.
   * The keys come from one schema, so an instance only fits the realm whose schema it was built
   * from.
   */
  public static final class AttachmentRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long attachmentTypeColKey;
    long listingIdColKey;
    long orderIdxColKey;
    long nameColKey;
    long descriptionColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long videoUrlColKey;
    long titleColKey;
    long uriColKey;
    long urlColKey;

    /**
     * Each key is read from the "AttachmentRealm" object schema under its field name, and
     * super(12) is sized for exactly these twelve columns. Adding a field means adding a key
     * field, a line here, a copy entry, the larger count and a matching property in
     * createExpectedObjectSchemaInfo.
     */
    AttachmentRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(12);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AttachmentRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.attachmentTypeColKey = addColumnDetails("attachmentType", "attachmentType", objectSchemaInfo);
      this.listingIdColKey = addColumnDetails("listingId", "listingId", objectSchemaInfo);
      this.orderIdxColKey = addColumnDetails("orderIdx", "orderIdx", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.videoUrlColKey = addColumnDetails("videoUrl", "videoUrl", objectSchemaInfo);
      this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
      this.uriColKey = addColumnDetails("uri", "uri", objectSchemaInfo);
      this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
    }

    /**
     * The base constructor copies its own state and the mutable flag, but it does not know the
     * twelve key fields, so copy(src, this) must follow to fill them.
     */
    AttachmentRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AttachmentRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AttachmentRealmColumnInfo src = (AttachmentRealmColumnInfo) rawSrc;
      final AttachmentRealmColumnInfo dst = (AttachmentRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.attachmentTypeColKey = src.attachmentTypeColKey;
      dst.listingIdColKey = src.listingIdColKey;
      dst.orderIdxColKey = src.orderIdxColKey;
      dst.nameColKey = src.nameColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.videoUrlColKey = src.videoUrlColKey;
      dst.titleColKey = src.titleColKey;
      dst.uriColKey = src.uriColKey;
      dst.urlColKey = src.urlColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs; any accessor, hashCode or equals
   * called before then fails with a NullPointerException.
   */
  private AttachmentRealmColumnInfo columnInfo;
  private ProxyState<AttachmentRealm> proxyState;

  /**
   * Marks construction as finished, so from here on every setter takes the managed path (validate
   * the realm, write the row) instead of the under-construction path.
   */
  com_welsavo_models_realm_AttachmentRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes injection idempotent: once proxyState exists, a second call keeps the first realm, row
    // and column info rather than rereading the context.
    if (this.proxyState != null) {
      return;
    }
    // The caller must have filled the thread-local context on this same thread just before
    // constructing the proxy; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
    // each do so and clear it afterwards.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AttachmentRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AttachmentRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The acceptDefaultValue flag decides whether setter calls made while the object is still
    // under construction reach the row; every caller in this class passes false, so such calls
    // leave the stored values alone.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Every getter checks the realm first, so reading from a closed realm or from another thread
    // fails before any column is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    // While under construction the value is dropped without error. After construction every call
    // throws, even when the value is unchanged: realmSet$id(realmGet$id()) still raises
    // RealmException, because the primary key of a stored row is fixed.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$attachmentType() {
    proxyState.getRealm$realm().checkIfValid();
    // The column holds a long and the cast narrows it to int; a value stored through this setter
    // always fits, since it came from an int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.attachmentTypeColKey);
  }

  @Override
  public void realmSet$attachmentType(int value) {
    // Under construction with acceptDefaultValue false, the value is ignored and the row keeps
    // what it already stores. With true it is written through the table with the last argument
    // true, marking it as a default-value write.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.attachmentTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    // After construction the realm is validated before the write, so setting a field on a deleted
    // object or a closed realm fails instead of writing.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.attachmentTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$listingId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.listingIdColKey);
  }

  @Override
  public void realmSet$listingId(long value) {
    // Same construction rule as the other required integer setters: there is no null branch,
    // because listingId is a required column and a Java long cannot be null.
    if (proxyState.isUnderConstruction()) {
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
  public int realmGet$orderIdx() {
    proxyState.getRealm$realm().checkIfValid();
    // Narrowed from the stored long to int in the same way as attachmentType.
    return (int) proxyState.getRow$realm().getLong(columnInfo.orderIdxColKey);
  }

  @Override
  public void realmSet$orderIdx(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.orderIdxColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.orderIdxColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  @Override
  public void realmSet$name(String value) {
    // The string columns are nullable, so a null value turns into setNull on both paths rather
    // than being passed to setString.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Inside construction the null write also goes through the table with the default flag set,
      // matching the non-null branch below.
      if (value == null) {
        row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Outside construction, null clears the column; for example realmSet$name(null) followed by
    // realmGet$name() returns null.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  @Override
  public void realmSet$description(String value) {
    // Follows the same three-way rule as realmSet$name: dropped under construction without default
    // values, written with the default flag under construction otherwise, written to the row after
    // construction.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  @Override
  public void realmSet$createdAt(long value) {
    // createdAt is a required integer column, so unlike the string setters there is no null
    // handling.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  @Override
  public void realmSet$updatedAt(long value) {
    // Same required-integer pattern as createdAt; the value is stored as given.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$videoUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.videoUrlColKey);
  }

  @Override
  public void realmSet$videoUrl(String value) {
    // Nullable string column handled like name: null maps to setNull on both paths.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.videoUrlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.videoUrlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.videoUrlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.videoUrlColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
  }

  @Override
  public void realmSet$title(String value) {
    // Nullable string column; the construction check comes before the realm check, so default
    // writes do not depend on checkIfValid.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.titleColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uri() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uriColKey);
  }

  @Override
  public void realmSet$uri(String value) {
    // Nullable string column handled with the same null and construction branches as the other
    // string setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.uriColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.uriColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.uriColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.uriColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$url() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
  }

  @Override
  public void realmSet$url(String value) {
    // Last of the nullable string setters; its branches match realmSet$uri.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.urlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
  }

  /**
   * Lists the twelve persisted properties in the same order as the column info constructor. id is
   * the only primary key; every integer column is required, every string column is optional, and
   * none is indexed.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AttachmentRealm", false, 12, 0);
    // Marking id as primary key is what lets copyOrUpdate, insert, insertOrUpdate and the JSON
    // path find rows through nativeFindFirstInt or findFirstLong on this column.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "attachmentType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listingId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "orderIdx", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "videoUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "uri", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Called with the schema of an opened realm; the keys it reads are only meaningful for that
   * schema.
   */
  public static AttachmentRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AttachmentRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The context is filled with acceptDefaultValue false and
   * no excluded fields, so construction leaves the row values untouched; it is cleared right
   * after, so no later construction on this thread picks up this row.
   */
  static com_welsavo_models_realm_AttachmentRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AttachmentRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_AttachmentRealmRealmProxy obj = new com_welsavo_models_realm_AttachmentRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static AttachmentRealm copyOrUpdate(Realm realm, AttachmentRealmColumnInfo columnInfo, AttachmentRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a live managed object that already belongs to some realm takes this branch; unmanaged
    // and frozen objects go on to the cache and copy steps.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Managed objects cannot cross threads, so an object owned by a realm on another thread is
      // rejected before anything is written.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // An object already in a realm at the same file path needs no copy and is returned as it is.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps source objects to managed proxies already produced during this operation, so
    // an object reached twice is copied only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AttachmentRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_AttachmentRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update requested, the primary key decides between updating an existing row and creating
    // a new one; without it the object is always copied.
    if (canUpdate) {
      Table table = realm.getTable(AttachmentRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$id();
      // Searches the id column for the object's id and yields NO_MATCH when absent; for example id
      // 42 with no row holding 42 switches to copy.
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Builds a proxy over the found row. The finally block clears the context even if
          // construction throws, so a stale row is never left in the thread-local context.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_AttachmentRealmRealmProxy();
          // Registered in the cache before update runs, so later lookups in the same operation
          // reuse this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // An existing row gets all its columns overwritten through update; otherwise copy creates a
    // new row with the same values.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from an object that is not yet in this realm. The cache check prevents two
   * rows for one source object within the same operation.
   */
  public static AttachmentRealm copy(Realm realm, AttachmentRealmColumnInfo columnInfo, AttachmentRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AttachmentRealm) cachedRealmObject;
    }

    // Collects all twelve values, id included, before any row exists, so the row is created in one
    // step by createNewObject below.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AttachmentRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.attachmentTypeColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$attachmentType());
    builder.addInteger(columnInfo.listingIdColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$listingId());
    builder.addInteger(columnInfo.orderIdxColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$orderIdx());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.videoUrlColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$videoUrl());
    builder.addString(columnInfo.titleColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$title());
    builder.addString(columnInfo.uriColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$uri());
    builder.addString(columnInfo.urlColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$url());

    // createNewObject inserts the row with the collected values and newProxyInstance wraps it; the
    // import flags given to the builder travel with it.
    com_welsavo_models_realm_AttachmentRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into the table without building a proxy, and returns the row's
   * object key. The cache maps each written object to its key.
   */
  public static long insert(Realm realm, AttachmentRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      // An object already managed by a realm at the same path is not written again; its current
      // key is returned.
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AttachmentRealm.class);
    long tableNativePtr = table.getNativePtr();
    AttachmentRealmColumnInfo columnInfo = (AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$id();
    // A row with the same id already existing is treated as an error:
    // throwDuplicatePrimaryKeyException is called instead of overwriting.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      // createRowWithPrimaryKey makes the row with only the id set; the loop of writes below fills
      // the remaining columns.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache entry is recorded before the column writes, so the iterator overload skips this
    // object if it appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.attachmentTypeColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$attachmentType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$listingId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.orderIdxColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$orderIdx(), false);
    // A null string is skipped rather than written, so the column keeps whatever value the new row
    // was created with.
    String nameValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String videoUrlValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$videoUrl();
    if (videoUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColKey, rowIndex, videoUrlValue, false);
    }
    String titleValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$title();
    if (titleValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, titleValue, false);
    }
    String uriValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$uri();
    if (uriValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uriColKey, rowIndex, uriValue, false);
    }
    String urlValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$url();
    if (urlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, urlValue, false);
    }
    return rowIndex;
  }

  /**
   * Inserts each object from the iterator, skipping any already in the cache; an object that
   * appears twice is inserted once, not reported as a duplicate.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AttachmentRealm object = (AttachmentRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but an existing row with the same id is overwritten instead of causing an error.
   */
  public static long insertOrUpdate(Realm realm, AttachmentRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AttachmentRealm.class);
    long tableNativePtr = table.getNativePtr();
    AttachmentRealmColumnInfo columnInfo = (AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    // Only a missing row is created; when the id is found, the writes below go into that existing
    // row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.attachmentTypeColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$attachmentType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$listingId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.orderIdxColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$orderIdx(), false);
    String nameValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String videoUrlValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$videoUrl();
    if (videoUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColKey, rowIndex, videoUrlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlColKey, rowIndex, false);
    }
    String titleValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$title();
    if (titleValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, titleValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
    }
    String uriValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$uri();
    if (uriValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uriColKey, rowIndex, uriValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.uriColKey, rowIndex, false);
    }
    String urlValue = ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) object).realmGet$url();
    if (urlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, urlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Same cache-based skipping as the insert overload, but each object goes through insertOrUpdate.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AttachmentRealm object = (AttachmentRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Returns a plain, unmanaged AttachmentRealm holding the current values of a managed one. Past
   * maxDepth, or for a null source, the result is null.
   */
  public static AttachmentRealm createDetachedCopy(AttachmentRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AttachmentRealm unmanagedObject;
    // The first time a source is seen, a new unmanaged object is created and cached with the depth
    // at which it was met.
    if (cachedObject == null) {
      unmanagedObject = new AttachmentRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached at the same or a greater depth than before, so the copy made earlier is already
        // complete enough and is returned.
        return (AttachmentRealm) cachedObject.object;
      }
      // Reached at a shallower depth than before: the same unmanaged object is reused and
      // refilled, and minDepth drops. For example, first met at depth 2 and then at depth 1,
      // minDepth becomes 1 and the fields are copied again.
      unmanagedObject = (AttachmentRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_AttachmentRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_AttachmentRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) realmObject;
    // The target is a plain AttachmentRealm, so these setters act on its own fields, and setting
    // id is allowed here unlike on a proxy.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$attachmentType(realmSource.realmGet$attachmentType());
    unmanagedCopy.realmSet$listingId(realmSource.realmGet$listingId());
    unmanagedCopy.realmSet$orderIdx(realmSource.realmGet$orderIdx());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$videoUrl(realmSource.realmGet$videoUrl());
    unmanagedCopy.realmSet$title(realmSource.realmGet$title());
    unmanagedCopy.realmSet$uri(realmSource.realmGet$uri());
    unmanagedCopy.realmSet$url(realmSource.realmGet$url());

    return unmanagedObject;
  }

  /**
   * Overwrites every column of the row behind realmObject with the values of newObject, id
   * included, and returns realmObject itself.
   */
  static AttachmentRealm update(Realm realm, AttachmentRealmColumnInfo columnInfo, AttachmentRealm realmObject, AttachmentRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AttachmentRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.attachmentTypeColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$attachmentType());
    builder.addInteger(columnInfo.listingIdColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$listingId());
    builder.addInteger(columnInfo.orderIdxColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$orderIdx());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.videoUrlColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$videoUrl());
    builder.addString(columnInfo.titleColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$title());
    builder.addString(columnInfo.uriColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$uri());
    builder.addString(columnInfo.urlColKey, ((com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) newObject).realmGet$url());

    // Applies all collected values to the row that already holds the same primary key; no new row
    // is created.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Fills an object from a JSONObject. With update set, an existing row whose id matches is
   * reused; otherwise a new object is created with the given id. Keys absent from the JSON leave
   * the current value unchanged.
   */
  @SuppressWarnings("cast")
  public static AttachmentRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    AttachmentRealm obj = null;
    if (update) {
      Table table = realm.getTable(AttachmentRealm.class);
      AttachmentRealmColumnInfo columnInfo = (AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // org.json's isNull is true both for a missing key and for a JSON null, so either case skips
      // the lookup and falls through to creation.
      long rowIndex = json.isNull("id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context uses acceptDefaultValue false and is cleared in finally, as in
          // copyOrUpdate.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AttachmentRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_AttachmentRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A new object cannot be created without an id key, so a JSON object lacking "id" throws
      // here, whether or not update was requested.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      // An explicit JSON null id creates the object with a null primary key value, whereas the
      // stream reader rejects a null id.
      if (json.isNull("id")) {
        obj = (com_welsavo_models_realm_AttachmentRealmRealmProxy) realm.createObjectInternal(AttachmentRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_AttachmentRealmRealmProxy) realm.createObjectInternal(AttachmentRealm.class, json.getLong("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_AttachmentRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) obj;
    // Required integer fields reject an explicit JSON null with IllegalArgumentException, but a
    // missing key is allowed and leaves the stored value unchanged.
    if (json.has("attachmentType")) {
      if (json.isNull("attachmentType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentType' to null.");
      } else {
        objProxy.realmSet$attachmentType((int) json.getInt("attachmentType"));
      }
    }
    if (json.has("listingId")) {
      if (json.isNull("listingId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
      } else {
        objProxy.realmSet$listingId((long) json.getLong("listingId"));
      }
    }
    if (json.has("orderIdx")) {
      if (json.isNull("orderIdx")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'orderIdx' to null.");
      } else {
        objProxy.realmSet$orderIdx((int) json.getInt("orderIdx"));
      }
    }
    // Nullable string fields accept an explicit JSON null and store null.
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    // The checks run in field order, so a JSON null for createdAt throws after the earlier fields
    // have already been written to the object.
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    if (json.has("videoUrl")) {
      if (json.isNull("videoUrl")) {
        objProxy.realmSet$videoUrl(null);
      } else {
        objProxy.realmSet$videoUrl((String) json.getString("videoUrl"));
      }
    }
    if (json.has("title")) {
      if (json.isNull("title")) {
        objProxy.realmSet$title(null);
      } else {
        objProxy.realmSet$title((String) json.getString("title"));
      }
    }
    if (json.has("uri")) {
      if (json.isNull("uri")) {
        objProxy.realmSet$uri(null);
      } else {
        objProxy.realmSet$uri((String) json.getString("uri"));
      }
    }
    if (json.has("url")) {
      if (json.isNull("url")) {
        objProxy.realmSet$url(null);
      } else {
        objProxy.realmSet$url((String) json.getString("url"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from a stream into an unmanaged AttachmentRealm, then copies it into the
   * realm, updating the row that has the same id if there is one.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static AttachmentRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Tracks whether an id was read, since the field check can only be done after the whole object
    // has been consumed.
    boolean jsonHasPrimaryKey = false;
    // An unmanaged object is filled here, so the setters below set plain fields and do not touch
    // the realm until the final copy.
    final AttachmentRealm obj = new AttachmentRealm();
    final com_welsavo_models_realm_AttachmentRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AttachmentRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        // Only a non-null token is read as a number; a null id cannot become a primary key on this
        // path.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before throwing, so the reader stays positioned after this
          // value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("attachmentType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$attachmentType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentType' to null.");
        }
      } else if (name.equals("listingId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listingId((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
        }
      } else if (name.equals("orderIdx")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$orderIdx((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'orderIdx' to null.");
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          // A string value is stored as given, and a JSON null becomes a null field after its
          // token is skipped.
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
      } else if (name.equals("videoUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$videoUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$videoUrl(null);
        }
      } else if (name.equals("title")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$title((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$title(null);
        }
      } else if (name.equals("uri")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uri((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uri(null);
        }
      } else if (name.equals("url")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$url((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$url(null);
        }
      } else {
        // Names that match no field have their values skipped, so extra keys in the JSON are
        // ignored rather than rejected.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after the closing brace, so an object with no "id" key at all fails even if every
    // other field was valid.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The copy into the realm runs only after all fields are set; copyToRealmOrUpdate decides
    // between a new row and an update by id.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AttachmentRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attachmentType:");
    stringBuilder.append(realmGet$attachmentType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listingId:");
    stringBuilder.append(realmGet$listingId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderIdx:");
    stringBuilder.append(realmGet$orderIdx());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    // A null string field is shown as the text null so the output keeps the same shape for every
    // object.
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{videoUrl:");
    stringBuilder.append(realmGet$videoUrl() != null ? realmGet$videoUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uri:");
    stringBuilder.append(realmGet$uri() != null ? realmGet$uri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{url:");
    stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Returns null until realm$injectObjectContext has run; the static helpers read the realm and
    // row through this.
    return proxyState;
  }

  /**
   * Combines the realm path, table name and object key with the usual 17 and 31 scheme; objKey ^
   * (objKey >>> 32) folds both halves of the 64-bit key into the int result.
   */
  @Override
  public int hashCode() {
    // The version checked in equals is left out here, so two proxies that are equal always hash
    // alike, while proxies of one row at different versions share a hash without being equal.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they have the same class, realm path, frozen state, realm
   * version, table and object key. A frozen and a live proxy of the same row are therefore not
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_AttachmentRealmRealmProxy other = (com_welsavo_models_realm_AttachmentRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // The path comparison treats two null paths as equal and a null and a non-null path as
    // different.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Comparing the version IDs keeps objects read from different snapshots of the same row from
    // counting as equal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // With realm and table matching, the object key alone tells the rows apart.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
