/*
 * Backs PackageGroupRealm objects with rows in a Realm table of eleven columns keyed by the long
 * _id. PackageGroupRealmColumnInfo resolves the column keys once per schema, and each proxy then
 * reads and writes its row through proxyState. realm$injectObjectContext fills that state from the
 * thread-local BaseRealm.objectContext, which newProxyInstance, copyOrUpdate and the JSON path set
 * just before construction and clear right after. The static helpers move data between forms:
 * copy, copyOrUpdate, update, insert and insertOrUpdate write an object's values into a row;
 * createDetachedCopy reads a row back into a plain PackageGroupRealm; and the two JSON methods
 * fill a new or found object from JSON. Setters take a different path while the proxy is still
 * under construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.PackageGroupRealm;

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

/** Realm's generated proxy of PackageGroupRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_PackageGroupRealmRealmProxy extends PackageGroupRealm
    implements RealmObjectProxy, com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface {

  /**
   * Passed as the public-name argument for the class and for every property in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table's internal class name. getSimpleClassName returns it, and it matches the name
   * used by the schema builder and the column-info lookup.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "PackageGroupRealm";
  }

  /**
   * Built once when the class is initialized and shared by every caller of
   * getExpectedObjectSchemaInfo. It describes the column layout this proxy expects to find.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each of the eleven model fields to the column key that the open schema assigned to it.
   * Every getter and setter reaches its column only through these keys. A field added to the model
   * therefore needs a key here, an addColumnDetails call and a line in copy(ColumnInfo,
   * ColumnInfo).
   */
  public static final class PackageGroupRealmColumnInfo extends ColumnInfo {
    long _idColKey;
    long _createdAtColKey;
    long _updatedAtColKey;
    long _deletedColKey;
    long nameColKey;
    long descriptionColKey;
    long orderingColKey;
    long packageGroup_idColKey;
    long imageUrlColKey;
    long servicesPageConfigColKey;
    long tagsColKey;

    /**
     * Looks up the PackageGroupRealm object schema and records the key of each column. The 11
     * passed to super matches the eleven addColumnDetails calls. Each call passes the same name
     * for both name arguments.
     */
    PackageGroupRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PackageGroupRealm");
      this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
      this._createdAtColKey = addColumnDetails("_createdAt", "_createdAt", objectSchemaInfo);
      this._updatedAtColKey = addColumnDetails("_updatedAt", "_updatedAt", objectSchemaInfo);
      this._deletedColKey = addColumnDetails("_deleted", "_deleted", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.orderingColKey = addColumnDetails("ordering", "ordering", objectSchemaInfo);
      this.packageGroup_idColKey = addColumnDetails("packageGroup_id", "packageGroup_id", objectSchemaInfo);
      this.imageUrlColKey = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
      this.servicesPageConfigColKey = addColumnDetails("servicesPageConfig", "servicesPageConfig", objectSchemaInfo);
      this.tagsColKey = addColumnDetails("tags", "tags", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean). The base class takes the mutability flag, then copy(src, this)
     * transfers every column key from src.
     */
    PackageGroupRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // The new info holds the same keys as this one, mutable or not as the caller asks.
      return new PackageGroupRealmColumnInfo(this, mutable);
    }

    /**
     * Copies all eleven keys field by field. Both arguments must be PackageGroupRealmColumnInfo,
     * or the casts throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final PackageGroupRealmColumnInfo src = (PackageGroupRealmColumnInfo) rawSrc;
      final PackageGroupRealmColumnInfo dst = (PackageGroupRealmColumnInfo) rawDst;
      dst._idColKey = src._idColKey;
      dst._createdAtColKey = src._createdAtColKey;
      dst._updatedAtColKey = src._updatedAtColKey;
      dst._deletedColKey = src._deletedColKey;
      dst.nameColKey = src.nameColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.orderingColKey = src.orderingColKey;
      dst.packageGroup_idColKey = src.packageGroup_idColKey;
      dst.imageUrlColKey = src.imageUrlColKey;
      dst.servicesPageConfigColKey = src.servicesPageConfigColKey;
      dst.tagsColKey = src.tagsColKey;
    }
  }

  /**
   * Column keys for the schema this proxy was created in, set by realm$injectObjectContext. Every
   * getter and setter reads its column key from here.
   */
  private PackageGroupRealmColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags of this object. It stays null until
   * realm$injectObjectContext runs, and that method never replaces it afterwards.
   */
  private ProxyState<PackageGroupRealm> proxyState;

  /**
   * Dereferences proxyState, so the object context must already be injected when this runs.
   * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject set the thread-local context
   * before calling this constructor. Marking construction finished switches every setter from the
   * default-value path to the direct row write.
   */
  com_welsavo_models_realm_PackageGroupRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the realm, row, column info, default-value flag and excluded fields out of the
   * thread-local context. The early return keeps the first state on any later call, so a proxy
   * stays bound to the row it was built for.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread, so the proxy must be constructed on the same thread that set it
    // and before that thread clears it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PackageGroupRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<PackageGroupRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$_id() {
    // Every getter first calls checkIfValid, so a read on a closed realm fails there before the
    // row is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo._idColKey);
  }

  /**
   * _id is the primary key. During construction any value is ignored and the row keeps the key it
   * was created with. Afterwards, once checkIfValid passes, every call throws RealmException, even
   * when the new value equals the old one.
   */
  @Override
  public void realmSet$_id(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$_createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo._createdAtColKey);
  }

  /**
   * Every non-key setter follows this pattern. While under construction, the value is written
   * through the row's table by object key, but only if the context accepts default values;
   * otherwise it is dropped. After construction, the write goes straight to the row once
   * checkIfValid passes.
   */
  @Override
  public void realmSet$_createdAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo._createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Values are written as given, with no range or ordering check against _updatedAt.
    proxyState.getRow$realm().setLong(columnInfo._createdAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$_updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo._updatedAtColKey);
  }

  @Override
  public void realmSet$_updatedAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo._updatedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo._updatedAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$_deleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo._deletedColKey);
  }

  @Override
  public void realmSet$_deleted(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo._deletedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo._deletedColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  /**
   * String columns are nullable, so null goes through setNull instead of setString on both the
   * construction path and the normal path.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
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
  public int realmGet$ordering() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.orderingColKey);
  }

  @Override
  public void realmSet$ordering(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.orderingColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.orderingColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$packageGroup_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.packageGroup_idColKey);
  }

  @Override
  public void realmSet$packageGroup_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.packageGroup_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.packageGroup_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$imageUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.imageUrlColKey);
  }

  @Override
  public void realmSet$imageUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.imageUrlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.imageUrlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.imageUrlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.imageUrlColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$servicesPageConfig() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.servicesPageConfigColKey);
  }

  @Override
  public void realmSet$servicesPageConfig(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.servicesPageConfigColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.servicesPageConfigColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.servicesPageConfigColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.servicesPageConfigColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$tags() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.tagsColKey);
  }

  @Override
  public void realmSet$tags(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tagsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.tagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tagsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.tagsColKey, value);
  }

  /**
   * Declares the eleven columns in the same order as the column-info fields. _id is the required
   * primary key; the two timestamps, _deleted, ordering and packageGroup_id are required; and the
   * five string columns are optional so they can hold null. The 11 passed to the builder matches
   * the number of properties added below.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PackageGroupRealm", false, 11, 0);
    builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "_createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "_updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "_deleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "ordering", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "packageGroup_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "imageUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "servicesPageConfig", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "tags", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static PackageGroupRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Each call builds a fresh info from the given schema; nothing is cached here.
    return new PackageGroupRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The column info comes from the realm's schema, default
   * values are refused and no field is excluded. Clearing the context after construction keeps the
   * next proxy built on this thread from picking up this row.
   */
  static com_welsavo_models_realm_PackageGroupRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(PackageGroupRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_PackageGroupRealmRealmProxy obj = new com_welsavo_models_realm_PackageGroupRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed PackageGroupRealm for object. A live proxy from this same realm file comes
   * back unchanged, one from another thread is rejected, and one already handled in this call
   * chain comes from cache. Otherwise, with update set, a row that already has the same _id is
   * wrapped and overwritten by update. If no row matches, or update is false, copy creates a new
   * row.
   */
  public static PackageGroupRealm copyOrUpdate(Realm realm, PackageGroupRealmColumnInfo columnInfo, PackageGroupRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects, and objects with no realm, skip this check and are copied like plain values.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Thread ids must match before paths are compared, so a proxy from another thread throws
      // even when it points at the same file.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same file means the object already lives here, so nothing is written.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to its managed proxy within one call chain. An object
    // reached twice is therefore written only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PackageGroupRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_PackageGroupRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // Example with _id 7 already in the table: rowIndex is that row, a proxy is made over it and
    // cached, and then update writes the new values. With _id 7 absent, canUpdate turns false and
    // copy inserts a fresh row, although update is still passed on as true.
    if (canUpdate) {
      Table table = realm.getTable(PackageGroupRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo._idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_id();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The finally clears the thread-local context even if construction throws, so later
        // proxies on this thread are not bound to this row.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_PackageGroupRealmRealmProxy();
          // Caching before update runs lets a repeated reference to the same source resolve to
          // this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads all eleven values from newObject through the proxy interface and hands them to
   * OsObjectBuilder. createNewObject then makes the row, and newProxyInstance wraps it. A source
   * already in cache returns its earlier copy, with no second row.
   */
  public static PackageGroupRealm copy(Realm realm, PackageGroupRealmColumnInfo columnInfo, PackageGroupRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PackageGroupRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PackageGroupRealm.class), flags);
    builder.addInteger(columnInfo._idColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_id());
    builder.addInteger(columnInfo._createdAtColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_createdAt());
    builder.addInteger(columnInfo._updatedAtColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_updatedAt());
    builder.addBoolean(columnInfo._deletedColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_deleted());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.orderingColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$ordering());
    builder.addInteger(columnInfo.packageGroup_idColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$packageGroup_id());
    builder.addString(columnInfo.imageUrlColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$imageUrl());
    builder.addString(columnInfo.servicesPageConfigColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$servicesPageConfig());
    builder.addString(columnInfo.tagsColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$tags());

    // The row exists only after createNewObject. The new proxy is cached under its source so later
    // references in the same chain reuse it.
    com_welsavo_models_realm_PackageGroupRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object into a new row and returns that row's key. An object already managed by this
   * same realm file returns its own key without writing anything. An _id already in the table goes
   * to throwDuplicatePrimaryKeyException. Otherwise the row is created with that key, and the
   * other ten columns are set one by one through native calls.
   */
  public static long insert(Realm realm, PackageGroupRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(PackageGroupRealm.class);
    long tableNativePtr = table.getNativePtr();
    PackageGroupRealmColumnInfo columnInfo = (PackageGroupRealmColumnInfo) realm.getSchema().getColumnInfo(PackageGroupRealm.class);
    long pkColumnKey = columnInfo._idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_id();
    // The primary-key lookup runs before any write, so a clash is found before a row is created.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the columns are written, so the iterator overload skips this object if it
    // comes up again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_deleted(), false);
    // A null string is not written at all here, so the new row keeps whatever its column held when
    // it was created. insertOrUpdate writes null explicitly instead.
    String nameValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.orderingColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$ordering(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.packageGroup_idColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$packageGroup_id(), false);
    String imageUrlValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$imageUrl();
    if (imageUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, imageUrlValue, false);
    }
    String servicesPageConfigValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$servicesPageConfig();
    if (servicesPageConfigValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.servicesPageConfigColKey, rowIndex, servicesPageConfigValue, false);
    }
    String tagsValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$tags();
    if (tagsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, tagsValue, false);
    }
    return rowIndex;
  }

  /**
   * Inserts each object from the iterator once. Objects already in cache are skipped, so a
   * repeated element does not hit the duplicate-key path. Every element must be a
   * PackageGroupRealm or the cast throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      PackageGroupRealm object = (PackageGroupRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, but a row that already has this _id is reused instead of rejected, and
   * every column, the strings included, is overwritten. The managed-object shortcut also returns
   * the object's own key without writing.
   */
  public static long insertOrUpdate(Realm realm, PackageGroupRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(PackageGroupRealm.class);
    long tableNativePtr = table.getNativePtr();
    PackageGroupRealmColumnInfo columnInfo = (PackageGroupRealmColumnInfo) realm.getSchema().getColumnInfo(PackageGroupRealm.class);
    long pkColumnKey = columnInfo._idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      // Only a missing _id creates a row, so calling this twice with _id 7 leaves one row holding
      // the values of the second call.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$_deleted(), false);
    // Writing null clears any value the reused row still holds. Skipping the write, as insert
    // does, would leave the old text in place.
    String nameValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.orderingColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$ordering(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.packageGroup_idColKey, rowIndex, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$packageGroup_id(), false);
    String imageUrlValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$imageUrl();
    if (imageUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, imageUrlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, false);
    }
    String servicesPageConfigValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$servicesPageConfig();
    if (servicesPageConfigValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.servicesPageConfigColKey, rowIndex, servicesPageConfigValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.servicesPageConfigColKey, rowIndex, false);
    }
    String tagsValue = ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) object).realmGet$tags();
    if (tagsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsColKey, rowIndex, tagsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tagsColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Same loop as the insert overload: cached objects are skipped and every element is cast to
   * PackageGroupRealm.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      PackageGroupRealm object = (PackageGroupRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed object into a plain PackageGroupRealm, reading every field through the proxy
   * getters. A null object, or one reached deeper than maxDepth, yields null. With maxDepth 0,
   * depth 0 is copied and depth 1 returns null. The cache keeps one copy per source object, along
   * with the shallowest depth at which it was seen.
   */
  public static PackageGroupRealm createDetachedCopy(PackageGroupRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    PackageGroupRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PackageGroupRealm();
      // The entry is stored before the fields are filled, so a later lookup of the same source
      // finds this copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (PackageGroupRealm) cachedObject.object;
      }
      // Example: an object cached at minDepth 2 is met again at depth 1. The check 1 >= 2 fails,
      // so the same copy is refilled and minDepth drops to 1. Met at depth 3 instead, the cached
      // copy is returned untouched.
      unmanagedObject = (PackageGroupRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Both objects are cast to the proxy interface, so PackageGroupRealm must implement it for
    // these casts to succeed.
    com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
    unmanagedCopy.realmSet$_createdAt(realmSource.realmGet$_createdAt());
    unmanagedCopy.realmSet$_updatedAt(realmSource.realmGet$_updatedAt());
    unmanagedCopy.realmSet$_deleted(realmSource.realmGet$_deleted());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$ordering(realmSource.realmGet$ordering());
    unmanagedCopy.realmSet$packageGroup_id(realmSource.realmGet$packageGroup_id());
    unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
    unmanagedCopy.realmSet$servicesPageConfig(realmSource.realmGet$servicesPageConfig());
    unmanagedCopy.realmSet$tags(realmSource.realmGet$tags());

    return unmanagedObject;
  }

  /**
   * Overwrites the row behind realmObject with every field of newObject, _id included, and returns
   * realmObject as is. No new proxy is made, and no field is skipped because it is null.
   */
  static PackageGroupRealm update(Realm realm, PackageGroupRealmColumnInfo columnInfo, PackageGroupRealm realmObject, PackageGroupRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PackageGroupRealm.class), flags);
    builder.addInteger(columnInfo._idColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_id());
    builder.addInteger(columnInfo._createdAtColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_createdAt());
    builder.addInteger(columnInfo._updatedAtColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_updatedAt());
    builder.addBoolean(columnInfo._deletedColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$_deleted());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.orderingColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$ordering());
    builder.addInteger(columnInfo.packageGroup_idColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$packageGroup_id());
    builder.addString(columnInfo.imageUrlColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$imageUrl());
    builder.addString(columnInfo.servicesPageConfigColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$servicesPageConfig());
    builder.addString(columnInfo.tagsColKey, ((com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) newObject).realmGet$tags());

    // All eleven values must be added before this call, since the builder writes only what it was
    // given.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Fills a PackageGroupRealm from json. When update is set and a row with the same _id exists,
   * that row is reused; otherwise a new one is created. Only keys present in json are written, so
   * absent keys leave the found row's values, or the new row's initial values, unchanged. A JSON
   * null on a required field throws IllegalArgumentException, while on a string field it stores
   * null.
   */
  @SuppressWarnings("cast")
  public static PackageGroupRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    PackageGroupRealm obj = null;
    if (update) {
      Table table = realm.getTable(PackageGroupRealm.class);
      PackageGroupRealmColumnInfo columnInfo = (PackageGroupRealmColumnInfo) realm.getSchema().getColumnInfo(PackageGroupRealm.class);
      long pkColumnKey = columnInfo._idColKey;
      // JSONObject.isNull is also true when _id is absent. A missing key therefore yields NO_MATCH
      // here, and then the IllegalArgumentException below.
      long rowIndex = json.isNull("_id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("_id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context is cleared in the finally, as in copyOrUpdate, even if construction
          // throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PackageGroupRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_PackageGroupRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched. A present but null _id passes a null key to
    // createObjectInternal.
    if (obj == null) {
      if (!json.has("_id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
      }
      if (json.isNull("_id")) {
        obj = (com_welsavo_models_realm_PackageGroupRealmRealmProxy) realm.createObjectInternal(PackageGroupRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_PackageGroupRealmRealmProxy) realm.createObjectInternal(PackageGroupRealm.class, json.getLong("_id"), true, excludeFields);
      }
    }

    // For a proxy built above, construction has already finished, so each setter below writes
    // straight to the row after checkIfValid.
    final com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) obj;
    // Required fields reject JSON null before any setter runs, so a null _createdAt leaves the
    // row's earlier writes in place and throws.
    if (json.has("_createdAt")) {
      if (json.isNull("_createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
      } else {
        objProxy.realmSet$_createdAt((long) json.getLong("_createdAt"));
      }
    }
    if (json.has("_updatedAt")) {
      if (json.isNull("_updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
      } else {
        objProxy.realmSet$_updatedAt((long) json.getLong("_updatedAt"));
      }
    }
    if (json.has("_deleted")) {
      if (json.isNull("_deleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
      } else {
        objProxy.realmSet$_deleted((boolean) json.getBoolean("_deleted"));
      }
    }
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
    if (json.has("ordering")) {
      if (json.isNull("ordering")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'ordering' to null.");
      } else {
        objProxy.realmSet$ordering((int) json.getInt("ordering"));
      }
    }
    if (json.has("packageGroup_id")) {
      if (json.isNull("packageGroup_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'packageGroup_id' to null.");
      } else {
        objProxy.realmSet$packageGroup_id((int) json.getInt("packageGroup_id"));
      }
    }
    if (json.has("imageUrl")) {
      if (json.isNull("imageUrl")) {
        objProxy.realmSet$imageUrl(null);
      } else {
        objProxy.realmSet$imageUrl((String) json.getString("imageUrl"));
      }
    }
    if (json.has("servicesPageConfig")) {
      if (json.isNull("servicesPageConfig")) {
        objProxy.realmSet$servicesPageConfig(null);
      } else {
        objProxy.realmSet$servicesPageConfig((String) json.getString("servicesPageConfig"));
      }
    }
    if (json.has("tags")) {
      if (json.isNull("tags")) {
        objProxy.realmSet$tags(null);
      } else {
        objProxy.realmSet$tags((String) json.getString("tags"));
      }
    }
    return obj;
  }

  /**
   * Parses one JSON object from the stream into a plain PackageGroupRealm, then hands it to
   * copyToRealmOrUpdate. Names the parser does not know are skipped together with their values.
   * Fields that never appear in the stream keep the plain object's initial values when it is
   * handed on.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static PackageGroupRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final PackageGroupRealm obj = new PackageGroupRealm();
    final com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("_id")) {
        // A null value is consumed with skipValue before the throw, so the reader has moved past
        // the value when the exception leaves.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
        }
        // Set only after a non-null _id has been read; a null one has already thrown.
        jsonHasPrimaryKey = true;
      } else if (name.equals("_createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
        }
      } else if (name.equals("_updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
        }
      } else if (name.equals("_deleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_deleted((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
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
      } else if (name.equals("ordering")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ordering((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'ordering' to null.");
        }
      } else if (name.equals("packageGroup_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$packageGroup_id((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'packageGroup_id' to null.");
        }
      } else if (name.equals("imageUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$imageUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$imageUrl(null);
        }
      } else if (name.equals("servicesPageConfig")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$servicesPageConfig((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$servicesPageConfig(null);
        }
      } else if (name.equals("tags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tags((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$tags(null);
        }
      } else {
        // skipValue also consumes nested objects and arrays, so an unknown key with a structured
        // value does not break the loop.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so _id may appear anywhere among the keys.
    // Without it nothing is saved.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Returns "Invalid object" for an object that is no longer valid, instead of reading its row.
    // Otherwise every field is listed as {name:value} in schema order, e.g. PackageGroupRealm =
    // proxy[{_id:1},...,{tags:null}], with null strings printed as null.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PackageGroupRealm = proxy[");
    stringBuilder.append("{_id:");
    stringBuilder.append(realmGet$_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_createdAt:");
    stringBuilder.append(realmGet$_createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_updatedAt:");
    stringBuilder.append(realmGet$_updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_deleted:");
    stringBuilder.append(realmGet$_deleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ordering:");
    stringBuilder.append(realmGet$ordering());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{packageGroup_id:");
    stringBuilder.append(realmGet$packageGroup_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageUrl:");
    stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{servicesPageConfig:");
    stringBuilder.append(realmGet$servicesPageConfig() != null ? realmGet$servicesPageConfig() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tags:");
    stringBuilder.append(realmGet$tags() != null ? realmGet$tags() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the realm path, the table name and the object key with the usual 17/31 scheme, so
   * objects that equals treats as equal share a hash. The key is folded to 32 bits: objKey
   * 4294967297 gives 1 xor 1 = 0, the same as objKey 0.
   */
  @Override
  public int hashCode() {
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
   * Two proxies are equal only if they are the same class and point at the same object key in the
   * same table of the same realm file, in realms with the same frozen state and the same version.
   * Proxies for one row read at different versions compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_PackageGroupRealmRealmProxy other = (com_welsavo_models_realm_PackageGroupRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely: two null paths count as a match and one null path as a
    // mismatch.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    // Table names use the same null-safe comparison as the paths.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
