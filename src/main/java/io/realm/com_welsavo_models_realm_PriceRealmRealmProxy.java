/*
 * Maps PriceRealm objects onto rows of a Realm table. Each proxy holds a ProxyState, which pairs a
 * realm with a row, and a PriceRealmColumnInfo of column keys, and its realmGet$/realmSet$
 * accessors read and write that row directly. The static members describe the ten-property schema,
 * copy plain object graphs into a realm (copyOrUpdate, copy, update), write them straight into
 * table rows (insert, insertOrUpdate), take plain snapshots (createDetachedCopy) and build objects
 * from JSON. Rows are matched by the uid primary key, and a nested ListingRealm is handed to the
 * ListingRealm proxy's method of the same name. A cache map is passed through each recursive call,
 * so an object reached twice maps to one row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.PriceRealm;
import com.welsavo.models.realm.ListingRealm;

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

/** Realm's generated proxy of PriceRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_PriceRealmRealmProxy extends PriceRealm
    implements RealmObjectProxy, com_welsavo_models_realm_PriceRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * Holds the class name that getSimpleClassName returns, the same name the schema below registers
   * for the table.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "PriceRealm";
  }

  /**
   * Built once when the class loads. NO_ALIAS is a compile-time constant, so it already has its
   * value when createExpectedObjectSchemaInfo runs during this initializer.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches the column key of each persisted property, so the accessors can address a column by key
   * instead of looking up its name on every read or write.
   */
  public static final class PriceRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long uidColKey;
    long updatedAtColKey;
    long createdAtColKey;
    long listing_idColKey;
    long listing_uidColKey;
    long priceColKey;
    long currencyTypeColKey;
    long typeColKey;
    long listingColKey;

    /**
     * Resolves each key by property name in the "PriceRealm" object schema; super(10) sizes the
     * info for the ten columns resolved here. A property renamed in the schema must be renamed
     * both here and in createExpectedObjectSchemaInfo.
     */
    PriceRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PriceRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.listing_idColKey = addColumnDetails("listing_id", "listing_id", objectSchemaInfo);
      this.listing_uidColKey = addColumnDetails("listing_uid", "listing_uid", objectSchemaInfo);
      this.priceColKey = addColumnDetails("price", "price", objectSchemaInfo);
      this.currencyTypeColKey = addColumnDetails("currencyType", "currencyType", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.listingColKey = addColumnDetails("listing", "listing", objectSchemaInfo);
    }

    /**
     * The super constructor takes care of the mutable flag, and copy(src, this) then fills in the
     * ten column keys.
     */
    PriceRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new PriceRealmColumnInfo(this, mutable);
    }

    /**
     * Every key field has to be copied here: a field added to the class but left out of this
     * method would stay 0 in every copy, and accessors on such a copy would address the wrong
     * column.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final PriceRealmColumnInfo src = (PriceRealmColumnInfo) rawSrc;
      final PriceRealmColumnInfo dst = (PriceRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.uidColKey = src.uidColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.listing_idColKey = src.listing_idColKey;
      dst.listing_uidColKey = src.listing_uidColKey;
      dst.priceColKey = src.priceColKey;
      dst.currencyTypeColKey = src.currencyTypeColKey;
      dst.typeColKey = src.typeColKey;
      dst.listingColKey = src.listingColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext fills them, and every accessor below
   * dereferences them, so a proxy is only usable after injection.
   */
  private PriceRealmColumnInfo columnInfo;
  private ProxyState<PriceRealm> proxyState;

  com_welsavo_models_realm_PriceRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Runs at most once per proxy: later calls return at once. It takes the realm, row, column info,
   * default-value flag and excluded fields from the thread-local object context, so that context
   * must be set before this runs.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PriceRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<PriceRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Validity is checked before the row is touched, so reading from a realm that fails
    // checkIfValid raises an error instead of returning a value.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    // While the object is being built, a value set during construction reaches the row only when
    // the context accepts default values; otherwise it is dropped, and the row keeps what the
    // creating call wrote. After construction the value goes straight to the row.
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
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  @Override
  public void realmSet$uid(String value) {
    // During construction the assignment is ignored, because the primary key is already fixed when
    // the row is created. Afterwards the method checks validity and then always throws, so a
    // managed object's uid cannot change; write a new object with a different uid instead.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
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
  public long realmGet$listing_id() {
    proxyState.getRealm$realm().checkIfValid();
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

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listing_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$listing_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.listing_uidColKey);
  }

  @Override
  public void realmSet$listing_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // listing_uid is a nullable column, so null is stored with setNull rather than passed to
      // setString.
      if (value == null) {
        row.getTable().setNull(columnInfo.listing_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.listing_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listing_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listing_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$price() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.priceColKey);
  }

  @Override
  public void realmSet$price(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.priceColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.priceColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // price is a nullable string column as well, so null clears the cell rather than being written
    // as text.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.priceColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.priceColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$currencyType() {
    proxyState.getRealm$realm().checkIfValid();
    // The value is stored in a 64-bit integer column; the cast keeps only the low 32 bits, which
    // gives back exactly what realmSet$currencyType wrote, since that setter only takes an int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.currencyTypeColKey);
  }

  @Override
  public void realmSet$currencyType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.currencyTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.currencyTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    // Like currencyType, type is stored as a long and cast back to int on every read.
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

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

  @Override
  public ListingRealm realmGet$listing() {
    proxyState.getRealm$realm().checkIfValid();
    // An unset link reads as null rather than as an empty ListingRealm.
    if (proxyState.getRow$realm().isNullLink(columnInfo.listingColKey)) {
      return null;
    }
    // The linked row is wrapped as a ListingRealm with default values off and no excluded fields.
    // Compare the results of two calls with equals, which matches on realm path, version, table
    // and object key.
    return proxyState.getRealm$realm().get(ListingRealm.class, proxyState.getRow$realm().getLink(columnInfo.listingColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$listing(ListingRealm value) {
    // The realm is cast to Realm because copyToRealmOrUpdate, used below for a plain value, is
    // called on that type.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // createOrUpdateUsingJsonObject adds "listing" to the excluded fields when its JSON carries
      // that key, so the value set during construction is skipped and the JSON value is applied
      // afterwards.
      if (proxyState.getExcludeFields$realm().contains("listing")) {
        return;
      }
      // A link can only point at a row, so a ListingRealm that is not managed is first copied into
      // this realm, and its managed copy is linked instead.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.listingColKey);
      } else {
        proxyState.checkValidObject(value);
        // The link stores the object key of the ListingRealm's row, taken from that object's own
        // proxy state.
        row.getTable().setLink(columnInfo.listingColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Passing null only clears the link; the ListingRealm row it pointed to stays in the table.
      proxyState.getRow$realm().nullifyLink(columnInfo.listingColKey);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.listingColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the table layout that the realm's stored schema is expected to match: ten persisted
    // properties, which is the 10 passed to the builder.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PriceRealm", false, 10, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // uid is the primary key and is not REQUIRED, so one row may have a null uid; the lookups
    // below search for null with nativeFindFirstNull.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listing_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // listing_uid and price are the only nullable scalar columns; the integer columns are all
    // REQUIRED, which is why the JSON readers reject null for them.
    builder.addPersistedProperty(NO_ALIAS, "listing_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "price", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "currencyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // listing is a single link to a row of the ListingRealm table.
    builder.addPersistedLinkProperty(NO_ALIAS, "listing", RealmFieldType.OBJECT, "ListingRealm");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static PriceRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PriceRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Puts the realm, row and column info for this class into the thread-local object context just
   * around construction, with default values off and no excluded fields, then clears it so a later
   * object on this thread cannot pick up this row.
   */
  static com_welsavo_models_realm_PriceRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(PriceRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_PriceRealmRealmProxy obj = new com_welsavo_models_realm_PriceRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Copies a PriceRealm graph into realm, or, when update is true and a row with the same uid
   * exists, overwrites that row. The cache maps each source object to its managed result for the
   * whole operation, so shared and circular references resolve to one row.
   */
  public static PriceRealm copyOrUpdate(Realm realm, PriceRealmColumnInfo columnInfo, PriceRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Objects from a realm on another thread are rejected with IllegalArgumentException before
      // anything is written.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // An object already managed by a realm at the same path is returned as is; one from a
      // different path falls through and is copied like a plain object.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    RealmObjectProxy cachedRealmObject = cache.get(object);
    // A source object already handled earlier in this operation returns its earlier result, which
    // also ends recursion on cycles.
    if (cachedRealmObject != null) {
      return (PriceRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_PriceRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(PriceRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid is a valid key, so it is looked up with nativeFindFirstNull rather than by
      // string; for example uid null finds the row whose uid cell is null, if there is one.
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
          // The found row is wrapped in a proxy through the object context, which is cleared in
          // the finally block even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_PriceRealmRealmProxy();
          // The proxy is cached before update runs, so a ListingRealm that refers back to this
          // price during the update reaches this proxy instead of starting a second copy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Takes the update path only when update was requested and a row with the same uid was found;
    // in every other case a new row is created.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's values. The scalar fields are collected in an
   * OsObjectBuilder and written in one step; the link is set afterwards on the managed copy.
   */
  public static PriceRealm copy(Realm realm, PriceRealmColumnInfo columnInfo, PriceRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PriceRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PriceRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.listing_idColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addString(columnInfo.priceColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$price());
    builder.addInteger(columnInfo.currencyTypeColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$currencyType());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$type());

    // The copy is cached right after its row exists and before the link is handled, so a
    // ListingRealm graph that leads back to newObject resolves to this copy instead of copying it
    // again.
    com_welsavo_models_realm_PriceRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    // A null listing clears the link; a cached ListingRealm is reused; otherwise the ListingRealm
    // is copied with the same update flag and cache, so nested objects follow the same rules as
    // the top-level one.
    ListingRealm listingObj = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing();
    if (listingObj == null) {
      realmObjectCopy.realmSet$listing(null);
    } else {
      ListingRealm cachelisting = (ListingRealm) cache.get(listingObj);
      if (cachelisting != null) {
        realmObjectCopy.realmSet$listing(cachelisting);
      } else {
        realmObjectCopy.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class), listingObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object straight into table rows without building proxies and returns the row's object
   * key. Unlike insertOrUpdate, a uid that already exists raises a duplicate primary key error.
   */
  public static long insert(Realm realm, PriceRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by a realm at the same path is not written again; its existing
    // object key is returned.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(PriceRealm.class);
    long tableNativePtr = table.getNativePtr();
    PriceRealmColumnInfo columnInfo = (PriceRealmColumnInfo) realm.getSchema().getColumnInfo(PriceRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // A new row is created with the uid as its key; if the uid is found,
      // throwDuplicatePrimaryKeyException is called instead of overwriting that row.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the link is followed, so a ListingRealm that leads back to this
    // object gets this row's key instead of inserting it a second time.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    // Null strings are skipped here because the row was just created and its nullable cells are
    // still empty.
    String listing_uidValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing_uid();
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    }
    String priceValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$price();
    if (priceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, priceValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.currencyTypeColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$currencyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$type(), false);
    ListingRealm listingObj = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing();
    // A ListingRealm already written in this call is linked by its cached key; otherwise it is
    // inserted first and its returned key is linked. A null listing leaves the new row's link
    // unset.
    if (listingObj != null) {
      Long cachelisting = cache.get(listingObj);
      if (cachelisting == null) {
        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, listingObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, cachelisting, false);
    }
    return rowIndex;
  }

  /**
   * Writes each object of the iterator, skipping those already in the cache. Every element is cast
   * to PriceRealm, so any other model type in the iterator raises ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      PriceRealm object = (PriceRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row with the same uid is overwritten instead of raising an error, and the
   * row's object key is returned.
   */
  public static long insertOrUpdate(Realm realm, PriceRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(PriceRealm.class);
    long tableNativePtr = table.getNativePtr();
    PriceRealmColumnInfo columnInfo = (PriceRealmColumnInfo) realm.getSchema().getColumnInfo(PriceRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A missing uid creates a new row; a found one is reused, so the writes below replace its old
    // values.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    String listing_uidValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing_uid();
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, false);
    }
    String priceValue = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$price();
    if (priceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, priceValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.currencyTypeColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$currencyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$type(), false);
    ListingRealm listingObj = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) object).realmGet$listing();
    if (listingObj != null) {
      Long cachelisting = cache.get(listingObj);
      if (cachelisting == null) {
        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, listingObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, cachelisting, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.listingColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Same loop as the insert variant, with objects already in the cache skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      PriceRealm object = (PriceRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Makes a plain PriceRealm holding this object's values, following the listing link down to
   * maxDepth. For example, with maxDepth 0 the price is copied at depth 0 and its listing, at
   * depth 1, becomes null.
   */
  public static PriceRealm createDetachedCopy(PriceRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null object or a depth past maxDepth gives null, which is how a link beyond the depth
    // limit ends up empty in the copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    PriceRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PriceRealm();
      // The new copy is cached before its fields are filled, so a ListingRealm that links back to
      // this object reuses it instead of recursing.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (PriceRealm) cachedObject.object;
      }
      unmanagedObject = (PriceRealm) cachedObject.object;
      // The object was seen before only at a deeper level, where its links may have been cut off;
      // recording the lower depth and filling it again lets its listing be copied further. For
      // example, first reached at depth 2 with maxDepth 2 its listing was null, and at depth 1 the
      // listing at depth 2 is copied.
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_PriceRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_PriceRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_PriceRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_PriceRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$listing_id(realmSource.realmGet$listing_id());
    unmanagedCopy.realmSet$listing_uid(realmSource.realmGet$listing_uid());
    unmanagedCopy.realmSet$price(realmSource.realmGet$price());
    unmanagedCopy.realmSet$currencyType(realmSource.realmGet$currencyType());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    // The listing is copied one level deeper, with the same cache and limit.
    unmanagedCopy.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.createDetachedCopy(realmSource.realmGet$listing(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every value of newObject, including the
   * link, and returns realmObject, the proxy of that row.
   */
  static PriceRealm update(Realm realm, PriceRealmColumnInfo columnInfo, PriceRealm realmObject, PriceRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PriceRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.listing_idColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addString(columnInfo.priceColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$price());
    builder.addInteger(columnInfo.currencyTypeColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$currencyType());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$type());

    // A null listing writes a null link; a cached ListingRealm is reused; otherwise it is copied
    // with update forced to true, so an existing listing with the same key is overwritten too.
    ListingRealm listingObj = ((com_welsavo_models_realm_PriceRealmRealmProxyInterface) newObject).realmGet$listing();
    if (listingObj == null) {
      builder.addNull(columnInfo.listingColKey);
    } else {
      ListingRealm cachelisting = (ListingRealm) cache.get(listingObj);
      if (cachelisting != null) {
        builder.addObject(columnInfo.listingColKey, cachelisting);
      } else {
        builder.addObject(columnInfo.listingColKey, com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class), listingObj, true, cache, flags));
      }
    }

    // No cell changes until this call; all the values collected above are written to the existing
    // object together.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates one PriceRealm from a JSONObject. Only keys present in the JSON are
   * written, so with update true the columns it leaves out keep their stored values.
   */
  @SuppressWarnings("cast")
  public static PriceRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // When the JSON carries "listing", that field is excluded from default values at creation, so
    // the JSON value set at the end is the one that stays.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("listing")) {
      excludeFields.add("listing");
    }
    PriceRealm obj = null;
    if (update) {
      Table table = realm.getTable(PriceRealm.class);
      PriceRealmColumnInfo columnInfo = (PriceRealmColumnInfo) realm.getSchema().getColumnInfo(PriceRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // JSONObject.isNull is also true when the key is missing, so with update true and no "uid"
      // key the lookup searches for a row whose uid is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PriceRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_PriceRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // No existing row was found, so a uid key is needed to create one; a "uid" that is present
      // but null creates the row with a null primary key.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_PriceRealmRealmProxy) realm.createObjectInternal(PriceRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_PriceRealmRealmProxy) realm.createObjectInternal(PriceRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_PriceRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_PriceRealmRealmProxyInterface) obj;
    // Required integer columns reject an explicit JSON null with IllegalArgumentException; a
    // missing key leaves the column as it is.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // JSONObject.getLong also accepts numeric strings, so "id": "12" is stored as 12.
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
    if (json.has("listing_id")) {
      if (json.isNull("listing_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listing_id' to null.");
      } else {
        objProxy.realmSet$listing_id((long) json.getLong("listing_id"));
      }
    }
    if (json.has("listing_uid")) {
      if (json.isNull("listing_uid")) {
        objProxy.realmSet$listing_uid(null);
      } else {
        objProxy.realmSet$listing_uid((String) json.getString("listing_uid"));
      }
    }
    if (json.has("price")) {
      if (json.isNull("price")) {
        objProxy.realmSet$price(null);
      } else {
        objProxy.realmSet$price((String) json.getString("price"));
      }
    }
    if (json.has("currencyType")) {
      if (json.isNull("currencyType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'currencyType' to null.");
      } else {
        objProxy.realmSet$currencyType((int) json.getInt("currencyType"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("listing")) {
      if (json.isNull("listing")) {
        objProxy.realmSet$listing(null);
      } else {
        // The nested object is created or updated with the same update flag, then linked;
        // "listing": null clears the link.
        ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("listing"), update);
        objProxy.realmSet$listing(listingObj);
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from a JsonReader into a plain PriceRealm, then copies it into the
   * realm. Because of that copy, a uid already in the table overwrites that row.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static PriceRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final PriceRealm obj = new PriceRealm();
    final com_welsavo_models_realm_PriceRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_PriceRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null is consumed before the exception is thrown, so the reader is left past the
          // bad value.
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
        // Set for a null uid too: a present but null key still counts, and only a missing "uid"
        // fails the check after the loop.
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
      } else if (name.equals("price")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$price((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$price(null);
        }
      } else if (name.equals("currencyType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$currencyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'currencyType' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("listing")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$listing(null);
        } else {
          // The nested object is read from the same reader, which then stands after its closing
          // brace, so the loop continues with the next key.
          ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$listing(listingObj);
        }
      } else {
        // Unknown keys are skipped along with their whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The uid check runs only after the whole object has been read, because keys can arrive in any
    // order.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted object or one from a closed realm prints as "Invalid object" instead of throwing
    // from the getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: PriceRealm =
    // proxy[{id:1},{uid:a1},{updatedAt:0},{createdAt:0},{listing_id:7},{listing_uid:null},{price:9.99},{currencyType:1},{type:2},{listing:ListingRealm}].
    StringBuilder stringBuilder = new StringBuilder("PriceRealm = proxy[");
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
    stringBuilder.append("{listing_id:");
    stringBuilder.append(realmGet$listing_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing_uid:");
    stringBuilder.append(realmGet$listing_uid() != null ? realmGet$listing_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{price:");
    stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currencyType:");
    stringBuilder.append(realmGet$currencyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing:");
    // Only the type name of a linked ListingRealm is printed, never its contents, so a link cycle
    // cannot make toString recurse.
    stringBuilder.append(realmGet$listing() != null ? "ListingRealm" : "null");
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
    // The hash is built from the realm path, table name and object key only, so two proxies of the
    // same row hash alike at any version; equals is stricter, so equal objects always share a
    // hash.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit key is folded into an int by XOR of its high and low halves, the same fold that
    // Long.hashCode uses.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal only if they have the same class and point at the same object key in
    // the same table of a realm with the same path, frozen state and version.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_PriceRealmRealmProxy other = (com_welsavo_models_realm_PriceRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies of the same row taken at different versions of the realm compare unequal, even when
    // the values they read are the same.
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
