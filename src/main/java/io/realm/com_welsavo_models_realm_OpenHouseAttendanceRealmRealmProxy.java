/*
 * Backs OpenHouseAttendanceRealm objects with a row in the Realm table of the same name, reading
 * and writing its ten columns through the column keys held in OpenHouseAttendanceRealmColumnInfo.
 * A proxy is built through the thread-local BaseRealm.objectContext: a caller sets the realm, row,
 * column info and excluded fields, constructs the proxy and clears the context, and
 * realm$injectObjectContext copies those values into proxyState. Data comes in by several routes:
 * copyOrUpdate, copy and update go through OsObjectBuilder; insert and insertOrUpdate write
 * straight into the table with native calls; two JSON readers fill fields from a JSONObject or a
 * JsonReader. Each route finds rows by the string primary key uid and passes an identity cache
 * along, so a UserRealm reached twice, or a cycle back to this object, is written only once.
 * createDetachedCopy goes the other way and builds an unmanaged copy of the object down to a depth
 * limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.OpenHouseAttendanceRealm;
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

/** Realm's generated proxy of OpenHouseAttendanceRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy extends OpenHouseAttendanceRealm
    implements RealmObjectProxy, com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface {

  /**
   * Passed as the first argument of every schema builder call in createExpectedObjectSchemaInfo,
   * for the class and for each of its properties.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    /**
     * Table and schema name of the class, returned by getSimpleClassName; it must match the name
     * looked up in the OpenHouseAttendanceRealmColumnInfo constructor and the name built in
     * createExpectedObjectSchemaInfo.
     */
    public static final String INTERNAL_CLASS_NAME = "OpenHouseAttendanceRealm";
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands back this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key per persisted property. Every getter, setter and bulk writer in this
   * class indexes the row by these keys, never by column name.
   */
  public static final class OpenHouseAttendanceRealmColumnInfo extends ColumnInfo {
    long uidColKey;
    long idColKey;
    long user_idColKey;
    long user_uidColKey;
    long openHouse_idColKey;
    long openHouse_uidColKey;
    long attendingAtColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long userColKey;

    /**
     * super(10) sizes the info for the ten columns added below. Each addColumnDetails call looks
     * up the named property in the "OpenHouseAttendanceRealm" schema and returns its key, so the
     * schema must already contain all ten names.
     */
    OpenHouseAttendanceRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenHouseAttendanceRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.user_uidColKey = addColumnDetails("user_uid", "user_uid", objectSchemaInfo);
      this.openHouse_idColKey = addColumnDetails("openHouse_id", "openHouse_id", objectSchemaInfo);
      this.openHouse_uidColKey = addColumnDetails("openHouse_uid", "openHouse_uid", objectSchemaInfo);
      this.attendingAtColKey = addColumnDetails("attendingAt", "attendingAt", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.userColKey = addColumnDetails("user", "user", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean); the superclass copies the shared details and
     * copy(src, this) then carries over the ten keys.
     */
    OpenHouseAttendanceRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new info carrying the same keys, with mutability set by the argument.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new OpenHouseAttendanceRealmColumnInfo(this, mutable);
    }

    /**
     * Copies all ten keys field by field. Both arguments must be
     * OpenHouseAttendanceRealmColumnInfo, or the casts throw ClassCastException. A column added to
     * this class needs a line here too, or copies will hold a zero key for it.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OpenHouseAttendanceRealmColumnInfo src = (OpenHouseAttendanceRealmColumnInfo) rawSrc;
      final OpenHouseAttendanceRealmColumnInfo dst = (OpenHouseAttendanceRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.user_uidColKey = src.user_uidColKey;
      dst.openHouse_idColKey = src.openHouse_idColKey;
      dst.openHouse_uidColKey = src.openHouse_uidColKey;
      dst.attendingAtColKey = src.attendingAtColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.userColKey = src.userColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs; every accessor below reads through
   * them.
   */
  private OpenHouseAttendanceRealmColumnInfo columnInfo;
  private ProxyState<OpenHouseAttendanceRealm> proxyState;

  /**
   * Marks construction as finished. From then on the setters stop taking the default-value path
   * and write through the bound row after a validity check.
   */
  com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Returns early when proxyState is already set, so a second call keeps the first binding.
   * Otherwise it reads the thread-local context, so it has to run while a caller such as
   * newProxyInstance has that context set.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (OpenHouseAttendanceRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OpenHouseAttendanceRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Each getter follows the same pattern: it calls checkIfValid on the owning realm first, then
   * reads the column for its key from the bound row.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * uid is the primary key. While the object is under construction the incoming value is dropped
   * and the row keeps the key it was created with. After that, any call throws RealmException,
   * even when the value is unchanged.
   */
  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Under construction the value is written only when the context accepts default values, with the
   * trailing argument true, unlike the plain row write used after construction. The other long
   * setters below follow the same two paths.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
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
  public String realmGet$user_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.user_uidColKey);
  }

  /**
   * user_uid is nullable. A null argument becomes setNull on both paths, and any other value
   * becomes setString, so a null never reaches setString.
   */
  @Override
  public void realmSet$user_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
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
  public long realmGet$openHouse_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.openHouse_idColKey);
  }

  @Override
  public void realmSet$openHouse_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.openHouse_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.openHouse_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$openHouse_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.openHouse_uidColKey);
  }

  /**
   * Same null handling as realmSet$user_uid, applied to the openHouse_uid column.
   */
  @Override
  public void realmSet$openHouse_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.openHouse_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.openHouse_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.openHouse_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.openHouse_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$attendingAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.attendingAtColKey);
  }

  @Override
  public void realmSet$attendingAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.attendingAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.attendingAtColKey, value);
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

  /**
   * Returns null when the link column is empty. Otherwise it fetches the linked UserRealm by the
   * object key stored in the link, with an empty excluded-fields list.
   */
  @Override
  public UserRealm realmGet$user() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.userColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(UserRealm.class, proxyState.getRow$realm().getLink(columnInfo.userColKey), false, Collections.<String>emptyList());
  }

  /**
   * Under construction the link is skipped entirely when "user" is in the excluded fields, so a
   * value set during construction cannot overwrite one that a JSON import will set afterwards. An
   * unmanaged user is first copied in with copyToRealmOrUpdate so that a row key exists to link
   * to.
   */
  @Override
  public void realmSet$user(UserRealm value) {
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("user")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.userColKey);
      } else {
        // checkValidObject runs on the linked object before its row key is read.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.userColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    // After construction a null clears the link. Any other value must already be managed and pass
    // checkValidObject, because only its row's object key is stored.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.userColKey);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.userColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Declares ten persisted properties, matching the count of 10 passed to the builder. uid is a
   * nullable string primary key. The four ids and the three timestamps are required integers. The
   * two uid strings are nullable, and user is a link to UserRealm.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OpenHouseAttendanceRealm", false, 10, 0);
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "openHouse_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "openHouse_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "attendingAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedLinkProperty(NO_ALIAS, "user", RealmFieldType.OBJECT, "UserRealm");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys against the given schema. The keys come from that schema and not from
   * the expected schema info above.
   */
  public static OpenHouseAttendanceRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OpenHouseAttendanceRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Sets the thread-local context to the given row and this class's column info, with default
   * values refused and no excluded fields. It constructs the proxy, then clears the context so
   * that a later construction does not pick up this row.
   */
  static com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy obj = new com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed object for the given object, either by reusing it, by updating the row with
   * the same uid when update is true, or by creating a new row.
   */
  public static OpenHouseAttendanceRealm copyOrUpdate(Realm realm, OpenHouseAttendanceRealmColumnInfo columnInfo, OpenHouseAttendanceRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a live, non-frozen proxy that is bound to a realm gets the early checks. A proxy from
    // another thread throws. A proxy already in a realm at the same path is returned as is, with
    // no write.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps source objects to the proxies already made for them in this pass. A hit
    // returns that proxy, which stops cycles and repeated writes of the same object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OpenHouseAttendanceRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // When update is true, the row is found by uid. A null uid is matched with findFirstNull,
    // which is possible because the primary key is nullable. Any other value is matched by string.
    if (canUpdate) {
      Table table = realm.getTable(OpenHouseAttendanceRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // With no matching row, canUpdate falls to false and the object is copied in as a new row,
      // even though update was requested.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The proxy for the existing row is built with the context set, and it is cached before
          // update runs, so links that point back here resolve to it. The finally block clears the
          // context even when construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // The update flag is still passed to copy, so linked UserRealm objects can be updated even
    // when this object itself is new.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from an unmanaged or foreign object. It does not check for an existing row
   * with the same uid; copyOrUpdate makes that choice first.
   */
  public static OpenHouseAttendanceRealm copy(Realm realm, OpenHouseAttendanceRealmColumnInfo columnInfo, OpenHouseAttendanceRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OpenHouseAttendanceRealm) cachedRealmObject;
    }

    // All nine scalar columns, the primary key included, are added to one builder and written in a
    // single createNewObject call. The link is set afterwards through the proxy setter.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OpenHouseAttendanceRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addInteger(columnInfo.openHouse_idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$openHouse_id());
    builder.addString(columnInfo.openHouse_uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$openHouse_uid());
    builder.addInteger(columnInfo.attendingAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$attendingAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    // The new proxy goes into the cache before the user link is resolved. A UserRealm that links
    // back to this object then finds it in the cache and does not copy it a second time.
    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    // A null user clears the link. A cached user is reused. Otherwise the user is copied or
    // updated through its own proxy class with the same update flag, cache and import flags.
    UserRealm userObj = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      realmObjectCopy.realmSet$user(null);
    } else {
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        realmObjectCopy.realmSet$user(cacheuser);
      } else {
        realmObjectCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object as a new row with native table calls, with no proxy built, and returns the
   * row key. A proxy already managed by a realm at this path returns its existing key and writes
   * nothing.
   */
  public static long insert(Realm realm, OpenHouseAttendanceRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OpenHouseAttendanceRealm.class);
    long tableNativePtr = table.getNativePtr();
    OpenHouseAttendanceRealmColumnInfo columnInfo = (OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // insert never overwrites a row. When uid matches an existing row, including a null uid
    // against a row whose key is null, throwDuplicatePrimaryKeyException is called; otherwise a
    // row is created with that key.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the link is written, so a UserRealm that leads back to this object
    // reuses the row and does not insert it again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String user_uidValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user_uid();
    // A null user_uid or openHouse_uid is not written, so the new row keeps the value it was
    // created with for that column.
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.openHouse_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$openHouse_id(), false);
    String openHouse_uidValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$openHouse_uid();
    if (openHouse_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.openHouse_uidColKey, rowIndex, openHouse_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.attendingAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$attendingAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    UserRealm userObj = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user();
    // A cached user key is reused. Otherwise the user is inserted through its own proxy class,
    // which adds its key to the same cache. With no user, the link column is left untouched.
    if (userObj != null) {
      Long cacheuser = cache.get(userObj);
      if (cacheuser == null) {
        cacheuser = com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, userObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped. This covers objects inserted earlier in the loop as
   * a link target, and the same instance appearing twice in the iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OpenHouseAttendanceRealm object = (OpenHouseAttendanceRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Same as insert, except that a row with a matching uid is reused and overwritten instead of
   * causing an error.
   */
  public static long insertOrUpdate(Realm realm, OpenHouseAttendanceRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OpenHouseAttendanceRealm.class);
    long tableNativePtr = table.getNativePtr();
    OpenHouseAttendanceRealmColumnInfo columnInfo = (OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A row is created only when no row has this uid. In both cases the columns below are written
    // onto the row that rowIndex holds.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user_id(), false);
    // Here a null writes an explicit null, unlike insert, so an existing row does not keep a stale
    // user_uid. openHouse_uid and the user link below are handled the same way.
    String user_uidValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.openHouse_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$openHouse_id(), false);
    String openHouse_uidValue = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$openHouse_uid();
    if (openHouse_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.openHouse_uidColKey, rowIndex, openHouse_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.openHouse_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.attendingAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$attendingAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    UserRealm userObj = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) object).realmGet$user();
    if (userObj != null) {
      Long cacheuser = cache.get(userObj);
      if (cacheuser == null) {
        cacheuser = com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, userObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
    } else {
      // With no user, the link is nullified, so a reused row does not keep pointing at an old
      // UserRealm.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.userColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Same skipping rule as the bulk insert, but each object goes through insertOrUpdate.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OpenHouseAttendanceRealm object = (OpenHouseAttendanceRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Returns an unmanaged copy that can be used after the realm closes. It returns null when
   * realmObject is null or currentDepth is past maxDepth. For example, with maxDepth 0 the scalars
   * are copied and user is set to null, because the linked object is asked for at depth 1.
   */
  public static OpenHouseAttendanceRealm createDetachedCopy(OpenHouseAttendanceRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    OpenHouseAttendanceRealm unmanagedObject;
    // The first time an object is seen, it is cached with its depth before any field is copied, so
    // a cycle back to it returns the cached copy and does not recurse forever.
    if (cachedObject == null) {
      unmanagedObject = new OpenHouseAttendanceRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (OpenHouseAttendanceRealm) cachedObject.object;
      }
      // When the object is reached again at a shallower depth, the same unmanaged instance is
      // filled again and minDepth is lowered. For example, an object first reached at depth 2 and
      // then at depth 1 gets its links copied one level deeper than before.
      unmanagedObject = (OpenHouseAttendanceRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$user_uid(realmSource.realmGet$user_uid());
    unmanagedCopy.realmSet$openHouse_id(realmSource.realmGet$openHouse_id());
    unmanagedCopy.realmSet$openHouse_uid(realmSource.realmGet$openHouse_uid());
    unmanagedCopy.realmSet$attendingAt(realmSource.realmGet$attendingAt());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    // The user link recurses at currentDepth + 1 with the shared cache, so maxDepth limits the
    // whole chain of links.
    unmanagedCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every field of newObject and returns
   * realmObject. Unlike copy, the link goes into the same builder, so all ten columns are written
   * in one updateExistingTopLevelObject call.
   */
  static OpenHouseAttendanceRealm update(Realm realm, OpenHouseAttendanceRealmColumnInfo columnInfo, OpenHouseAttendanceRealm realmObject, OpenHouseAttendanceRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OpenHouseAttendanceRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addInteger(columnInfo.openHouse_idColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$openHouse_id());
    builder.addString(columnInfo.openHouse_uidColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$openHouse_uid());
    builder.addInteger(columnInfo.attendingAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$attendingAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    // A null user writes a null link. A cached user is reused. Otherwise the user is copied or
    // updated with update fixed to true.
    UserRealm userObj = ((com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      builder.addNull(columnInfo.userColKey);
    } else {
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        builder.addObject(columnInfo.userColKey, cacheuser);
      } else {
        builder.addObject(columnInfo.userColKey, com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, true, cache, flags));
      }
    }

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Fills an object from a JSONObject. Keys absent from the JSON leave the field as it is: the
   * existing value when an update finds a row, and the creation default otherwise.
   */
  @SuppressWarnings("cast")
  public static OpenHouseAttendanceRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // When the JSON has a user key, "user" is excluded during construction, so realmSet$user skips
    // any default value and the JSON value set below is the only write to the link.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("user")) {
      excludeFields.add("user");
    }
    OpenHouseAttendanceRealm obj = null;
    if (update) {
      Table table = realm.getTable(OpenHouseAttendanceRealm.class);
      OpenHouseAttendanceRealmColumnInfo columnInfo = (OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // json.isNull is also true when the uid key is missing, so an update without a uid looks for
      // the row whose key is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // With no row found, or with update false, a uid key must be present, as a value or an
    // explicit null. A new object is then created with that key, or with a null key when the JSON
    // value is null.
    if (obj == null) {
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy) realm.createObjectInternal(OpenHouseAttendanceRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy) realm.createObjectInternal(OpenHouseAttendanceRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) obj;
    // Required integer fields throw IllegalArgumentException on an explicit JSON null; a missing
    // key is skipped. Fields set before the throw stay written on the object.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    // Nullable strings take a JSON null as a null value.
    if (json.has("user_uid")) {
      if (json.isNull("user_uid")) {
        objProxy.realmSet$user_uid(null);
      } else {
        objProxy.realmSet$user_uid((String) json.getString("user_uid"));
      }
    }
    if (json.has("openHouse_id")) {
      if (json.isNull("openHouse_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'openHouse_id' to null.");
      } else {
        objProxy.realmSet$openHouse_id((long) json.getLong("openHouse_id"));
      }
    }
    if (json.has("openHouse_uid")) {
      if (json.isNull("openHouse_uid")) {
        objProxy.realmSet$openHouse_uid(null);
      } else {
        objProxy.realmSet$openHouse_uid((String) json.getString("openHouse_uid"));
      }
    }
    if (json.has("attendingAt")) {
      if (json.isNull("attendingAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'attendingAt' to null.");
      } else {
        objProxy.realmSet$attendingAt((long) json.getLong("attendingAt"));
      }
    }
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
    // A nested user object is created or updated through its own proxy class with the same update
    // flag. A JSON null clears the link.
    if (json.has("user")) {
      if (json.isNull("user")) {
        objProxy.realmSet$user(null);
      } else {
        UserRealm userObj = com_welsavo_models_realm_UserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
        objProxy.realmSet$user(userObj);
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged OpenHouseAttendanceRealm, in whatever
   * key order the stream has, then copies it in with copyToRealmOrUpdate. Unlike the JSONObject
   * reader, no row is looked up first.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static OpenHouseAttendanceRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final OpenHouseAttendanceRealm obj = new OpenHouseAttendanceRealm();
    final com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        // A uid given as JSON null still counts as having the primary key; only a missing uid key
        // fails the check after the loop.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before the throw, but the exception ends parsing, so the
          // reader is left partway through the object.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("user_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$user_uid(null);
        }
      } else if (name.equals("openHouse_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$openHouse_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'openHouse_id' to null.");
        }
      } else if (name.equals("openHouse_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$openHouse_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$openHouse_uid(null);
        }
      } else if (name.equals("attendingAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$attendingAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'attendingAt' to null.");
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
      } else if (name.equals("user")) {
        // A nested user is read from the same reader by its own proxy class, which consumes that
        // whole nested object before the loop moves to the next name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$user(null);
        } else {
          UserRealm userObj = com_welsavo_models_realm_UserRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$user(userObj);
        }
      } else {
        // Unknown keys are skipped, with any nested value they carry, so extra JSON fields do not
        // fail the import.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check runs only after the whole object has been read. For example, a stream with only
    // "id":1 is read to its end and then throws.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // The object is saved through copyToRealmOrUpdate, so an existing row with the same uid is
    // overwritten, not duplicated.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Builds a text of each field in declaration order, for example "OpenHouseAttendanceRealm =
   * proxy[{uid:a},{id:1},...,{user:null}]".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object prints "Invalid object" and no getter runs.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("OpenHouseAttendanceRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_uid:");
    stringBuilder.append(realmGet$user_uid() != null ? realmGet$user_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{openHouse_id:");
    stringBuilder.append(realmGet$openHouse_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{openHouse_uid:");
    stringBuilder.append(realmGet$openHouse_uid() != null ? realmGet$openHouse_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attendingAt:");
    stringBuilder.append(realmGet$attendingAt());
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
    stringBuilder.append("{user:");
    // A linked user prints only as the type name "UserRealm", so the linked object's fields are
    // never read.
    stringBuilder.append(realmGet$user() != null ? "UserRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the realm path, table name and object key with the usual 17/31 scheme, so the hash
   * depends on which row the proxy points at and not on any field value.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int by XOR of its high and low halves; a key of 5 contributes
    // 5, because its high half is 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are of the same class, point to the same realm path, have
   * the same frozen state, are at the same version, and point to the same table and object key.
   * Field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy other = (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live proxy of the same row are not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies from two frozen versions of the same realm are not equal, even when they point at
    // the same row.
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
