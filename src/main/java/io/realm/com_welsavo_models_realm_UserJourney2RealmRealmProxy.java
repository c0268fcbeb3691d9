/*
 * Backs the UserJourney2Realm model with a database row. Each of its ten fields is read and
 * written through a column key held in UserJourney2RealmColumnInfo, using the realm and row kept
 * in ProxyState. Static helpers bring data in: copyOrUpdate chooses update or copy by looking up
 * the uid primary key, insert and insertOrUpdate write columns straight into the table, and the
 * JSON methods build objects from JSONObject or JsonReader input. createDetachedCopy moves values
 * back out into a plain object. A proxy is built by filling BaseRealm.objectContext with realm,
 * row and column info, then constructing, then clearing it, and realm$injectObjectContext reads
 * that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.UserJourney2Realm;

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

/** Realm's generated proxy of UserJourney2Realm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_UserJourney2RealmRealmProxy extends UserJourney2Realm
    implements RealmObjectProxy, com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class and for each property in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the internal class name that getSimpleClassName reports. It is the same literal used to
   * look up the object schema in UserJourney2RealmColumnInfo and to build the expected schema.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserJourney2Realm";
  }

  /**
   * Built once when the class is initialised. getExpectedObjectSchemaInfo hands it out unchanged,
   * so every caller sees the same schema description.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each model field to the column key used for it in the open realm's table. Every getter,
   * setter and static writer reads its key from here, so the keys must match the schema the realm
   * was opened with.
   */
  public static final class UserJourney2RealmColumnInfo extends ColumnInfo {
    long idColKey;
    long uidColKey;
    long updatedAtColKey;
    long createdAtColKey;
    long isDeletedColKey;
    long user_idColKey;
    long typeColKey;
    long statusFlagsColKey;
    long nameColKey;
    long countryCodeColKey;

    UserJourney2RealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The count of ten matches the ten addColumnDetails calls below.
      super(10);
      // Looks up the table description by its internal name. Each key below is resolved against
      // it, and each field passes the same string as both Java name and column name.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserJourney2Realm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.isDeletedColKey = addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.statusFlagsColKey = addColumnDetails("statusFlags", "statusFlags", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). The base constructor takes the mutability flag, and
     * copy(src, this) then transfers every column key.
     */
    UserJourney2RealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new column info with the same keys, built through the copy constructor with the
     * given mutability flag.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserJourney2RealmColumnInfo(this, mutable);
    }

    /**
     * Copies all ten keys one by one. Both arguments must really be UserJourney2RealmColumnInfo,
     * or the casts throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserJourney2RealmColumnInfo src = (UserJourney2RealmColumnInfo) rawSrc;
      final UserJourney2RealmColumnInfo dst = (UserJourney2RealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.uidColKey = src.uidColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.isDeletedColKey = src.isDeletedColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.typeColKey = src.typeColKey;
      dst.statusFlagsColKey = src.statusFlagsColKey;
      dst.nameColKey = src.nameColKey;
      dst.countryCodeColKey = src.countryCodeColKey;
    }
  }

  /**
   * Column keys for the realm this proxy lives in, taken from the object context at injection
   * time.
   */
  private UserJourney2RealmColumnInfo columnInfo;
  /**
   * Holds the realm, row, default-value flag and excluded fields for this object. It stays null
   * until realm$injectObjectContext runs, and every accessor dereferences it.
   */
  private ProxyState<UserJourney2Realm> proxyState;

  /**
   * Constructed only while BaseRealm.objectContext holds a realm, row and column info, as
   * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject arrange.
   */
  com_welsavo_models_realm_UserJourney2RealmRealmProxy() {
    // proxyState must already be filled in by realm$injectObjectContext when this runs, or the
    // call throws NullPointerException. Ending construction makes later setter calls write to the
    // row instead of taking the default-value path.
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the pending object context into this proxy exactly once. A second call sees proxyState
   * already set and returns, so running it again cannot swap the row under an existing object.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is shared state, filled by whoever constructs this proxy and cleared right after
    // construction, so it must be read here and not later.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserJourney2RealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserJourney2Realm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // While this flag is false, setters called during construction discard their values, so values
    // assigned during construction do not overwrite what the row already holds.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter first checks that the owning realm is still valid, then reads the row's column by
   * key.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Pattern shared by the non-key setters. During construction the value is dropped unless default
   * values are accepted; when accepted, it is written through the table with the default flag set
   * to true. After construction the realm is checked and the row is written directly.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Writes through the table using the object's key rather than through the row, and marks the
      // value as a default.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // The validity check runs only after construction; during construction the row is written
    // without it.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Can return null, because the schema declares uid as not required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * Primary key setter. Any value given during construction is ignored, since the row is created
   * with its key, and any change afterwards is refused.
   */
  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Throws even when the new value equals the current one. The validity check before it makes a
    // closed realm fail with that error first.
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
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
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  @Override
  public void realmSet$createdAt(long value) {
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
  public boolean realmGet$isDeleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeletedColKey);
  }

  @Override
  public void realmSet$isDeleted(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isDeletedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isDeletedColKey, value);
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

  /**
   * Stored as a 64-bit integer and narrowed to int, which keeps only the low 32 bits: a stored
   * 4294967301 reads back as 5.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

  /**
   * The int is widened to long for storage, so any int written here reads back unchanged through
   * realmGet$type.
   */
  @Override
  public void realmSet$type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
  }

  /**
   * Same int narrowing as realmGet$type.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$statusFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.statusFlagsColKey);
  }

  @Override
  public void realmSet$statusFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.statusFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.statusFlagsColKey, value);
  }

  /**
   * Returns null when the column holds null, since name is declared not required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  /**
   * Nullable setter. A null value clears the column with setNull on both the construction path and
   * the normal path, so setString only ever receives non-null strings.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction a null goes through the table's setNull with the default flag set,
      // mirroring the setString call below.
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
  public String realmGet$countryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

  /**
   * Same null handling as realmSet$name, applied to the countryCode column.
   */
  @Override
  public void realmSet$countryCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.countryCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.countryCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.countryCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.countryCodeColKey, value);
  }

  /**
   * Declares the table this proxy expects: ten persisted properties, with uid as the primary key
   * and uid, name and countryCode as the only nullable columns. The 10 passed to the builder
   * matches the ten properties added.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserJourney2Realm", false, 10, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // The primary key carries no separate index flag. It is not required, which is why the lookups
    // below can search for a null uid.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isDeleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "statusFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the shared schema built at class initialisation instead of rebuilding it.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves this model's column keys against the given realm schema.
   */
  public static UserJourney2RealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserJourney2RealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row. The object context is filled with acceptDefaultValue false and no
   * excluded fields, the proxy constructor reads it, and the context is cleared so the next
   * construction starts empty.
   */
  static com_welsavo_models_realm_UserJourney2RealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserJourney2Realm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_UserJourney2RealmRealmProxy obj = new com_welsavo_models_realm_UserJourney2RealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Entry point for copying an object into this realm. A live proxy from another thread is
   * rejected, one already in this realm is returned as is, and one seen earlier in this call comes
   * from the cache. With update set, the uid is looked up: a hit wraps that row and overwrites it
   * through update, and a miss falls back to copy. For example, update true with uid "a1" absent
   * leaves canUpdate false, so copy creates a new row.
   */
  public static UserJourney2Realm copyOrUpdate(Realm realm, UserJourney2RealmColumnInfo columnInfo, UserJourney2Realm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects fail this whole condition, so they skip the thread and path checks and go
    // straight to the cache and copy-or-update path below.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // The same file path means the object already lives in this realm, so no copy is made.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps source objects to proxies already produced during this copy, so an object
    // reached twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserJourney2Realm) cachedRealmObject;
    }

    com_welsavo_models_realm_UserJourney2RealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserJourney2Realm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      // The cast requires the source to implement the proxy interface; any other object throws
      // ClassCastException here.
      String primaryKeyValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null primary key is legal for this nullable column, so the row with a null uid is
      // searched for instead of a string match.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The cache entry is added inside the try, so the proxy is recorded before update runs.
          // The finally clears the context even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_UserJourney2RealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from every field of newObject, uid included, through OsObjectBuilder, then
   * wraps it with newProxyInstance. The cache check repeats the one in copyOrUpdate because this
   * public method can be called directly. The new proxy is cached so later references to the same
   * source reuse it.
   */
  public static UserJourney2Realm copy(Realm realm, UserJourney2RealmColumnInfo columnInfo, UserJourney2Realm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserJourney2Realm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserJourney2Realm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$isDeleted());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.statusFlagsColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$statusFlags());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$countryCode());

    // createNewObject runs only after all ten values are added, and the row it returns is what the
    // proxy wraps.
    com_welsavo_models_realm_UserJourney2RealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into the table and returns its object key, without creating a
   * proxy. An object already managed by this realm only has its key returned. An existing uid is
   * handed to Table.throwDuplicatePrimaryKeyException instead of having a row created for it.
   */
  public static long insert(Realm realm, UserJourney2Realm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserJourney2Realm.class);
    long tableNativePtr = table.getNativePtr();
    // Column keys are fetched from the realm's schema here because insert receives no column info.
    UserJourney2RealmColumnInfo columnInfo = (UserJourney2RealmColumnInfo) realm.getSchema().getColumnInfo(UserJourney2Realm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The row is created with its primary key already set, which is why uid is missing from the
      // column writes below.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the column writes; the iterator overload uses this map to skip objects it
    // has already written.
    cache.put(object, rowIndex);
    // Each native setter gets false as its last argument, where the construction-time setters pass
    // true.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$statusFlags(), false);
    // Null strings are not written here, so the column keeps whatever value the row was created
    // with.
    String nameValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    return rowIndex;
  }

  /**
   * Inserts each object from the iterator once. An object already present in cache, whether from
   * an earlier element or an earlier call sharing the map, is skipped.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserJourney2Realm object = (UserJourney2Realm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, but an existing row with the same uid is reused and overwritten instead of
   * being passed to the duplicate-key call, and its object key is returned.
   */
  public static long insertOrUpdate(Realm realm, UserJourney2Realm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserJourney2Realm.class);
    long tableNativePtr = table.getNativePtr();
    UserJourney2RealmColumnInfo columnInfo = (UserJourney2RealmColumnInfo) realm.getSchema().getColumnInfo(UserJourney2Realm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$statusFlags(), false);
    String nameValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$name();
    // Unlike insert, a null string is written explicitly as null, because the row may be an
    // existing one whose old name must not survive.
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Same de-duplication through cache as the insert overload, applied to insertOrUpdate.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserJourney2Realm object = (UserJourney2Realm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds a plain, unmanaged UserJourney2Realm that holds the current values of a managed one,
   * and returns null past maxDepth or for a null source. The cache keeps the shallowest depth at
   * which each source was seen. Met again at the same or a greater depth, the earlier copy is
   * reused; met shallower, its fields are copied again and minDepth is lowered. For example, a
   * source cached at depth 3 and met at depth 1 gets minDepth 1.
   */
  public static UserJourney2Realm createDetachedCopy(UserJourney2Realm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserJourney2Realm unmanagedObject;
    if (cachedObject == null) {
      // Registered before the fields are copied, so a later lookup of the same source finds this
      // copy.
      unmanagedObject = new UserJourney2Realm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (UserJourney2Realm) cachedObject.object;
      }
      unmanagedObject = (UserJourney2Realm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface realmSource = (com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) realmObject;
    // Each value is read from the managed source and set on the plain copy, with uid copied like
    // any other field.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$isDeleted(realmSource.realmGet$isDeleted());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$statusFlags(realmSource.realmGet$statusFlags());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row with every value of newObject, uid included, passing flags to the
   * builder, and returns realmObject itself, the proxy copyOrUpdate built on that row.
   */
  static UserJourney2Realm update(Realm realm, UserJourney2RealmColumnInfo columnInfo, UserJourney2Realm realmObject, UserJourney2Realm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserJourney2Realm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$isDeleted());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.statusFlagsColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$statusFlags());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) newObject).realmGet$countryCode());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Builds or refreshes an object from a JSONObject. With update set, the uid from the JSON
   * selects an existing row; otherwise, or when none matches, a new object is created with that
   * uid, which must be present as a key. Fields are then applied one by one: absent keys leave the
   * column unchanged, null is allowed only for name and countryCode, and any other null throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("cast")
  public static UserJourney2Realm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    UserJourney2Realm obj = null;
    if (update) {
      Table table = realm.getTable(UserJourney2Realm.class);
      UserJourney2RealmColumnInfo columnInfo = (UserJourney2RealmColumnInfo) realm.getSchema().getColumnInfo(UserJourney2Realm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // JSONObject.isNull is also true when the key is missing, so a JSON object without uid
      // searches for the row whose uid is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserJourney2Realm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_UserJourney2RealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // obj is still null when update is false or no row matched.
    if (obj == null) {
      // Creating a row needs the primary key up front. A JSON null is accepted and creates the row
      // with a null uid.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_UserJourney2RealmRealmProxy) realm.createObjectInternal(UserJourney2Realm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_UserJourney2RealmRealmProxy) realm.createObjectInternal(UserJourney2Realm.class, json.getString("uid"), true, excludeFields);
      }
    }

    // uid is not set again below because the row already carries it.
    final com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) obj;
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
      }
    }
    if (json.has("isDeleted")) {
      if (json.isNull("isDeleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
      } else {
        objProxy.realmSet$isDeleted((boolean) json.getBoolean("isDeleted"));
      }
    }
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        // getInt lets org.json convert the stored number, so a JSON value of 3.9 is accepted and
        // truncated to 3.
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("statusFlags")) {
      if (json.isNull("statusFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'statusFlags' to null.");
      } else {
        objProxy.realmSet$statusFlags((int) json.getInt("statusFlags"));
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("countryCode")) {
      if (json.isNull("countryCode")) {
        objProxy.realmSet$countryCode(null);
      } else {
        objProxy.realmSet$countryCode((String) json.getString("countryCode"));
      }
    }
    return obj;
  }

  /**
   * Parses one JSON object from a stream into a plain UserJourney2Realm, then passes it to
   * realm.copyToRealmOrUpdate, so a matching uid updates the existing row and a new uid creates
   * one. Unknown names are skipped, and the uid key must appear even if its value is null.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static UserJourney2Realm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values read from the stream build up on this unmanaged instance until copyToRealmOrUpdate.
    final UserJourney2Realm obj = new UserJourney2Realm();
    final com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        // Peeking first decides between reading the value and consuming a null token. For
        // non-nullable fields the null is consumed before the exception is thrown.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // Set after both branches, so a JSON null uid still counts as present.
        jsonHasPrimaryKey = true;
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
      } else if (name.equals("isDeleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isDeleted((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
        }
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("statusFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$statusFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'statusFlags' to null.");
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$countryCode(null);
        }
      } else {
        // Values of unrecognised keys, including nested objects or arrays, are skipped whole, so
        // reading continues with the next name.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so uid may appear at any position.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // Copying runs only after parsing succeeds, so a stream error or a null in a required field
    // leaves the realm untouched.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * A valid object prints as UserJourney2Realm = proxy[{id:5},{uid:a1},...,{countryCode:null}],
   * with null strings printed as the word null; an invalid one prints only "Invalid object".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserJourney2Realm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isDeleted:");
    stringBuilder.append(realmGet$isDeleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{statusFlags:");
    stringBuilder.append(realmGet$statusFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns null for a proxy whose context was never injected.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hash built from realm path, table name and object key, mixed with 31 in the usual way. The
   * key's two halves are XORed before narrowing, so key 4294967297 contributes 4294967297 ^ 1 =
   * 4294967296, which narrows to 0. Version and frozen state are left out; this stays consistent
   * with equals, because equal objects still share path, table and key.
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
   * Two proxies are equal only when they have the same class and share realm path, frozen state,
   * realm version, table name and object key. Field values are never compared, so two rows with
   * identical contents stay unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison rejects plain model instances and any other subclass, even if they
    // hold the same data.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_UserJourney2RealmRealmProxy other = (com_welsavo_models_realm_UserJourney2RealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Null-safe comparison: two null paths count as a match.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Objects read at different realm versions are unequal even when they point at the same row.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key settles identity once realm and table agree.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
