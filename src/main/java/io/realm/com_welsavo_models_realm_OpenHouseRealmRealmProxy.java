/*
 * Maps the OpenHouseRealm model onto a Realm table row through a proxy subclass whose accessors
 * read and write the row via a per-object ProxyState. Static helpers copy, update, insert, detach
 * and JSON-import such objects. Each proxy is built while a thread-local object context holds the
 * Realm, row, column keys and default-value settings, and realm$injectObjectContext copies them
 * into the instance, so callers set that context before construction and clear it after. Column
 * keys are resolved by name into OpenHouseRealmColumnInfo against the schema from
 * createExpectedObjectSchemaInfo, with uid as the string primary key. The attendees column links
 * to OpenHouseAttendanceRealm rows, and every list element is handed to the attendance proxy's
 * matching helper, with one identity cache passed through each copy or insert call so an object
 * reached twice is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.OpenHouseAttendanceRealm;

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

/** Realm's generated proxy of OpenHouseRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_OpenHouseRealmRealmProxy extends OpenHouseRealm
    implements RealmObjectProxy, com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface {

  /**
   * Passed as the alias argument to every schema builder call below.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the internal class name, which getSimpleClassName returns; it is the same class name
   * used to build the schema and to look up column keys.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "OpenHouseRealm";
  }

  /**
   * Built once when the class is initialised and then shared by every caller of
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches the column key of each of the twelve persisted properties, so accessors never look a
   * column up by name. Every key field must be set in the schema constructor and copied in
   * copy(src, dst), or a copied ColumnInfo would carry a stale key.
   */
  public static final class OpenHouseRealmColumnInfo extends ColumnInfo {
    long uidColKey;
    long idColKey;
    long listing_idColKey;
    long listing_uidColKey;
    long startAtColKey;
    long endAtColKey;
    long descriptionColKey;
    long numberOfViewsColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long isDeletedColKey;
    long attendeesColKey;

    /**
     * Resolves each column key by its property name in the OpenHouseRealm object schema. The names
     * must match those registered in createExpectedObjectSchemaInfo, or the lookup cannot find the
     * column.
     */
    OpenHouseRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 12 passed here matches the number of addColumnDetails calls below; a new property must
      // raise both.
      super(12);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenHouseRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.listing_idColKey = addColumnDetails("listing_id", "listing_id", objectSchemaInfo);
      this.listing_uidColKey = addColumnDetails("listing_uid", "listing_uid", objectSchemaInfo);
      this.startAtColKey = addColumnDetails("startAt", "startAt", objectSchemaInfo);
      this.endAtColKey = addColumnDetails("endAt", "endAt", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.numberOfViewsColKey = addColumnDetails("numberOfViews", "numberOfViews", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.isDeletedColKey = addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
      this.attendeesColKey = addColumnDetails("attendees", "attendees", objectSchemaInfo);
    }

    /**
     * Builds a copy of another ColumnInfo with the given mutability; the key fields come from
     * copy(src, this), because the superclass constructor only handles the shared state.
     */
    OpenHouseRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Supports ColumnInfo's own copying by returning a new instance of this subclass, so the typed
     * key fields survive the copy.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new OpenHouseRealmColumnInfo(this, mutable);
    }

    /**
     * Both casts assume the arguments are OpenHouseRealmColumnInfo instances, so passing another
     * model's ColumnInfo fails with ClassCastException. Each of the twelve keys is copied one by
     * one.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OpenHouseRealmColumnInfo src = (OpenHouseRealmColumnInfo) rawSrc;
      final OpenHouseRealmColumnInfo dst = (OpenHouseRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.listing_idColKey = src.listing_idColKey;
      dst.listing_uidColKey = src.listing_uidColKey;
      dst.startAtColKey = src.startAtColKey;
      dst.endAtColKey = src.endAtColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.numberOfViewsColKey = src.numberOfViewsColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.isDeletedColKey = src.isDeletedColKey;
      dst.attendeesColKey = src.attendeesColKey;
    }
  }

  /**
   * Set by realm$injectObjectContext from the thread-local context; every accessor reads its
   * column keys from here.
   */
  private OpenHouseRealmColumnInfo columnInfo;
  /**
   * Holds the Realm, row and construction flags of this object; it is null until
   * realm$injectObjectContext runs.
   */
  private ProxyState<OpenHouseRealm> proxyState;
  /**
   * Lazily built wrapper over the attendees link list; realmSet$attendees resets it to null so the
   * next read builds a fresh wrapper.
   */
  private RealmList<OpenHouseAttendanceRealm> attendeesRealmList;

  /**
   * The body dereferences proxyState, so realm$injectObjectContext must already have filled it,
   * which needs the thread-local object context set, as newProxyInstance and copyOrUpdate do. Once
   * construction is marked finished, the setters stop treating writes as default values.
   */
  com_welsavo_models_realm_OpenHouseRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, column info, default-value flag and excluded fields from the
   * thread-local object context into this instance.
   */
  @Override
  public void realm$injectObjectContext() {
    // Keeps a second call from replacing state that is already bound.
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread, so it must be set on the calling thread just before the proxy is
    // constructed; the cast assumes the context carries this model's column info.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (OpenHouseRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OpenHouseRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Validates the Realm before each row read; the same check-then-read pattern backs every scalar
   * getter here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * The primary key can never change on a managed object. During construction the call is ignored
   * whatever the default-value flag says, because the key is written when the row is created.
   */
  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    // The Realm is validated before throwing, so a closed or invalid Realm reports that failure
    // rather than the primary-key message.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  /**
   * Reads a required integer column, so no null case is handled; the cast on the result is a
   * no-op.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Two paths: during construction the write is a default value, applied only when the context
   * allows defaults; afterwards it is a normal validated row write. The long and boolean setters
   * below follow the same shape.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false, for example when newProxyInstance binds an existing row,
      // field initialisers run during construction must not overwrite stored data, so they are
      // dropped.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Writes through the table with the trailing flag set to true, marking the value as a
      // default rather than an ordinary change.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // Ordinary writes after construction require a valid Realm, which checkIfValid enforces first.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$listing_id() {
    proxyState.getRealm$realm().checkIfValid();
    // Same required-integer read as id.
    return (long) proxyState.getRow$realm().getLong(columnInfo.listing_idColKey);
  }

  @Override
  public void realmSet$listing_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.listing_idColKey, row.getObjectKey(), value, true);
      return;
    }

    // Post-construction write path for listing_id, validated first like id.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listing_idColKey, value);
  }

  /**
   * listing_uid is a nullable string column, so this can return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$listing_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.listing_uidColKey);
  }

  /**
   * Nullable string setter: null is written as an explicit null in both the construction and
   * normal paths instead of being passed to setString.
   */
  @Override
  public void realmSet$listing_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // A null default must go through setNull at table level; the string setter is not used for
      // null here.
      if (value == null) {
        row.getTable().setNull(columnInfo.listing_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.listing_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // After construction a null value also clears the column through setNull.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listing_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listing_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$startAt() {
    proxyState.getRealm$realm().checkIfValid();
    // startAt is a required integer column, read like id.
    return (long) proxyState.getRow$realm().getLong(columnInfo.startAtColKey);
  }

  @Override
  public void realmSet$startAt(long value) {
    // Construction path for startAt, same rules as id: skipped unless defaults are accepted.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.startAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.startAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$endAt() {
    proxyState.getRealm$realm().checkIfValid();
    // endAt is a required integer column; its setter follows the id pattern.
    return (long) proxyState.getRow$realm().getLong(columnInfo.endAtColKey);
  }

  @Override
  public void realmSet$endAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.endAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.endAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    // description is nullable, so the returned value may be null.
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  /**
   * Same null handling as realmSet$listing_uid, on the description column.
   */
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
  public long realmGet$numberOfViews() {
    proxyState.getRealm$realm().checkIfValid();
    // numberOfViews is a required integer; its setter below uses the id pattern.
    return (long) proxyState.getRow$realm().getLong(columnInfo.numberOfViewsColKey);
  }

  @Override
  public void realmSet$numberOfViews(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfViewsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfViewsColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    // createdAt and updatedAt are required integer columns with the same getter and setter shape
    // as id.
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
   * isDeleted is a required boolean column, so it always reads as true or false.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isDeleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeletedColKey);
  }

  /**
   * Boolean version of the id setter: a default write during construction, a validated row write
   * afterwards.
   */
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

  /**
   * Returns the same wrapper on repeated calls until realmSet$attendees clears the cache. The
   * Realm is validated even when the cached list is returned.
   */
  @Override
  public RealmList<OpenHouseAttendanceRealm> realmGet$attendees() {
    proxyState.getRealm$realm().checkIfValid();
    if (attendeesRealmList != null) {
      return attendeesRealmList;
    }
    // The wrapper is built over the row's link list, so reads and changes through it go straight
    // to the stored links.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attendeesColKey);
    attendeesRealmList = new RealmList<OpenHouseAttendanceRealm>(OpenHouseAttendanceRealm.class, osList, proxyState.getRealm$realm());
    return attendeesRealmList;
  }

  /**
   * Replaces every link in the attendees column with the given list's objects in order; null
   * leaves the column empty. During construction the list may first be converted into managed
   * objects, and control then falls through to the same write path used after construction.
   */
  @Override
  public void realmSet$attendees(RealmList<OpenHouseAttendanceRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Excluded fields are skipped during construction; createOrUpdateUsingJsonObject excludes
      // attendees when its JSON has that key, so a default list cannot precede the JSON value.
      if (proxyState.getExcludeFields$realm().contains("attendees")) {
        return;
      }
      // An unmanaged list is rebuilt with managed elements so every element has a row key to link.
      // For example, an unmanaged list [a, b] where only b is managed becomes
      // [copyToRealmOrUpdate(a), b].
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<OpenHouseAttendanceRealm> original = value;
        value = new RealmList<OpenHouseAttendanceRealm>();
        for (OpenHouseAttendanceRealm item : original) {
          // Null and already-managed elements pass through unchanged; only unmanaged ones are
          // copied into the Realm.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    // Reached both after construction and by the construction path above, which does not return
    // once it has prepared the list.
    proxyState.getRealm$realm().checkIfValid();
    // Drops the cached wrapper so the next realmGet$attendees builds one over the rewritten list.
    attendeesRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attendeesColKey);
    // The items are copied before removeAll, so passing in the list returned by
    // realmGet$attendees, which wraps this same link list, does not lose its items when the column
    // is cleared.
    List<OpenHouseAttendanceRealm> items = (value == null) ? null : new ArrayList<OpenHouseAttendanceRealm>(value);
    // Clears the existing links first, so the result is a replacement and never an append.
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (OpenHouseAttendanceRealm linkedObject : items) {
      // Each element is checked by proxyState before its object key is linked, and the cast that
      // follows requires it to be a managed proxy.
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Describes the table this proxy expects: twelve persisted properties in a fixed order, matching
   * the column names read by OpenHouseRealmColumnInfo.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 12 equals the number of persisted properties added below, including the attendees link.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OpenHouseRealm", false, 12, 0);
    // uid is the primary key and is not marked required, so it may be null; copyOrUpdate and
    // insert therefore search with findFirstNull for a null key.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listing_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // listing_uid and description are the only nullable non-key strings; every integer and the
    // boolean are required, which is why the JSON readers reject null for them.
    builder.addPersistedProperty(NO_ALIAS, "listing_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "startAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "endAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfViews", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isDeleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // attendees is a list of links to the OpenHouseAttendanceRealm class rather than a stored
    // value.
    builder.addPersistedLinkProperty(NO_ALIAS, "attendees", RealmFieldType.LIST, "OpenHouseAttendanceRealm");
    return builder.build();
  }

  /**
   * Returns the schema built once at class initialisation.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds column info against a live schema, resolving each key by name.
   */
  public static OpenHouseRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OpenHouseRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the internal class name held by ClassNameHelper.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The context is set with defaults refused and no
   * exclusions, so setters invoked during construction leave the row untouched; it is cleared once
   * the proxy holds its state.
   */
  static com_welsavo_models_realm_OpenHouseRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The column info comes from the Realm's schema for OpenHouseRealm, not from a caller, so the
    // keys match that Realm's table.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(OpenHouseRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_OpenHouseRealmRealmProxy obj = new com_welsavo_models_realm_OpenHouseRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed OpenHouseRealm for object. A live proxy from the same Realm file is returned
   * as is; otherwise, with update true, a row whose uid matches is overwritten through update, and
   * in every other case a new row is created through copy. The cache maps source objects to their
   * managed results so repeats and cycles resolve to one row.
   */
  public static OpenHouseRealm copyOrUpdate(Realm realm, OpenHouseRealmColumnInfo columnInfo, OpenHouseRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a live, unfrozen proxy bound to a Realm takes this shortcut; unmanaged and frozen
    // objects are treated as plain data to copy.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Managed objects are tied to their Realm's thread, so an object from another thread's Realm
      // is rejected instead of read.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same file and thread means the object is already stored here. A proxy from a different
      // file falls through and is copied like unmanaged data.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // An object already handled in this call returns its earlier result instead of writing a
    // second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OpenHouseRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_OpenHouseRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update false no lookup is made, so copy creates the row and a uid that already exists
    // is left to the object builder to handle.
    if (canUpdate) {
      Table table = realm.getTable(OpenHouseRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid is a valid key here, so it is searched for with findFirstNull instead of a
      // string match.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // No row holds this uid, so the update request becomes a plain copy.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds a proxy to the matching row with defaults refused, so construction does not
          // alter the stored values before update writes the new ones.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_OpenHouseRealmRealmProxy();
          // Cached before update runs, so a cycle leading back to object through attendees
          // resolves to this proxy instead of recursing.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Example: with update true and a stored row whose uid is "a", a source with uid "a" goes to
    // update; a source with uid "b" goes to copy.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's field values, wraps it in a proxy and then links its
   * attendees. The scalar columns are set in one builder call; the list is set afterwards, because
   * its elements may themselves need copying.
   */
  public static OpenHouseRealm copy(Realm realm, OpenHouseRealmColumnInfo columnInfo, OpenHouseRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OpenHouseRealm) cachedRealmObject;
    }

    // The flags given to the builder are the caller's import flags for this copy.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OpenHouseRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.listing_idColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$listing_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addInteger(columnInfo.startAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$startAt());
    builder.addInteger(columnInfo.endAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$endAt());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.numberOfViewsColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$numberOfViews());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$isDeleted());

    // The row is created with all scalar fields at once, including the uid primary key, and then
    // wrapped through newProxyInstance.
    com_welsavo_models_realm_OpenHouseRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached before the attendees are copied, so an attendance object that points back to this
    // object finds the copy instead of starting another.
    cache.put(newObject, realmObjectCopy);

    // The list is read from the source object; each element reuses a cached result or is passed to
    // the attendance proxy's copyOrUpdate with the same update flag and cache.
    RealmList<OpenHouseAttendanceRealm> attendeesList = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$attendees();
    if (attendeesList != null) {
      RealmList<OpenHouseAttendanceRealm> attendeesManaged = new RealmList<OpenHouseAttendanceRealm>();
      for (OpenHouseAttendanceRealm attendeesItem : attendeesList) {
        // The cache holds managed results, so a hit can be linked directly.
        OpenHouseAttendanceRealm cacheattendees = (OpenHouseAttendanceRealm) cache.get(attendeesItem);
        if (cacheattendees != null) {
          attendeesManaged.add(cacheattendees);
        } else {
          attendeesManaged.add(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class), attendeesItem, update, cache, flags));
        }
      }
      realmObjectCopy.realmSet$attendees(attendeesManaged);
    } else {
      // A null source list leaves the new row's attendees column empty.
      realmObjectCopy.realmSet$attendees(null);
    }

    return realmObjectCopy;
  }

  /**
   * Writes object into a new row without building proxies and returns the row's object key. A live
   * proxy from the same Realm file returns its own key unchanged. A uid that already exists makes
   * the insert fail; insertOrUpdate is the overwriting form.
   */
  public static long insert(Realm realm, OpenHouseRealm object, Map<RealmModel,Long> cache) {
    // Unlike copyOrUpdate there is no thread check here; a same-file proxy simply reports its
    // existing key.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OpenHouseRealm.class);
    long tableNativePtr = table.getNativePtr();
    OpenHouseRealmColumnInfo columnInfo = (OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    // Null uid is searched with findFirstNull, since the key column is nullable.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // The row is created with its primary key already set, so the remaining columns are written by
    // key below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // A match means the uid is taken; this call throws, and the row is not written.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the attendees are inserted, so a cycle back to this object reuses the key
    // instead of inserting again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    String listing_uidValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$listing_uid();
    // A null string is skipped instead of written, leaving the new row's value as created.
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.startAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$startAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$endAt(), false);
    String descriptionValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfViewsColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$numberOfViews(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    // The row is new, so its link list is not cleared before items are appended.
    OsList attendeesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attendeesColKey);
    RealmList<OpenHouseAttendanceRealm> attendeesList = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$attendees();
    if (attendeesList != null) {
      for (OpenHouseAttendanceRealm attendeesItem : attendeesList) {
        // An attendance object already written in this batch reuses its key; otherwise it is
        // inserted through the attendance proxy, which shares this cache.
        Long cacheItemIndexattendees = cache.get(attendeesItem);
        if (cacheItemIndexattendees == null) {
          cacheItemIndexattendees = com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insert(realm, attendeesItem, cache);
        }
        attendeesOsList.addRow(cacheItemIndexattendees);
      }
    }
    return rowIndex;
  }

  /**
   * Inserts each object in iteration order, skipping any already in the cache, for example one
   * reached earlier through another object's attendees. The cast assumes every element is an
   * OpenHouseRealm.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OpenHouseRealm object = (OpenHouseRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row with the same uid is reused and overwritten instead of rejected. Every
   * column is rewritten, nulls included, and the attendees list is rebuilt from scratch, so the
   * stored row ends up matching object.
   */
  public static long insertOrUpdate(Realm realm, OpenHouseRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OpenHouseRealm.class);
    long tableNativePtr = table.getNativePtr();
    OpenHouseRealmColumnInfo columnInfo = (OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing uid creates a row; an existing one is overwritten in place.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    String listing_uidValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$listing_uid();
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    } else {
      // Unlike insert, a null string is written as null, so an older value in a reused row is
      // cleared.
      Table.nativeSetNull(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.startAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$startAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$endAt(), false);
    String descriptionValue = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfViewsColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$numberOfViews(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    OsList attendeesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attendeesColKey);
    // The reused row may hold old links; clearing them first makes the list match object's
    // attendees exactly.
    attendeesOsList.removeAll();
    RealmList<OpenHouseAttendanceRealm> attendeesList = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) object).realmGet$attendees();
    if (attendeesList != null) {
      for (OpenHouseAttendanceRealm attendeesItem : attendeesList) {
        Long cacheItemIndexattendees = cache.get(attendeesItem);
        if (cacheItemIndexattendees == null) {
          // Attendance objects go through the attendance proxy's insertOrUpdate, so they too
          // overwrite rows with matching keys.
          cacheItemIndexattendees = com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insertOrUpdate(realm, attendeesItem, cache);
        }
        attendeesOsList.addRow(cacheItemIndexattendees);
      }
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, skipping objects already written through another object's
   * attendees.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OpenHouseRealm object = (OpenHouseRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged OpenHouseRealm holding realmObject's field values, following attendees
   * links up to maxDepth levels. The cache maps each managed object to its unmanaged copy and the
   * shallowest depth it was copied at, so shared and cyclic references map to one copy.
   */
  public static OpenHouseRealm createDetachedCopy(OpenHouseRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth, or for a null input, the result is null instead of a copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    OpenHouseRealm unmanagedObject;
    // The first encounter creates the copy and records its depth before any field is read, so a
    // cycle back to this object hits the cache.
    if (cachedObject == null) {
      unmanagedObject = new OpenHouseRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (OpenHouseRealm) cachedObject.object;
      }
      // Example: an object first copied at depth 2 with maxDepth 2 got no attendees; met again at
      // depth 1, it is refilled here with minDepth set to 1, so its list is now copied.
      unmanagedObject = (OpenHouseRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) realmObject;
    // The scalar fields are copied one by one through the unmanaged object's setters.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$listing_id(realmSource.realmGet$listing_id());
    unmanagedCopy.realmSet$listing_uid(realmSource.realmGet$listing_uid());
    unmanagedCopy.realmSet$startAt(realmSource.realmGet$startAt());
    unmanagedCopy.realmSet$endAt(realmSource.realmGet$endAt());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$numberOfViews(realmSource.realmGet$numberOfViews());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$isDeleted(realmSource.realmGet$isDeleted());
    // At the depth limit the list is set to null instead of copying attendees that would go beyond
    // maxDepth.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$attendees(null);
    } else {
      RealmList<OpenHouseAttendanceRealm> managedattendeesList = realmSource.realmGet$attendees();
      // A new unmanaged list is attached before it is filled; each attendee is detached at depth +
      // 1 through the attendance proxy with the shared cache.
      RealmList<OpenHouseAttendanceRealm> unmanagedattendeesList = new RealmList<OpenHouseAttendanceRealm>();
      unmanagedCopy.realmSet$attendees(unmanagedattendeesList);
      for (OpenHouseAttendanceRealm item : managedattendeesList) {
        unmanagedattendeesList.add(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with newObject's values, attendees included,
   * and returns realmObject. The list always replaces the stored links; a null source list becomes
   * an empty one.
   */
  static OpenHouseRealm update(Realm realm, OpenHouseRealmColumnInfo columnInfo, OpenHouseRealm realmObject, OpenHouseRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OpenHouseRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.listing_idColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$listing_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addInteger(columnInfo.startAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$startAt());
    builder.addInteger(columnInfo.endAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$endAt());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.numberOfViewsColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$numberOfViews());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$isDeleted());

    // Attendees are resolved to managed objects first: cached results are reused, and the rest go
    // through the attendance proxy's copyOrUpdate with update true, so matching attendance rows
    // are overwritten as well.
    RealmList<OpenHouseAttendanceRealm> attendeesList = ((com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) newObject).realmGet$attendees();
    RealmList<OpenHouseAttendanceRealm> attendeesManagedCopy = new RealmList<OpenHouseAttendanceRealm>();
    if (attendeesList != null) {
      for (OpenHouseAttendanceRealm attendeesItem : attendeesList) {
        OpenHouseAttendanceRealm cacheattendees = (OpenHouseAttendanceRealm) cache.get(attendeesItem);
        if (cacheattendees != null) {
          attendeesManagedCopy.add(cacheattendees);
        } else {
          attendeesManagedCopy.add(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseAttendanceRealm.class), attendeesItem, true, cache, flags));
        }
      }
    }
    // Passes the full managed list to the builder together with the scalar columns.
    builder.addObjectList(columnInfo.attendeesColKey, attendeesManagedCopy);

    // Writes the builder's values into the existing row matched by the uid added above;
    // realmObject already points at that row, so it is returned unchanged.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or, with update true, finds by uid and modifies an OpenHouseRealm from a JSON object,
   * returning the managed proxy. Keys absent from the JSON leave existing values (or defaults for
   * a new row) unchanged. A null for a required field throws, and fields set before that point
   * keep their new values.
   */
  @SuppressWarnings("cast")
  public static OpenHouseRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Excluding attendees when the JSON supplies it keeps createObjectInternal from writing a
    // default list that the JSON value would then replace.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("attendees")) {
      excludeFields.add("attendees");
    }
    OpenHouseRealm obj = null;
    // Only an update looks for an existing row; with update false a new row is always requested.
    if (update) {
      Table table = realm.getTable(OpenHouseRealm.class);
      OpenHouseRealmColumnInfo columnInfo = (OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // org.json's isNull is also true when the key is absent, so a missing uid searches for the
      // row with a null key.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds a proxy to the found row with defaults refused, so construction leaves its
          // stored values alone.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OpenHouseRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_OpenHouseRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Without a matching row a new one is created, and the key must be present in the JSON to do
      // so.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      // A JSON null uid creates a row with a null primary key, which the nullable key column
      // allows.
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_OpenHouseRealmRealmProxy) realm.createObjectInternal(OpenHouseRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_OpenHouseRealmRealmProxy) realm.createObjectInternal(OpenHouseRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) obj;
    // Required fields follow one rule: absent means untouched, null means
    // IllegalArgumentException, anything else is written. For example, {"uid":"a","id":null}
    // throws here after the row for "a" is found or created.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("listing_id")) {
      if (json.isNull("listing_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listing_id' to null.");
      } else {
        objProxy.realmSet$listing_id((long) json.getLong("listing_id"));
      }
    }
    // Nullable strings accept a JSON null and store it as null.
    if (json.has("listing_uid")) {
      if (json.isNull("listing_uid")) {
        objProxy.realmSet$listing_uid(null);
      } else {
        objProxy.realmSet$listing_uid((String) json.getString("listing_uid"));
      }
    }
    if (json.has("startAt")) {
      if (json.isNull("startAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'startAt' to null.");
      } else {
        objProxy.realmSet$startAt((long) json.getLong("startAt"));
      }
    }
    if (json.has("endAt")) {
      if (json.isNull("endAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'endAt' to null.");
      } else {
        objProxy.realmSet$endAt((long) json.getLong("endAt"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    if (json.has("numberOfViews")) {
      if (json.isNull("numberOfViews")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfViews' to null.");
      } else {
        objProxy.realmSet$numberOfViews((long) json.getLong("numberOfViews"));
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
    if (json.has("isDeleted")) {
      if (json.isNull("isDeleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
      } else {
        objProxy.realmSet$isDeleted((boolean) json.getBoolean("isDeleted"));
      }
    }
    // A JSON null clears the links; an array replaces them with one attendance object per element,
    // in array order.
    if (json.has("attendees")) {
      if (json.isNull("attendees")) {
        objProxy.realmSet$attendees(null);
      } else {
        RealmList<OpenHouseAttendanceRealm> attendeesItems = new RealmList<OpenHouseAttendanceRealm>();
        JSONArray array = json.getJSONArray("attendees");
        for (int i = 0; i < array.length(); i++) {
          // Each element goes through the attendance proxy's createOrUpdateUsingJsonObject with
          // the same update flag, so attendees are matched by their own keys too.
          attendeesItems.add(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$attendees(attendeesItems);
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged OpenHouseRealm, then stores it with
   * copyToRealmOrUpdate, so an existing row with the same uid is overwritten. Unknown keys are
   * skipped, and the object must contain a uid key, even a null one.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static OpenHouseRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values are gathered on a plain unmanaged object first; nothing reaches the Realm until the
    // whole object has been read.
    final OpenHouseRealm obj = new OpenHouseRealm();
    final com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        // Each branch peeks for null before reading, because nextString or nextLong would fail on
        // a null token.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // Set whether the uid was a string or null; only an absent key fails the check after the
        // loop.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before throwing, leaving the reader past this value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("listing_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listing_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listing_id' to null.");
        }
      } else if (name.equals("listing_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listing_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$listing_uid(null);
        }
      } else if (name.equals("startAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$startAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'startAt' to null.");
        }
      } else if (name.equals("endAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$endAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'endAt' to null.");
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else if (name.equals("numberOfViews")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfViews((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfViews' to null.");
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
      } else if (name.equals("isDeleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isDeleted((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
        }
      } else if (name.equals("attendees")) {
        // A null list stores null on the unmanaged object; otherwise an empty list is attached and
        // each array element is parsed through the attendance proxy's stream reader and appended
        // in order.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$attendees(null);
        } else {
          objProxy.realmSet$attendees(new RealmList<OpenHouseAttendanceRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            OpenHouseAttendanceRealm item = com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$attendees().add(item);
          }
          reader.endArray();
        }
      } else {
        // Keys this model does not know have their whole value skipped, nested objects or arrays
        // included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the object is fully read, so a missing uid fails once the reader has
    // passed the closing brace.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // The attendees read above are unmanaged, and copyToRealmOrUpdate stores them along with this
    // object.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Renders each field in schema order, with null strings as the text null and attendees as a
   * count only. Example: OpenHouseRealm =
   * proxy[{uid:a},{id:1},...,{attendees:RealmList<OpenHouseAttendanceRealm>[2]}].
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object returns a fixed text instead of reading its row, which would fail.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("OpenHouseRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing_id:");
    stringBuilder.append(realmGet$listing_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing_uid:");
    stringBuilder.append(realmGet$listing_uid() != null ? realmGet$listing_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startAt:");
    stringBuilder.append(realmGet$startAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endAt:");
    stringBuilder.append(realmGet$endAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfViews:");
    stringBuilder.append(realmGet$numberOfViews());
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
    stringBuilder.append("{isDeleted:");
    stringBuilder.append(realmGet$isDeleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attendees:");
    // Only the size is printed, so the linked attendance objects are not rendered.
    stringBuilder.append("RealmList<OpenHouseAttendanceRealm>[" + realmGet$attendees().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes this object's Realm and row to helpers such as copyOrUpdate and insert, which use it
   * to spot proxies already stored.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the Realm file path, table name and object key, the values equals compares apart from
   * frozen state and version, so equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int. Example: objKey 0x100000002 gives objKey >>> 32 = 1, the
    // XOR is 0x100000003, and the int cast keeps 3.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are the same class, come from the same Realm file with
   * the same frozen state and version, and point at the same row of the same table.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass equality means an unmanaged OpenHouseRealm never equals a proxy, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_OpenHouseRealmRealmProxy other = (com_welsavo_models_realm_OpenHouseRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live view of the same row are not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Differing versions make two views of the same row unequal, for example a frozen copy taken
    // before a later write.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Table name and object key together identify the row within the file.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
