/*
 * Maps InfrastructureRealm onto a table row with eleven columns: seven required integers, three
 * nullable strings and an optional link to an AddressRealm row. No property is a primary key, so
 * copy, insert and insertOrUpdate each create a new row, and copyOrUpdate only returns objects
 * already managed by the same realm or already in the cache instead of looking up a row. Linked
 * addresses go to the AddressRealm proxy's matching method with the same cache, so an address
 * reachable twice within one call is handled once. A proxy gets its realm, row and column keys
 * from BaseRealm.objectContext, which newProxyInstance fills before construction. The JSON readers
 * either create a managed object and set fields through the setters, or build a plain object and
 * copy it in.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.InfrastructureRealm;
import com.welsavo.models.realm.AddressRealm;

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

/** Realm's generated proxy of InfrastructureRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_InfrastructureRealmRealmProxy extends InfrastructureRealm
    implements RealmObjectProxy, com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * INTERNAL_CLASS_NAME matches the name given to the schema builder and to getObjectSchemaInfo,
   * and getSimpleClassName returns it, so all of them must change together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "InfrastructureRealm";
  }

  /**
   * Built once when the class loads and shared by every getExpectedObjectSchemaInfo call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the column key of every persisted property, the address link included; all reads and
   * writes below go through these keys.
   */
  public static final class InfrastructureRealmColumnInfo extends ColumnInfo {
    long address_idColKey;
    long addressColKey;
    long createdAtColKey;
    long descriptionColKey;
    long detailsColKey;
    long idColKey;
    long listing_idColKey;
    long nameColKey;
    long travellingForColKey;
    long typeColKey;
    long updatedAtColKey;

    InfrastructureRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 11 equals the number of addColumnDetails calls below and must be kept in step with
      // them.
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InfrastructureRealm");
      // address_id and address are separate columns: the first is a plain integer, the second the
      // link to an AddressRealm row, and nothing in this class keeps the two in step.
      this.address_idColKey = addColumnDetails("address_id", "address_id", objectSchemaInfo);
      this.addressColKey = addColumnDetails("address", "address", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.detailsColKey = addColumnDetails("details", "details", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.listing_idColKey = addColumnDetails("listing_id", "listing_id", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.travellingForColKey = addColumnDetails("travellingFor", "travellingFor", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
    }

    /**
     * The base state goes through super, then copy(src, this) fills the eleven key fields.
     */
    InfrastructureRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new InfrastructureRealmColumnInfo(this, mutable);
    }

    /**
     * Every key field must be listed here; one left out would stay at Java's default of 0 in the
     * clone.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final InfrastructureRealmColumnInfo src = (InfrastructureRealmColumnInfo) rawSrc;
      final InfrastructureRealmColumnInfo dst = (InfrastructureRealmColumnInfo) rawDst;
      dst.address_idColKey = src.address_idColKey;
      dst.addressColKey = src.addressColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.detailsColKey = src.detailsColKey;
      dst.idColKey = src.idColKey;
      dst.listing_idColKey = src.listing_idColKey;
      dst.nameColKey = src.nameColKey;
      dst.travellingForColKey = src.travellingForColKey;
      dst.typeColKey = src.typeColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
    }
  }

  /**
   * Both stay null until realm$injectObjectContext runs; each accessor dereferences them.
   */
  private InfrastructureRealmColumnInfo columnInfo;
  private ProxyState<InfrastructureRealm> proxyState;

  /**
   * proxyState must already be set by realm$injectObjectContext when this body runs, so callers
   * fill BaseRealm.objectContext first; after this line the setters write normally instead of in
   * default-value mode.
   */
  com_welsavo_models_realm_InfrastructureRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Runs at most once per proxy; a repeated call keeps the first realm and row.
    if (this.proxyState != null) {
      return;
    }
    // Pulls the realm, row, column keys, default-value flag and excluded fields from the object
    // context, which must hold this class's column info for the cast to succeed.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (InfrastructureRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<InfrastructureRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$address_id() {
    // Validity is checked before the read, so an invalid realm fails before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.address_idColKey);
  }

  @Override
  public void realmSet$address_id(long value) {
    // During construction the value is written only when default values are accepted; integer
    // columns are required, so there is no null branch as in the string setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.address_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.address_idColKey, value);
  }

  @Override
  public AddressRealm realmGet$address() {
    proxyState.getRealm$realm().checkIfValid();
    // An empty link reads as null; otherwise the linked AddressRealm is fetched by its object key,
    // with default values not accepted and no excluded fields.
    if (proxyState.getRow$realm().isNullLink(columnInfo.addressColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(AddressRealm.class, proxyState.getRow$realm().getLink(columnInfo.addressColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$address(AddressRealm value) {
    // The realm is needed as a Realm for copyToRealm in the construction path below.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The JSON reader puts "address" in the excluded fields when its input has that key, so the
      // default is skipped here and the JSON value is set afterwards.
      if (proxyState.getExcludeFields$realm().contains("address")) {
        return;
      }
      // A plain address is copied into this realm first, because the link stores the object key of
      // a managed row.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.addressColKey);
      } else {
        proxyState.checkValidObject(value);
        // The link is written with the default flag set, as with the other construction-time
        // writes.
        row.getTable().setLink(columnInfo.addressColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // Outside construction, null clears the link; any other value is cast to RealmObjectProxy, so
    // it must already be managed, since this path has no copyToRealm step.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.addressColKey);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.addressColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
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
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  @Override
  public void realmSet$description(String value) {
    // Strings take a null branch because description is nullable; a null is stored through setNull
    // rather than as text.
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
    // Same null handling as during construction, but through the row after a validity check.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$details() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.detailsColKey);
  }

  @Override
  public void realmSet$details(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.detailsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.detailsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.detailsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.detailsColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    // id is an ordinary required integer, not a key, so several rows may hold the same value.
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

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
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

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
  public long realmGet$travellingFor() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.travellingForColKey);
  }

  @Override
  public void realmSet$travellingFor(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.travellingForColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.travellingForColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    // type is an int field over an INTEGER column: the setter widens to long and the getter
    // narrows back with an int cast.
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

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Arguments are the class name, not embedded, eleven persisted properties and no computed
    // ones; no property below sets PRIMARY_KEY, so the table has no primary key and rows are never
    // looked up by value.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "InfrastructureRealm", false, 11, 0);
    // Integer columns are REQUIRED and so cannot hold null, which is why the JSON readers reject
    // null for them.
    builder.addPersistedProperty(NO_ALIAS, "address_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // The link column points at the table of the class named AddressRealm.
    builder.addPersistedLinkProperty(NO_ALIAS, "address", RealmFieldType.OBJECT, "AddressRealm");
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // String columns are not required, so null is a stored value for them.
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "details", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listing_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "travellingFor", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static InfrastructureRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new InfrastructureRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Sets the context, constructs the proxy, which reads that context, and clears it; default
   * values are not accepted and no fields are excluded.
   */
  static com_welsavo_models_realm_InfrastructureRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(InfrastructureRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_InfrastructureRealmRealmProxy obj = new com_welsavo_models_realm_InfrastructureRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static InfrastructureRealm copyOrUpdate(Realm realm, InfrastructureRealmColumnInfo columnInfo, InfrastructureRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A managed, unfrozen source on another thread is rejected; one whose realm has the same path
    // is returned unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // A cached source returns its earlier copy, so one object reached twice within one call maps
    // to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (InfrastructureRealm) cachedRealmObject;
    }

    // Without a primary key there is no row to update, so everything else goes to copy; the update
    // flag only travels on to the address.
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static InfrastructureRealm copy(Realm realm, InfrastructureRealmColumnInfo columnInfo, InfrastructureRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (InfrastructureRealm) cachedRealmObject;
    }

    // Every non-link column is written through OsObjectBuilder in one row creation; the link is
    // set afterwards on the managed proxy.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(InfrastructureRealm.class), flags);
    builder.addInteger(columnInfo.address_idColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$address_id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addString(columnInfo.detailsColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$details());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.listing_idColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$listing_id());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.travellingForColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$travellingFor());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    // The proxy is created before the link is set because realmSet$address writes through the
    // managed row; construction is already finished, so the normal setter path runs.
    com_welsavo_models_realm_InfrastructureRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching before the address is handled lets a lookup of this same source during that
    // recursion find this copy.
    cache.put(newObject, realmObjectCopy);

    AddressRealm addressObj = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) newObject).realmGet$address();
    if (addressObj == null) {
      realmObjectCopy.realmSet$address(null);
    } else {
      // An address already copied in this call is linked directly; otherwise the AddressRealm
      // proxy copies or updates it with the same update flag, flags and cache.
      AddressRealm cacheaddress = (AddressRealm) cache.get(addressObj);
      if (cacheaddress != null) {
        realmObjectCopy.realmSet$address(cacheaddress);
      } else {
        realmObjectCopy.realmSet$address(com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class), addressObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  public static long insert(Realm realm, InfrastructureRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by the same realm returns its row key and nothing is written.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(InfrastructureRealm.class);
    long tableNativePtr = table.getNativePtr();
    InfrastructureRealmColumnInfo columnInfo = (InfrastructureRealmColumnInfo) realm.getSchema().getColumnInfo(InfrastructureRealm.class);
    // A new row is created on every call, so inserting an equal plain object twice gives two rows.
    long rowIndex = OsObject.createRow(table);
    // Recording the row before the remaining writes lets the bulk insert skip this object if it
    // appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.address_idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$address_id(), false);
    AddressRealm addressObj = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$address();
    if (addressObj != null) {
      // The cache holds row keys here; an address not yet inserted is inserted through the
      // AddressRealm proxy, and its key is then linked.
      Long cacheaddress = cache.get(addressObj);
      if (cacheaddress == null) {
        cacheaddress = com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, addressObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressColKey, rowIndex, cacheaddress, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    String descriptionValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$description();
    // Null strings are skipped, leaving the column as createRow left it.
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    String detailsValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$details();
    if (detailsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.detailsColKey, rowIndex, detailsValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    String nameValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.travellingForColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$travellingFor(), false);
    // The int type value widens to long for the integer column.
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so the same instance listed twice is inserted once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      InfrastructureRealm object = (InfrastructureRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, InfrastructureRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(InfrastructureRealm.class);
    long tableNativePtr = table.getNativePtr();
    InfrastructureRealmColumnInfo columnInfo = (InfrastructureRealmColumnInfo) realm.getSchema().getColumnInfo(InfrastructureRealm.class);
    // As in insert, a new row is created every time; the differences are explicit nulls and the
    // address going through insertOrUpdate.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.address_idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$address_id(), false);
    AddressRealm addressObj = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$address();
    if (addressObj != null) {
      Long cacheaddress = cache.get(addressObj);
      if (cacheaddress == null) {
        // A new address goes through the AddressRealm proxy's insertOrUpdate, so its own update
        // rules apply to it.
        cacheaddress = com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, addressObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressColKey, rowIndex, cacheaddress, false);
    } else {
      // A null address clears the link explicitly instead of leaving it as created.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.addressColKey, rowIndex);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    String descriptionValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      // Null strings are written as null rather than skipped.
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    String detailsValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$details();
    if (detailsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.detailsColKey, rowIndex, detailsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.detailsColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$listing_id(), false);
    String nameValue = ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.travellingForColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$travellingFor(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      InfrastructureRealm object = (InfrastructureRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  public static InfrastructureRealm createDetachedCopy(InfrastructureRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null past maxDepth or on a null source; the cache keeps one plain object per source
    // with the smallest depth it was reached at.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    InfrastructureRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new InfrastructureRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same or a greater depth: the earlier copy is returned unchanged.
        return (InfrastructureRealm) cachedObject.object;
      }
      // Reached at a smaller depth: the same object is refilled below and minDepth is lowered, so
      // its address can be copied from this shallower level.
      unmanagedObject = (InfrastructureRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$address_id(realmSource.realmGet$address_id());
    // The address is detached at currentDepth + 1 with the same maxDepth and cache, so maxDepth
    // limits how many links are followed.
    unmanagedCopy.realmSet$address(com_welsavo_models_realm_AddressRealmRealmProxy.createDetachedCopy(realmSource.realmGet$address(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$details(realmSource.realmGet$details());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$listing_id(realmSource.realmGet$listing_id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$travellingFor(realmSource.realmGet$travellingFor());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  public static InfrastructureRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Excluding "address" when the JSON has it keeps the default link from being created before
    // the JSON value is set below.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("address")) {
      excludeFields.add("address");
    }
    InfrastructureRealm obj = null;
    // Created with default values accepted, so fields absent from the JSON keep their defaults.
    obj = realm.createObjectInternal(InfrastructureRealm.class, true, excludeFields);

    final com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) obj;
    if (json.has("address_id")) {
      // A present but null required integer throws IllegalArgumentException; an absent one leaves
      // the default.
      if (json.isNull("address_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'address_id' to null.");
      } else {
        objProxy.realmSet$address_id((long) json.getLong("address_id"));
      }
    }
    if (json.has("address")) {
      if (json.isNull("address")) {
        objProxy.realmSet$address(null);
      } else {
        // The nested address is created in the same realm first, then linked; since it is managed,
        // the setter links its row directly.
        AddressRealm addressObj = com_welsavo_models_realm_AddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("address"), update);
        objProxy.realmSet$address(addressObj);
      }
    }
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    if (json.has("details")) {
      if (json.isNull("details")) {
        objProxy.realmSet$details(null);
      } else {
        objProxy.realmSet$details((String) json.getString("details"));
      }
    }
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
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("travellingFor")) {
      if (json.isNull("travellingFor")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'travellingFor' to null.");
      } else {
        objProxy.realmSet$travellingFor((long) json.getLong("travellingFor"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        // getInt is used because type is an int field.
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static InfrastructureRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final InfrastructureRealm obj = new InfrastructureRealm();
    final com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("address_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$address_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          // The null token is consumed before throwing, so the reader is left past that value.
          throw new IllegalArgumentException("Trying to set non-nullable field 'address_id' to null.");
        }
      } else if (name.equals("address")) {
        // A null address is consumed and cleared; otherwise the reader, positioned at the nested
        // object, is passed to the AddressRealm proxy to read it.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$address(null);
        } else {
          AddressRealm addressObj = com_welsavo_models_realm_AddressRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$address(addressObj);
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else if (name.equals("details")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$details((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$details(null);
        }
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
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
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("travellingFor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$travellingFor((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'travellingFor' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
      } else {
        // Unknown names are skipped together with their whole value.
        reader.skipValue();
      }
    }
    reader.endObject();
    // copyToRealm is used rather than copyToRealmOrUpdate because there is no primary key to match
    // against.
    return realm.copyToRealm(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("InfrastructureRealm = proxy[");
    stringBuilder.append("{address_id:");
    stringBuilder.append(realmGet$address_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{address:");
    // The address is printed only as its class name or null, not its fields.
    stringBuilder.append(realmGet$address() != null ? "AddressRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{details:");
    stringBuilder.append(realmGet$details() != null ? realmGet$details() : "null");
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
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{travellingFor:");
    stringBuilder.append(realmGet$travellingFor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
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
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_InfrastructureRealmRealmProxy other = (com_welsavo_models_realm_InfrastructureRealmRealmProxy) o;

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
