/*
 * Backs a blocked-user model object with a row in a Realm table: each accessor reads or writes one
 * column of that row through the shared proxy state, using column keys resolved once per schema.
 * Static helpers move data into the database along separate paths: copyOrUpdate, copy and update
 * go through an object builder and return live proxies, insert and insertOrUpdate write straight
 * through the native table pointer and return row keys, and the two JSON readers find or create a
 * row and then set fields one at a time. Each write path matches rows by the string primary key
 * id, follows the single blockedUser link into the user model's proxy, and shares one identity
 * cache per call so an object reachable twice is written once. Wrapping an existing row needs the
 * thread-local object context to be set before the proxy is constructed and cleared afterwards.
 * createDetachedCopy goes the other way, producing unmanaged copies down to a depth limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.BlockedUserRealm;
import com.welsavo.models.realm.UserRealm;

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

/** Realm's generated proxy of BlockedUserRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_BlockedUserRealmRealmProxy extends BlockedUserRealm
    implements RealmObjectProxy, com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface {

  /**
   * Passed as the alias argument wherever the schema builder below takes one.
   */
  private static final String NO_ALIAS = "";

  /**
   * The table name used in the schema and returned by getSimpleClassName; it must match the name
   * looked up in the column info constructor.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "BlockedUserRealm";
  }

  /**
   * Built once when the class initialises. createExpectedObjectSchemaInfo reads NO_ALIAS, which is
   * a compile-time constant, so the order of these two static fields does not matter.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key per persisted property, resolved by property name from the live schema,
   * so the accessors never look columns up by name on each call.
   */
  public static final class BlockedUserRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long user_idColKey;
    long blockedUser_idColKey;
    long blockedUserColKey;
    long user_uidColKey;
    long blockedUser_uidColKey;

    BlockedUserRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of eight matches the eight addColumnDetails calls below and the property
      // count given to the schema builder; adding a property means raising all three together.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BlockedUserRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.blockedUser_idColKey = addColumnDetails("blockedUser_id", "blockedUser_id", objectSchemaInfo);
      this.blockedUserColKey = addColumnDetails("blockedUser", "blockedUser", objectSchemaInfo);
      this.user_uidColKey = addColumnDetails("user_uid", "user_uid", objectSchemaInfo);
      this.blockedUser_uidColKey = addColumnDetails("blockedUser_uid", "blockedUser_uid", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class receives the mutable flag and then copy moves every key
     * across, so the new instance starts with the same column keys as src.
     */
    BlockedUserRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Called by the base class when it needs a duplicate; the result has the same keys but its own
     * mutability setting.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new BlockedUserRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if the base class ever passes column info that belongs
      // to another model, so src and dst must come from this model.
      final BlockedUserRealmColumnInfo src = (BlockedUserRealmColumnInfo) rawSrc;
      final BlockedUserRealmColumnInfo dst = (BlockedUserRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.blockedUser_idColKey = src.blockedUser_idColKey;
      dst.blockedUserColKey = src.blockedUserColKey;
      dst.user_uidColKey = src.user_uidColKey;
      dst.blockedUser_uidColKey = src.blockedUser_uidColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences them
   * without a check.
   */
  private BlockedUserRealmColumnInfo columnInfo;
  private ProxyState<BlockedUserRealm> proxyState;

  /**
   * The body dereferences proxyState, so the object context must already have been injected when
   * it runs. Callers such as newProxyInstance fill BaseRealm.objectContext before constructing and
   * clear it after. Until this line, setters take their under-construction branch, which is how
   * field defaults are handled.
   */
  com_welsavo_models_realm_BlockedUserRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes injection run at most once per object; a second call keeps the first row and realm
    // instead of replacing them.
    if (this.proxyState != null) {
      return;
    }
    // Reads the thread-local context that the caller filled; the column info, row, default-value
    // flag and excluded field names all come from it, so this must run on the same thread that set
    // the context.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (BlockedUserRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<BlockedUserRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    // Each getter checks the Realm instance before touching the row, so reads on an unusable
    // instance fail here rather than inside the row lookup.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(String value) {
    // While the proxy is being built the row already carries the key it was created with, so a
    // default value for id from the model is simply dropped.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // After construction every call throws, even when the new value equals the current one,
    // because nothing compares them.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  @Override
  public void realmSet$createdAt(long value) {
    if (proxyState.isUnderConstruction()) {
      // Defaults are only written when the context asked for them; proxies that wrap existing rows
      // are built with this flag false, so field initialisers cannot overwrite stored data.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction the write goes through the table with the trailing default flag set,
      // not through the row setter used after construction.
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    // Outside construction the value goes straight to the row after the instance check.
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
  public long realmGet$user_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  @Override
  public void realmSet$user_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$blockedUser_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.blockedUser_idColKey);
  }

  @Override
  public void realmSet$blockedUser_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.blockedUser_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.blockedUser_idColKey, value);
  }

  @Override
  public UserRealm realmGet$blockedUser() {
    proxyState.getRealm$realm().checkIfValid();
    // A row with no link yields null rather than a proxy.
    if (proxyState.getRow$realm().isNullLink(columnInfo.blockedUserColKey)) {
      return null;
    }
    // Wraps the linked row key in a fresh UserRealm proxy, so two calls return two distinct Java
    // objects for the same row.
    return proxyState.getRealm$realm().get(UserRealm.class, proxyState.getRow$realm().getLink(columnInfo.blockedUserColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$blockedUser(UserRealm value) {
    // The Realm cast comes first because the under-construction branch may need
    // copyToRealmOrUpdate.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // createOrUpdateUsingJsonObject adds blockedUser here when the JSON has that key, so a model
      // default does not write a link that the JSON value will set next.
      if (proxyState.getExcludeFields$realm().contains("blockedUser")) {
        return;
      }
      // An unmanaged default cannot be linked by key, so it is first copied into the Realm, or
      // updated there if a row with its primary key exists.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.blockedUserColKey);
      } else {
        // The value is checked before its row key is read for the link.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.blockedUserColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // Null clears the link instead of pointing it at a row.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.blockedUserColKey);
      return;
    }
    // Unlike the construction branch, this path does not copy unmanaged values; the cast to
    // RealmObjectProxy below requires the value to already be a proxy with a row.
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.blockedUserColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$user_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.user_uidColKey);
  }

  @Override
  public void realmSet$user_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The string column is optional, so null is stored as a real null rather than an empty
      // string; the same rule holds after construction below.
      if (value == null) {
        row.getTable().setNull(columnInfo.user_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.user_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.user_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.user_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$blockedUser_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.blockedUser_uidColKey);
  }

  @Override
  public void realmSet$blockedUser_uid(String value) {
    // Same pattern as user_uid: skip unless defaults are accepted, then write null or the string
    // with the default flag set.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.blockedUser_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.blockedUser_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.blockedUser_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.blockedUser_uidColKey, value);
  }

  /**
   * Declares eight persisted properties and no computed ones. id is a nullable string primary key,
   * the four integer fields are required, blockedUser links to the UserRealm table, and both uid
   * strings are optional. The counts passed to the builder must match the properties added.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "BlockedUserRealm", false, 8, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "blockedUser_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedLinkProperty(NO_ALIAS, "blockedUser", RealmFieldType.OBJECT, "UserRealm");
    builder.addPersistedProperty(NO_ALIAS, "user_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "blockedUser_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the single schema built at class initialisation; callers share the same instance.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys against a concrete schema; the keys differ between schemas, so the
   * result belongs to that schema only.
   */
  public static BlockedUserRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BlockedUserRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a proxy without defaults or excluded fields. The context is set
   * immediately before construction so the injection inside reads this row, and cleared afterwards
   * so the next proxy on this thread does not reuse it.
   */
  static com_welsavo_models_realm_BlockedUserRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(BlockedUserRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_BlockedUserRealmRealmProxy obj = new com_welsavo_models_realm_BlockedUserRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Decision order: an object already managed on this thread by a Realm with the same path is
   * returned unchanged; one from another thread throws; one from a different path falls through
   * and is copied. Then the cache is consulted. With update true and a row found by id, that row
   * is wrapped and overwritten via update; otherwise a new row is made via copy, which still
   * receives the update flag for linked objects.
   */
  public static BlockedUserRealm copyOrUpdate(Realm realm, BlockedUserRealmColumnInfo columnInfo, BlockedUserRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache is shared across the whole recursive call and keyed by the source object, so a
    // source reached twice, including through a cycle, maps to one managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (BlockedUserRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_BlockedUserRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(BlockedUserRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        // A null id is a legal key; the lookup then finds the row whose id is null, if there is
        // one.
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // No matching row turns the update into a plain copy; for example, update true with id "a"
      // and no row "a" ends in copy.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try/finally clears the thread-local context even if construction throws, so a stale
        // row is never injected into a later proxy.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_BlockedUserRealmRealmProxy();
          // The source is cached before update runs, so a link that leads back to this object
          // resolves to this proxy instead of recursing again.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes every scalar field into a builder, creates the row, caches the new proxy, and only then
   * sets the link. The link needs the new row to exist, and caching first means a cycle that
   * returns to newObject finds the proxy rather than creating a second row.
   */
  public static BlockedUserRealm copy(Realm realm, BlockedUserRealmColumnInfo columnInfo, BlockedUserRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (BlockedUserRealm) cachedRealmObject;
    }

    // The import flags travel with the builder and are applied when it creates the row.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BlockedUserRealm.class), flags);
    builder.addString(columnInfo.idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.blockedUser_idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addString(columnInfo.blockedUser_uidColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser_uid());

    // createNewObject inserts the row with all the builder's columns at once; the proxy is then
    // built over that row.
    com_welsavo_models_realm_BlockedUserRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    UserRealm blockedUserObj = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser();
    if (blockedUserObj == null) {
      realmObjectCopy.realmSet$blockedUser(null);
    } else {
      // A linked user already copied in this call is reused from the cache.
      UserRealm cacheblockedUser = (UserRealm) cache.get(blockedUserObj);
      if (cacheblockedUser != null) {
        realmObjectCopy.realmSet$blockedUser(cacheblockedUser);
      } else {
        // Otherwise the user is copied or updated recursively with the same update flag, cache and
        // import flags, and the returned managed object is linked.
        realmObjectCopy.realmSet$blockedUser(com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), blockedUserObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object's fields straight into the table and returns the row key, without building
   * proxies. A managed object from a Realm with the same path is not written again; its own key is
   * returned. A duplicate id throws instead of updating.
   */
  public static long insert(Realm realm, BlockedUserRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(BlockedUserRealm.class);
    long tableNativePtr = table.getNativePtr();
    BlockedUserRealmColumnInfo columnInfo = (BlockedUserRealmColumnInfo) realm.getSchema().getColumnInfo(BlockedUserRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$id();
    // Lookup again treats a null id as a real key value, so only one row with a null id can be
    // inserted.
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The new row starts with only its primary key; the columns below are filled in afterwards.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the link is followed, so a reference back to this object finds its
    // row key instead of inserting it twice.
    cache.put(object, rowIndex);
    // The trailing false is the default-value flag: these are ordinary writes.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.blockedUser_idColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser_id(), false);
    UserRealm blockedUserObj = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser();
    if (blockedUserObj != null) {
      // The linked user's row key comes from the cache, or from a recursive insert that adds it to
      // the same cache.
      Long cacheblockedUser = cache.get(blockedUserObj);
      if (cacheblockedUser == null) {
        cacheblockedUser = com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, blockedUserObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.blockedUserColKey, rowIndex, cacheblockedUser, false);
    }
    // Null strings and a null link are skipped here, leaving the fresh row's columns at their
    // initial values; insertOrUpdate writes explicit nulls instead.
    String user_uidValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    }
    String blockedUser_uidValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser_uid();
    if (blockedUser_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.blockedUser_uidColKey, rowIndex, blockedUser_uidValue, false);
    }
    return rowIndex;
  }

  /**
   * Objects already present in the cache were written earlier in this batch, possibly as a link
   * target, and are skipped. Each element is cast to BlockedUserRealm, so any other model type in
   * the iterator throws.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      BlockedUserRealm object = (BlockedUserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Same flow as insert, except that an existing row with the same id is reused and every column
   * is overwritten. Nulls are written explicitly, so a field that is null in the source clears
   * whatever the stored row held.
   */
  public static long insertOrUpdate(Realm realm, BlockedUserRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(BlockedUserRealm.class);
    long tableNativePtr = table.getNativePtr();
    BlockedUserRealmColumnInfo columnInfo = (BlockedUserRealmColumnInfo) realm.getSchema().getColumnInfo(BlockedUserRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing row is created; an existing one is kept and rewritten below, so calling this
    // twice with the same object leaves one row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.blockedUser_idColKey, rowIndex, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser_id(), false);
    UserRealm blockedUserObj = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser();
    if (blockedUserObj != null) {
      Long cacheblockedUser = cache.get(blockedUserObj);
      if (cacheblockedUser == null) {
        // The linked user goes through insertOrUpdate as well, so an existing user row with the
        // same key is updated rather than rejected.
        cacheblockedUser = com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, blockedUserObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.blockedUserColKey, rowIndex, cacheblockedUser, false);
    } else {
      // Clearing the link is needed here because the row may be an existing one that still points
      // at an older user.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.blockedUserColKey, rowIndex);
    }
    String user_uidValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
    }
    String blockedUser_uidValue = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) object).realmGet$blockedUser_uid();
    if (blockedUser_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.blockedUser_uidColKey, rowIndex, blockedUser_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.blockedUser_uidColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate; like the batch insert, it skips objects the cache already holds.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      BlockedUserRealm object = (BlockedUserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged copy. Depth starts at currentDepth and rises by one per link, and objects
   * past maxDepth become null. With maxDepth 0, the root at depth 0 is copied and its blockedUser,
   * at depth 1, is set to null. A null realmObject also yields null.
   */
  public static BlockedUserRealm createDetachedCopy(BlockedUserRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    BlockedUserRealm unmanagedObject;
    // The first visit creates the copy and caches it with its depth before any field is read, so a
    // cycle back to this object returns the same copy.
    if (cachedObject == null) {
      unmanagedObject = new BlockedUserRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (BlockedUserRealm) cachedObject.object;
      }
      unmanagedObject = (BlockedUserRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$blockedUser_id(realmSource.realmGet$blockedUser_id());
    // The linked user is copied one level deeper through the same cache and the same limit.
    unmanagedCopy.realmSet$blockedUser(com_welsavo_models_realm_UserRealmRealmProxy.createDetachedCopy(realmSource.realmGet$blockedUser(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$user_uid(realmSource.realmGet$user_uid());
    unmanagedCopy.realmSet$blockedUser_uid(realmSource.realmGet$blockedUser_uid());

    return unmanagedObject;
  }

  /**
   * Rewrites every column of an existing row from newObject through one builder and returns the
   * proxy that was passed in. id is written again with the value the row was found by. Linked
   * users always go through copyOrUpdate with update true here, whatever flag the top-level call
   * used.
   */
  static BlockedUserRealm update(Realm realm, BlockedUserRealmColumnInfo columnInfo, BlockedUserRealm realmObject, BlockedUserRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BlockedUserRealm.class), flags);
    builder.addString(columnInfo.idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.blockedUser_idColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addString(columnInfo.blockedUser_uidColKey, ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser_uid());

    UserRealm blockedUserObj = ((com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) newObject).realmGet$blockedUser();
    if (blockedUserObj == null) {
      // A null link in the source clears the stored link, so an update never leaves a stale
      // blocked user.
      builder.addNull(columnInfo.blockedUserColKey);
    } else {
      UserRealm cacheblockedUser = (UserRealm) cache.get(blockedUserObj);
      if (cacheblockedUser != null) {
        builder.addObject(columnInfo.blockedUserColKey, cacheblockedUser);
      } else {
        builder.addObject(columnInfo.blockedUserColKey, com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), blockedUserObj, true, cache, flags));
      }
    }

    // Nothing reaches the row until this call; all the columns added above are applied together.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Finds or creates the row first, then copies only the keys present in the JSON, so absent keys
   * leave the stored or default values in place.
   */
  @SuppressWarnings("cast")
  public static BlockedUserRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Excluding blockedUser while the object is created stops a default link from being written
    // when the JSON supplies that link itself.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("blockedUser")) {
      excludeFields.add("blockedUser");
    }
    BlockedUserRealm obj = null;
    if (update) {
      Table table = realm.getTable(BlockedUserRealm.class);
      BlockedUserRealmColumnInfo columnInfo = (BlockedUserRealmColumnInfo) realm.getSchema().getColumnInfo(BlockedUserRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // org.json's isNull is also true for a missing key, so with update true and no id in the
      // JSON, this searches for the row whose id is null. For example, JSON {} with update true
      // updates that row if one exists, and otherwise throws below.
      long rowIndex = json.isNull("id") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BlockedUserRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_BlockedUserRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Only object creation requires the id key; an update that found its row never reaches this
      // check.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // The object is created with the given key, defaults accepted and the excluded fields left
        // out; a null id creates the row whose key is null.
        obj = (com_welsavo_models_realm_BlockedUserRealmRealmProxy) realm.createObjectInternal(BlockedUserRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_BlockedUserRealmRealmProxy) realm.createObjectInternal(BlockedUserRealm.class, json.getString("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) obj;
    // A required field given as JSON null throws. Fields set before that point stay set on the
    // object, since nothing undoes them here.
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
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("blockedUser_id")) {
      if (json.isNull("blockedUser_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'blockedUser_id' to null.");
      } else {
        objProxy.realmSet$blockedUser_id((long) json.getLong("blockedUser_id"));
      }
    }
    if (json.has("blockedUser")) {
      if (json.isNull("blockedUser")) {
        objProxy.realmSet$blockedUser(null);
      } else {
        // The nested object is created or updated by the user proxy with the same update flag,
        // then linked.
        UserRealm blockedUserObj = com_welsavo_models_realm_UserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("blockedUser"), update);
        objProxy.realmSet$blockedUser(blockedUserObj);
      }
    }
    // Optional strings accept JSON null and store a null.
    if (json.has("user_uid")) {
      if (json.isNull("user_uid")) {
        objProxy.realmSet$user_uid(null);
      } else {
        objProxy.realmSet$user_uid((String) json.getString("user_uid"));
      }
    }
    if (json.has("blockedUser_uid")) {
      if (json.isNull("blockedUser_uid")) {
        objProxy.realmSet$blockedUser_uid(null);
      } else {
        objProxy.realmSet$blockedUser_uid((String) json.getString("blockedUser_uid"));
      }
    }
    return obj;
  }

  /**
   * Parses into an unmanaged object first, so fields may come in any order, then copies it into
   * the Realm. The final copyToRealmOrUpdate updates an existing row with the same id even though
   * this method takes no update flag.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static BlockedUserRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final BlockedUserRealm obj = new BlockedUserRealm();
    final com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        // A JSON null id is a valid key; either way the key counts as present.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          // The null token is consumed before the throw, leaving the reader past this value.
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
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("blockedUser_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$blockedUser_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'blockedUser_id' to null.");
        }
      } else if (name.equals("blockedUser")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$blockedUser(null);
        } else {
          // The nested object is read from the same reader by the user proxy, which consumes that
          // whole object before the loop continues.
          UserRealm blockedUserObj = com_welsavo_models_realm_UserRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$blockedUser(blockedUserObj);
        }
      } else if (name.equals("user_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$user_uid(null);
        }
      } else if (name.equals("blockedUser_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$blockedUser_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$blockedUser_uid(null);
        }
      } else {
        // Unknown names are skipped with their whole value, nested objects included, so extra JSON
        // keys are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // A missing id fails only after the whole object has been read, and before anything is written
    // to the Realm.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object is described without touching its row, which the getters below would
    // otherwise do.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("BlockedUserRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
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
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{blockedUser_id:");
    stringBuilder.append(realmGet$blockedUser_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{blockedUser:");
    // The link is shown only by its type name, so printing never follows links or loops on a
    // cycle.
    stringBuilder.append(realmGet$blockedUser() != null ? "UserRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_uid:");
    stringBuilder.append(realmGet$user_uid() != null ? realmGet$user_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{blockedUser_uid:");
    stringBuilder.append(realmGet$blockedUser_uid() != null ? realmGet$blockedUser_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns null until realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash uses the Realm path, table name and object key, but not the version, so two proxies
    // that equals treats as equal always hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: key 0x100000002 becomes 0x100000002 ^ 0x1 = 0x100000003,
    // whose low 32 bits give 3.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when both have this exact class and share path, frozen state, Realm
   * version, table name and object key; the field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_BlockedUserRealmRealmProxy other = (com_welsavo_models_realm_BlockedUserRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies for the same row read at different versions are unequal, for example a frozen copy
    // and a live proxy after a later write.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
