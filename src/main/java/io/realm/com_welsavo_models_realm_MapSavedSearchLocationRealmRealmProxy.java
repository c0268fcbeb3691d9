/*
 * Binds MapSavedSearchLocationRealm objects to rows of a Realm table with ten columns. Those are a
 * nullable string primary key id, three required integers (mapSearch_id, locationType and type)
 * and six nullable strings. A proxy takes its Realm, row and column keys from the thread-local
 * object context through realm$injectObjectContext, and every accessor goes through proxyState and
 * columnInfo. Because id is a primary key, copyOrUpdate, insertOrUpdate and both JSON readers
 * first search for a row with the same id. They either rebind to that row and overwrite it, or
 * create a new row keyed by id. insert instead throws when the id already exists, and the id
 * setter throws on any managed object once construction has finished.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.MapSavedSearchLocationRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy extends MapSavedSearchLocationRealm
    implements RealmObjectProxy, com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * Holds the internal class name that getSimpleClassName returns. The same literal is used in the
   * column-info lookup and in the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "MapSavedSearchLocationRealm";
  }

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key per persisted field, resolved against the schema of the opened file.
   * Every getter, setter and static writer addresses columns only through these keys.
   */
  public static final class MapSavedSearchLocationRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long mapSearch_idColKey;
    long locationTypeColKey;
    long nameColKey;
    long typeColKey;
    long rgIdentifierColKey;
    long rgPointsColKey;
    long spLatColKey;
    long spLngColKey;
    long spRadColKey;

    MapSavedSearchLocationRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 10 passed to the base class is the number of columns registered below. It must stay in
      // step with the ten addColumnDetails calls.
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MapSavedSearchLocationRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.mapSearch_idColKey = addColumnDetails("mapSearch_id", "mapSearch_id", objectSchemaInfo);
      this.locationTypeColKey = addColumnDetails("locationType", "locationType", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.rgIdentifierColKey = addColumnDetails("rgIdentifier", "rgIdentifier", objectSchemaInfo);
      this.rgPointsColKey = addColumnDetails("rgPoints", "rgPoints", objectSchemaInfo);
      this.spLatColKey = addColumnDetails("spLat", "spLat", objectSchemaInfo);
      this.spLngColKey = addColumnDetails("spLng", "spLng", objectSchemaInfo);
      this.spRadColKey = addColumnDetails("spRad", "spRad", objectSchemaInfo);
    }

    /**
     * Creates a copy with the mutability given by the caller. The base constructor takes the flag,
     * and copy(src, this) moves all ten keys across.
     */
    MapSavedSearchLocationRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new MapSavedSearchLocationRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be this concrete type, or the casts throw ClassCastException. A field
      // added to the schema needs its own line here, or copies will carry a stale key of 0.
      final MapSavedSearchLocationRealmColumnInfo src = (MapSavedSearchLocationRealmColumnInfo) rawSrc;
      final MapSavedSearchLocationRealmColumnInfo dst = (MapSavedSearchLocationRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.mapSearch_idColKey = src.mapSearch_idColKey;
      dst.locationTypeColKey = src.locationTypeColKey;
      dst.nameColKey = src.nameColKey;
      dst.typeColKey = src.typeColKey;
      dst.rgIdentifierColKey = src.rgIdentifierColKey;
      dst.rgPointsColKey = src.rgPointsColKey;
      dst.spLatColKey = src.spLatColKey;
      dst.spLngColKey = src.spLngColKey;
      dst.spRadColKey = src.spRadColKey;
    }
  }

  /**
   * Both fields are null until realm$injectObjectContext fills them. No accessor checks for that.
   */
  private MapSavedSearchLocationRealmColumnInfo columnInfo;
  private ProxyState<MapSavedSearchLocationRealm> proxyState;

  /**
   * proxyState must already be set when this body runs. Finishing construction makes later setter
   * calls skip the default-value branch, and makes the id setter throw.
   */
  com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call keeps the first binding, so a proxy never moves to another row.
    if (this.proxyState != null) {
      return;
    }
    // Reads whatever the caller placed in the thread-local context, namely the Realm, row, column
    // info, default-value flag and excluded fields.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MapSavedSearchLocationRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<MapSavedSearchLocationRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    // checkIfValid stops the read when the Realm can no longer be used. The id column is nullable,
    // so the result can be null.
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(String value) {
    // During construction the value is ignored, so the row keeps the id it was created with.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    // Once construction is done the validity check runs first, and then any change throws
    // RealmException, even when the new value equals the old one.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$mapSearch_id() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is a required integer, so it is never null and the long comes back as stored.
    return (long) proxyState.getRow$realm().getLong(columnInfo.mapSearch_idColKey);
  }

  @Override
  public void realmSet$mapSearch_id(long value) {
    // During construction the value is written only when the context accepts default values. The
    // final true marks it as a default write.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.mapSearch_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.mapSearch_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$locationType() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as a 64-bit integer but returned as int. A stored 4294967297 would come back as 1,
    // because the cast keeps the low 32 bits.
    return (int) proxyState.getRow$realm().getLong(columnInfo.locationTypeColKey);
  }

  @Override
  public void realmSet$locationType(int value) {
    // The int widens to long for storage. The two-phase rule matches realmSet$mapSearch_id.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.locationTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.locationTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  @Override
  public void realmSet$name(String value) {
    // During construction a null value goes to setNull and a string to setString, and both are
    // marked as defaults. Both steps are skipped when default values are not accepted.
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

    // After construction the Realm is checked and the value is written directly, with null stored
    // as a null column.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    // Narrowed to int in the same way as realmGet$locationType.
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

  @Override
  public void realmSet$type(int value) {
    // Follows the same two-phase rule as realmSet$locationType.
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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rgIdentifier() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.rgIdentifierColKey);
  }

  @Override
  public void realmSet$rgIdentifier(String value) {
    // Follows the same two-phase nullable-string rule as realmSet$name. The same applies to
    // rgPoints, spLat, spLng and spRad below.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rgIdentifierColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rgIdentifierColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rgIdentifierColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rgIdentifierColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rgPoints() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.rgPointsColKey);
  }

  @Override
  public void realmSet$rgPoints(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rgPointsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rgPointsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rgPointsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rgPointsColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$spLat() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spLatColKey);
  }

  @Override
  public void realmSet$spLat(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spLatColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.spLatColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spLatColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spLatColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$spLng() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spLngColKey);
  }

  @Override
  public void realmSet$spLng(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spLngColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.spLngColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spLngColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spLngColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$spRad() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spRadColKey);
  }

  @Override
  public void realmSet$spRad(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spRadColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.spRadColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spRadColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spRadColKey, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The builder is created without an alias, as non-embedded, with room for 10 persisted and 0
    // computed properties.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MapSavedSearchLocationRealm", false, 10, 0);
    // id is the primary key. It is neither indexed nor required, so a single row may hold a null
    // id.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // The three INTEGER properties are required, which is why both JSON readers reject null for
    // them. The six STRING properties accept null.
    builder.addPersistedProperty(NO_ALIAS, "mapSearch_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "locationType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rgIdentifier", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rgPoints", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "spLat", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "spLng", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "spRad", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static MapSavedSearchLocationRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MapSavedSearchLocationRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * acceptDefaultValue is false here, so field initializers that run inside the constructor cannot
   * overwrite a row that already holds data. The context is cleared straight after construction.
   */
  static com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy obj = new com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static MapSavedSearchLocationRealm copyOrUpdate(Realm realm, MapSavedSearchLocationRealmColumnInfo columnInfo, MapSavedSearchLocationRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A managed, unfrozen object from another thread is rejected, and one from the same file is
    // returned unchanged. Frozen objects and objects from another file continue to the lookup
    // below.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // A source object that was already handled in this operation resolves to the same managed
    // object as before.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MapSavedSearchLocationRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // Only when update is requested is the table searched by id. A null id matches the first row
    // whose key is null.
    if (canUpdate) {
      Table table = realm.getTable(MapSavedSearchLocationRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // If no row matches, canUpdate drops to false and the object is copied into a new row
      // instead.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // Binds a new proxy to the found row. The finally block clears the thread-local context
        // even if construction throws, so a later proxy cannot inherit this row. The proxy is
        // cached before update runs, so other references to the same source resolve to it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the matched row and returns the rebound proxy; otherwise copy creates a
    // new row. For example, with update true and an existing id "a1", the row for "a1" is
    // overwritten. With update false, copy is tried for "a1" even if that id exists.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static MapSavedSearchLocationRealm copy(Realm realm, MapSavedSearchLocationRealmColumnInfo columnInfo, MapSavedSearchLocationRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MapSavedSearchLocationRealm) cachedRealmObject;
    }

    // All ten values, including id, are collected and then written as one new row by
    // createNewObject. The builder is given the flags passed in by the caller.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MapSavedSearchLocationRealm.class), flags);
    builder.addString(columnInfo.idColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.mapSearch_idColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$mapSearch_id());
    builder.addInteger(columnInfo.locationTypeColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$locationType());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addString(columnInfo.rgIdentifierColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$rgIdentifier());
    builder.addString(columnInfo.rgPointsColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$rgPoints());
    builder.addString(columnInfo.spLatColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spLat());
    builder.addString(columnInfo.spLngColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spLng());
    builder.addString(columnInfo.spRadColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spRad());

    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  public static long insert(Realm realm, MapSavedSearchLocationRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by this file is returned by its object key, without another
    // insert.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MapSavedSearchLocationRealm.class);
    long tableNativePtr = table.getNativePtr();
    MapSavedSearchLocationRealmColumnInfo columnInfo = (MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$id();
    // The table is searched by id first. A null id matches the single row that may hold a null
    // key.
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A missing id creates a row already keyed by that id. An existing id throws through
    // throwDuplicatePrimaryKeyException, so insert never overwrites a row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row key is cached before the fields are written. Integers are always written, while null
    // strings are skipped and keep the value the new row got at creation.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$mapSearch_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.locationTypeColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$locationType(), false);
    String nameValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$type(), false);
    String rgIdentifierValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$rgIdentifier();
    if (rgIdentifierValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rgIdentifierColKey, rowIndex, rgIdentifierValue, false);
    }
    String rgPointsValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$rgPoints();
    if (rgPointsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rgPointsColKey, rowIndex, rgPointsValue, false);
    }
    String spLatValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spLat();
    if (spLatValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spLatColKey, rowIndex, spLatValue, false);
    }
    String spLngValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spLng();
    if (spLngValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spLngColKey, rowIndex, spLngValue, false);
    }
    String spRadValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spRad();
    if (spRadValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spRadColKey, rowIndex, spRadValue, false);
    }
    return rowIndex;
  }

  /**
   * Every element must be a MapSavedSearchLocationRealm, or the cast throws. An instance seen
   * earlier in this call is skipped by the cache check.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MapSavedSearchLocationRealm object = (MapSavedSearchLocationRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, MapSavedSearchLocationRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MapSavedSearchLocationRealm.class);
    long tableNativePtr = table.getNativePtr();
    MapSavedSearchLocationRealmColumnInfo columnInfo = (MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // An existing row with the same id is reused instead of raising an error. A new row is created
    // only when no id matches.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    // Every column is rewritten, and null strings are cleared with nativeSetNull. A reused row
    // therefore keeps nothing from its previous values except the id.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$mapSearch_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.locationTypeColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$locationType(), false);
    String nameValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$type(), false);
    String rgIdentifierValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$rgIdentifier();
    if (rgIdentifierValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rgIdentifierColKey, rowIndex, rgIdentifierValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rgIdentifierColKey, rowIndex, false);
    }
    String rgPointsValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$rgPoints();
    if (rgPointsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rgPointsColKey, rowIndex, rgPointsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rgPointsColKey, rowIndex, false);
    }
    String spLatValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spLat();
    if (spLatValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spLatColKey, rowIndex, spLatValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spLatColKey, rowIndex, false);
    }
    String spLngValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spLng();
    if (spLngValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spLngColKey, rowIndex, spLngValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spLngColKey, rowIndex, false);
    }
    String spRadValue = ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) object).realmGet$spRad();
    if (spRadValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spRadColKey, rowIndex, spRadValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spRadColKey, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MapSavedSearchLocationRealm object = (MapSavedSearchLocationRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  public static MapSavedSearchLocationRealm createDetachedCopy(MapSavedSearchLocationRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null when the depth limit is passed or when the input is null. For example, with
    // maxDepth 0 only the top-level call copies anything.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    MapSavedSearchLocationRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new MapSavedSearchLocationRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (MapSavedSearchLocationRealm) cachedObject.object;
      }
      // Example: an object first copied at depth 2 and met again at depth 0 has all ten fields
      // reread into the same instance, and minDepth becomes 0.
      unmanagedObject = (MapSavedSearchLocationRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) realmObject;
    // unmanagedObject is a plain MapSavedSearchLocationRealm, so this call uses that class's own
    // setter and not the throwing primary-key setter of the proxy.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$mapSearch_id(realmSource.realmGet$mapSearch_id());
    unmanagedCopy.realmSet$locationType(realmSource.realmGet$locationType());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$rgIdentifier(realmSource.realmGet$rgIdentifier());
    unmanagedCopy.realmSet$rgPoints(realmSource.realmGet$rgPoints());
    unmanagedCopy.realmSet$spLat(realmSource.realmGet$spLat());
    unmanagedCopy.realmSet$spLng(realmSource.realmGet$spLng());
    unmanagedCopy.realmSet$spRad(realmSource.realmGet$spRad());

    return unmanagedObject;
  }

  /**
   * The caller has already bound realmObject to the row matched by id. All ten values of
   * newObject, id included, are collected and applied to that existing row with
   * updateExistingTopLevelObject. The same proxy is returned, so callers keep one managed
   * reference.
   */
  static MapSavedSearchLocationRealm update(Realm realm, MapSavedSearchLocationRealmColumnInfo columnInfo, MapSavedSearchLocationRealm realmObject, MapSavedSearchLocationRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MapSavedSearchLocationRealm.class), flags);
    builder.addString(columnInfo.idColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.mapSearch_idColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$mapSearch_id());
    builder.addInteger(columnInfo.locationTypeColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$locationType());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addString(columnInfo.rgIdentifierColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$rgIdentifier());
    builder.addString(columnInfo.rgPointsColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$rgPoints());
    builder.addString(columnInfo.spLatColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spLat());
    builder.addString(columnInfo.spLngColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spLng());
    builder.addString(columnInfo.spRadColKey, ((com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) newObject).realmGet$spRad());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @SuppressWarnings("cast")
  public static MapSavedSearchLocationRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    MapSavedSearchLocationRealm obj = null;
    // With update set, an existing row is searched for before anything is created.
    if (update) {
      Table table = realm.getTable(MapSavedSearchLocationRealm.class);
      MapSavedSearchLocationRealmColumnInfo columnInfo = (MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // JSONObject.isNull is true both for a JSON null and for a missing key. Without an id key,
      // the search therefore looks for the row whose key is null.
      long rowIndex = json.isNull("id") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds a new proxy to the found row and clears the thread-local context in finally,
          // even if construction fails.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Reached when update is false or no row matched. The id key must be present here, although
      // its value may be null. Example: with update true, {"name":"x"} and a row whose id is null,
      // that row is updated and nothing is thrown.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // createObjectInternal adds a managed row keyed by the given id, with default values
        // accepted. It returns the proxy type, which the cast relies on.
        obj = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy) realm.createObjectInternal(MapSavedSearchLocationRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy) realm.createObjectInternal(MapSavedSearchLocationRealm.class, json.getString("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) obj;
    // Only keys present in the JSON are written, so an updated row keeps its other columns. A null
    // for this required integer throws, and the row already created above is not removed here.
    if (json.has("mapSearch_id")) {
      if (json.isNull("mapSearch_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'mapSearch_id' to null.");
      } else {
        objProxy.realmSet$mapSearch_id((long) json.getLong("mapSearch_id"));
      }
    }
    if (json.has("locationType")) {
      if (json.isNull("locationType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'locationType' to null.");
      } else {
        // getInt narrows the JSON number to int before it is stored in the 64-bit column.
        objProxy.realmSet$locationType((int) json.getInt("locationType"));
      }
    }
    // A JSON null stores null in this nullable column. The same applies to the five other string
    // fields below.
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("rgIdentifier")) {
      if (json.isNull("rgIdentifier")) {
        objProxy.realmSet$rgIdentifier(null);
      } else {
        objProxy.realmSet$rgIdentifier((String) json.getString("rgIdentifier"));
      }
    }
    if (json.has("rgPoints")) {
      if (json.isNull("rgPoints")) {
        objProxy.realmSet$rgPoints(null);
      } else {
        objProxy.realmSet$rgPoints((String) json.getString("rgPoints"));
      }
    }
    if (json.has("spLat")) {
      if (json.isNull("spLat")) {
        objProxy.realmSet$spLat(null);
      } else {
        objProxy.realmSet$spLat((String) json.getString("spLat"));
      }
    }
    if (json.has("spLng")) {
      if (json.isNull("spLng")) {
        objProxy.realmSet$spLng(null);
      } else {
        objProxy.realmSet$spLng((String) json.getString("spLng"));
      }
    }
    if (json.has("spRad")) {
      if (json.isNull("spRad")) {
        objProxy.realmSet$spRad(null);
      } else {
        objProxy.realmSet$spRad((String) json.getString("spRad"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static MapSavedSearchLocationRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Becomes true whenever an id key appears, even when its value is null.
    boolean jsonHasPrimaryKey = false;
    // Values are collected on an unmanaged instance, and nothing reaches the Realm until
    // copyToRealmOrUpdate at the end.
    final MapSavedSearchLocationRealm obj = new MapSavedSearchLocationRealm();
    final com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The empty first branch only starts the chain; every real key match is in an else-if below
      // it.
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          // This is the setter of the plain model instance, because obj is not a proxy. The
          // proxy's throwing id setter is not involved.
          objProxy.realmSet$id((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("mapSearch_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$mapSearch_id((long) reader.nextLong());
        } else {
          // The null token is consumed first, and then the required field is rejected with
          // IllegalArgumentException.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'mapSearch_id' to null.");
        }
      } else if (name.equals("locationType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$locationType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'locationType' to null.");
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("rgIdentifier")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rgIdentifier((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rgIdentifier(null);
        }
      } else if (name.equals("rgPoints")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rgPoints((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rgPoints(null);
        }
      } else if (name.equals("spLat")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spLat((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$spLat(null);
        }
      } else if (name.equals("spLng")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spLng((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$spLng(null);
        }
      } else if (name.equals("spRad")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spRad((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$spRad(null);
        }
      } else {
        // Unknown keys are skipped with skipValue, which also passes over any nested object or
        // array.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check runs after the whole object is read, so a stream without id is read completely
    // before it is rejected.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Unlike the JSONObject path, a matching row is overwritten with all ten fields of obj. Fields
    // absent from the stream therefore take the values of the unmanaged instance, not the old row
    // values.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An object that is deleted or whose Realm is closed gets a fixed text and no field reads.
    // Otherwise integers print as numbers and null strings print as the word null.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("MapSavedSearchLocationRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mapSearch_id:");
    stringBuilder.append(realmGet$mapSearch_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locationType:");
    stringBuilder.append(realmGet$locationType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rgIdentifier:");
    stringBuilder.append(realmGet$rgIdentifier() != null ? realmGet$rgIdentifier() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rgPoints:");
    stringBuilder.append(realmGet$rgPoints() != null ? realmGet$rgPoints() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spLat:");
    stringBuilder.append(realmGet$spLat() != null ? realmGet$spLat() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spLng:");
    stringBuilder.append(realmGet$spLng() != null ? realmGet$spLng() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spRad:");
    stringBuilder.append(realmGet$spRad() != null ? realmGet$spRad() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Combines the file path, the table name and the object key, using seed 17 and multiplier 31.
    // The version is left out, so objects that equals accepts always share a hash.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit object key into 32 bits. For example, key 4294967297 becomes 4294967297 ^ 1
    // = 4294967296, which casts to 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Equality needs the same class, file path, frozen state, Realm version, table name and object
   * key. The id value is never compared, so two proxies at different versions of one row are
   * unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy other = (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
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
