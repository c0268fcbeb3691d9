/*
 * Maps the UserPOIRealm model onto a table of 24 columns keyed by the nullable string field uid,
 * and routes each field read and write of a managed object through the row held in proxyState.
 * UserPOIRealmColumnInfo resolves every field name to a column key once, and the accessors, the
 * copy and insert paths and the JSON readers all address columns through those keys. Each place in
 * this class that builds a managed instance first fills the thread's BaseRealm object context with
 * realm, row and column info, then calls the constructor, then clears the context.
 * realm$injectObjectContext copies that context into proxyState. Unmanaged objects enter the table
 * through copyOrUpdate, copy and update via OsObjectBuilder, or through insert and insertOrUpdate,
 * which write straight to the native table and return row keys, while createDetachedCopy goes the
 * other way.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.UserPOIRealm;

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

/** Realm's generated proxy of UserPOIRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_UserPOIRealmRealmProxy extends UserPOIRealm
    implements RealmObjectProxy, com_welsavo_models_realm_UserPOIRealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class and for each of the 24 properties in
   * createExpectedObjectSchemaInfo, so one constant feeds every alias slot of the expected schema.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table's class name, which getSimpleClassName returns; the same literal is also
   * written out in the column-info constructor and in the schema builder, so renaming the table
   * means changing all three places together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserPOIRealm";
  }

  /**
   * Built once during class loading by createExpectedObjectSchemaInfo and handed out by
   * getExpectedObjectSchemaInfo; the builder reads only NO_ALIAS, a compile-time constant, so
   * nothing it uses is still unset when this initialiser runs.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches the column key of each of the 24 persisted fields so accessors pass a long instead of
   * looking a column up by name. Instances come either from a schema, resolving keys by name, or
   * from another instance, copying keys; the constructor and the copy override must list exactly
   * the same fields, or a copied instance would address the wrong column.
   */
  public static final class UserPOIRealmColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column; copyOrUpdate, insert, insertOrUpdate and
     * createOrUpdateUsingJsonObject search this column to decide whether a row already exists.
     */
    long uidColKey;
    /**
     * Keys for the three required integer columns id, type and userId; type is stored as a long
     * and narrowed to int by its getter.
     */
    long idColKey;
    long typeColKey;
    long userIdColKey;
    /**
     * From here on the keys address nullable string columns, apart from createdAtColKey and
     * updatedAtColKey, which address required integer columns.
     */
    long userUidColKey;
    long addressStreetNameColKey;
    long addressBuildingNameColKey;
    long addressRegionColKey;
    long addressUnitColKey;
    long countryCodeColKey;
    long postalCodeColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long nameColKey;
    long addressFloorColKey;
    /**
     * latitude, longitude and zoom are string columns, so their keys address text, not numbers.
     */
    long latitudeColKey;
    long longitudeColKey;
    long cityNameColKey;
    long stateNameColKey;
    long zoomColKey;
    long transportationDetailsColKey;
    long transportationModesTypeColKey;
    long addressTypeColKey;
    long descriptionColKey;

    /**
     * Resolves every key from the schema entry named UserPOIRealm. super(24) sizes the base for
     * the 24 addColumnDetails calls below, so adding a field means raising that count as well;
     * each call passes the same name twice, once as the field name and once as the column name.
     */
    UserPOIRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(24);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserPOIRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.userUidColKey = addColumnDetails("userUid", "userUid", objectSchemaInfo);
      this.addressStreetNameColKey = addColumnDetails("addressStreetName", "addressStreetName", objectSchemaInfo);
      this.addressBuildingNameColKey = addColumnDetails("addressBuildingName", "addressBuildingName", objectSchemaInfo);
      this.addressRegionColKey = addColumnDetails("addressRegion", "addressRegion", objectSchemaInfo);
      this.addressUnitColKey = addColumnDetails("addressUnit", "addressUnit", objectSchemaInfo);
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
      this.postalCodeColKey = addColumnDetails("postalCode", "postalCode", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.addressFloorColKey = addColumnDetails("addressFloor", "addressFloor", objectSchemaInfo);
      this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
      this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
      this.cityNameColKey = addColumnDetails("cityName", "cityName", objectSchemaInfo);
      this.stateNameColKey = addColumnDetails("stateName", "stateName", objectSchemaInfo);
      this.zoomColKey = addColumnDetails("zoom", "zoom", objectSchemaInfo);
      this.transportationDetailsColKey = addColumnDetails("transportationDetails", "transportationDetails", objectSchemaInfo);
      this.transportationModesTypeColKey = addColumnDetails("transportationModesType", "transportationModesType", objectSchemaInfo);
      this.addressTypeColKey = addColumnDetails("addressType", "addressType", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base receives src and the mutable flag, then copy(src, this) moves all
     * 24 keys across so the new instance addresses the same columns as src.
     */
    UserPOIRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new instance holding the same keys; the mutable flag is passed through unchanged.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserPOIRealmColumnInfo(this, mutable);
    }

    /**
     * Assigns every key from src to dst. Both casts throw ClassCastException if either argument is
     * another ColumnInfo subclass; a field left out here would keep its Java default of 0 in a new
     * instance instead of the source key.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserPOIRealmColumnInfo src = (UserPOIRealmColumnInfo) rawSrc;
      final UserPOIRealmColumnInfo dst = (UserPOIRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.typeColKey = src.typeColKey;
      dst.userIdColKey = src.userIdColKey;
      dst.userUidColKey = src.userUidColKey;
      dst.addressStreetNameColKey = src.addressStreetNameColKey;
      dst.addressBuildingNameColKey = src.addressBuildingNameColKey;
      dst.addressRegionColKey = src.addressRegionColKey;
      dst.addressUnitColKey = src.addressUnitColKey;
      dst.countryCodeColKey = src.countryCodeColKey;
      dst.postalCodeColKey = src.postalCodeColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.nameColKey = src.nameColKey;
      dst.addressFloorColKey = src.addressFloorColKey;
      dst.latitudeColKey = src.latitudeColKey;
      dst.longitudeColKey = src.longitudeColKey;
      dst.cityNameColKey = src.cityNameColKey;
      dst.stateNameColKey = src.stateNameColKey;
      dst.zoomColKey = src.zoomColKey;
      dst.transportationDetailsColKey = src.transportationDetailsColKey;
      dst.transportationModesTypeColKey = src.transportationModesTypeColKey;
      dst.addressTypeColKey = src.addressTypeColKey;
      dst.descriptionColKey = src.descriptionColKey;
    }
  }

  /**
   * Set by realm$injectObjectContext from the thread's object context; every accessor reads its
   * column key from this instance.
   */
  private UserPOIRealmColumnInfo columnInfo;
  /**
   * Ties this object to its realm and row and carries the construction flags the setters test;
   * null until realm$injectObjectContext runs.
   */
  private ProxyState<UserPOIRealm> proxyState;

  /**
   * Package-private and used only while the thread's object context is filled. proxyState must
   * already be non-null by this line, as realm$injectObjectContext leaves it; once construction is
   * marked finished, setters stop taking their construction branch and write to the row.
   */
  com_welsavo_models_realm_UserPOIRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies realm, row, column info, the default-value flag and the excluded fields from the
   * thread-local context into a new ProxyState. The early return makes later calls no-ops, so the
   * state from the first context is kept even if the context changes afterwards; the cast throws
   * if the context holds column info of another model.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread, so this has to run on the thread that filled it and before that
    // thread clears it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserPOIRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserPOIRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Checks that the realm is still valid, then reads the primary-key column; uid is optional in
   * the schema, so the result may be null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * During construction the call returns at once whatever the default-value flag says, so a field
   * initialiser in the model never reaches the key column. After construction every call, even
   * with the current value, ends in RealmException once checkIfValid has passed; changing uid
   * means creating a new object.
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

  /**
   * Reads the required integer column after the validity check; the schema marks it required, so
   * there is no null case to handle.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Two paths. During construction the value is written through the table with the final flag
   * true, and only when the context accepted default values; newProxyInstance, copyOrUpdate and
   * createOrUpdateUsingJsonObject pass false there, so a model initialiser cannot overwrite data
   * already in the row. After construction the value goes to the row once checkIfValid passes.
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

  /**
   * The column stores a long that the (int) cast narrows to its low 32 bits: a stored 4294967297
   * comes back as 1. Values written by realmSet$type fit, since they start as int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

  /**
   * The int widens to long on the way in, so any int round-trips through realmGet$type unchanged.
   * Construction handling matches realmSet$id: skipped when default values are refused, otherwise
   * written through the table.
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
   * Required integer column read after the validity check; the value comes back exactly as stored,
   * with no narrowing.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.userIdColKey);
  }

  /**
   * Same two-path rule as realmSet$id. The construction branch addresses the cell by table, column
   * key and the row's object key, while the later branch goes through the row itself.
   */
  @Override
  public void realmSet$userId(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.userIdColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userIdColKey, value);
  }

  /**
   * Nullable string column; null means the cell holds null, which realmSet$userUid, insertOrUpdate
   * and both JSON readers can each store.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$userUid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.userUidColKey);
  }

  /**
   * Null takes its own branch in both phases: the table's setNull during construction, the row's
   * setNull afterwards; any other value goes to setString. The construction branch still returns
   * early when the context refused default values.
   */
  @Override
  public void realmSet$userUid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userUidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.userUidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userUidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userUidColKey, value);
  }

  /**
   * Each read calls checkIfValid on the realm first, so the check runs on every access, not once
   * per object.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressStreetName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressStreetNameColKey);
  }

  /**
   * Same four-way split as realmSet$userUid, by phase and by null. Skipping the construction write
   * when default values are refused keeps stored data intact while a proxy is wrapped around an
   * existing row.
   */
  @Override
  public void realmSet$addressStreetName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressStreetNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressStreetNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressStreetNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressStreetNameColKey, value);
  }

  /**
   * Returns the stored text or null; no trimming or conversion is applied on the way out.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressBuildingName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressBuildingNameColKey);
  }

  /**
   * After construction, checkIfValid runs before the null test, so an unusable realm fails even
   * when the value is null.
   */
  @Override
  public void realmSet$addressBuildingName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressBuildingNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressBuildingNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressBuildingNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressBuildingNameColKey, value);
  }

  /**
   * Plain read of an optional string column after the validity check.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressRegion() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressRegionColKey);
  }

  /**
   * The construction branch writes through row.getTable() with the final flag true, the same flag
   * every construction-time write in this class passes.
   */
  @Override
  public void realmSet$addressRegion(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressRegionColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressRegionColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressRegionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressRegionColKey, value);
  }

  /**
   * Returns null when the column holds null, as the schema allows for this field.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressUnit() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressUnitColKey);
  }

  /**
   * Any string is stored as given; no length or format rule is applied in either phase.
   */
  @Override
  public void realmSet$addressUnit(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressUnitColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressUnitColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressUnitColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressUnitColKey, value);
  }

  /**
   * Reads the column exactly as stored; the code applies no case or length rule to it.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$countryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

  /**
   * Nullable string setter: null clears the cell, any other value replaces it, both only after the
   * validity check once construction has finished.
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
   * Optional string column read after checkIfValid.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$postalCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.postalCodeColKey);
  }

  /**
   * Null clears the cell in both phases instead of being refused, matching the optional flag in
   * the schema.
   */
  @Override
  public void realmSet$postalCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.postalCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.postalCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.postalCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.postalCodeColKey, value);
  }

  /**
   * Required integer column; the long is returned as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Required long: there is no null branch, and the construction-time write again depends on the
   * context accepting default values.
   */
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

  /**
   * Required integer column read after the validity check, like realmGet$createdAt.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * Same rule as realmSet$createdAt; the code does not relate the two values to each other.
   */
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
   * Optional string column; null is a legal stored value.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  /**
   * Follows the nullable string pattern; createOrUpdateUsingJsonObject reaches it only when the
   * JSON object has a name key.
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

  /**
   * The column is text, so the value comes back as stored with no numeric interpretation.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressFloor() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressFloorColKey);
  }

  /**
   * Stored as text in both phases, so no numeric conversion or range check applies.
   */
  @Override
  public void realmSet$addressFloor(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressFloorColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressFloorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressFloorColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressFloorColKey, value);
  }

  /**
   * The coordinate is kept as a string column, so callers receive text and must parse it
   * themselves.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$latitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.latitudeColKey);
  }

  /**
   * Coordinates are stored as text, so no numeric parsing or range check happens here; null clears
   * the cell.
   */
  @Override
  public void realmSet$latitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.latitudeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.latitudeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.latitudeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.latitudeColKey, value);
  }

  /**
   * Text column read after checkIfValid, like realmGet$latitude.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$longitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.longitudeColKey);
  }

  /**
   * Like realmSet$latitude, the value is not parsed, so text outside any coordinate range is
   * stored unchanged.
   */
  @Override
  public void realmSet$longitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.longitudeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.longitudeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.longitudeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.longitudeColKey, value);
  }

  /**
   * Optional string column read after the validity check.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$cityName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.cityNameColKey);
  }

  /**
   * Nullable string setter with the same construction and null handling as the other string
   * fields.
   */
  @Override
  public void realmSet$cityName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.cityNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.cityNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cityNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.cityNameColKey, value);
  }

  /**
   * Returns the stored text, or null when the cell holds null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$stateName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.stateNameColKey);
  }

  /**
   * After construction the value replaces whatever the row held; null clears it.
   */
  @Override
  public void realmSet$stateName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.stateNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.stateNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.stateNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.stateNameColKey, value);
  }

  /**
   * zoom is a string column, so the result is text, not a number.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$zoom() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.zoomColKey);
  }

  /**
   * Stored as text, so a numeric zoom value must be converted to a string by the caller first.
   */
  @Override
  public void realmSet$zoom(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.zoomColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.zoomColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.zoomColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.zoomColKey, value);
  }

  /**
   * Optional string column read after checkIfValid.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$transportationDetails() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.transportationDetailsColKey);
  }

  /**
   * Nullable string setter; the construction branch is skipped entirely when the context refuses
   * default values.
   */
  @Override
  public void realmSet$transportationDetails(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.transportationDetailsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.transportationDetailsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.transportationDetailsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.transportationDetailsColKey, value);
  }

  /**
   * Returns the stored text unchanged; the code gives it no further structure.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$transportationModesType() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.transportationModesTypeColKey);
  }

  /**
   * Stored as given, with null clearing the cell in both phases.
   */
  @Override
  public void realmSet$transportationModesType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.transportationModesTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.transportationModesTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.transportationModesTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.transportationModesTypeColKey, value);
  }

  /**
   * Optional string column; null is possible because the schema does not mark it required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressType() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressTypeColKey);
  }

  /**
   * Same four-way split by phase and null as the other string setters.
   */
  @Override
  public void realmSet$addressType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressTypeColKey, value);
  }

  /**
   * Last of the 24 fields; read after the validity check like the others.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  /**
   * Nullable string setter; after construction it needs a valid realm before either the null or
   * the string write.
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

  /**
   * Describes the table the code expects: class UserPOIRealm with 24 persisted properties, listed
   * in the same order as the column-info fields. uid is the only primary key; it is a string and
   * not required, so a null key is allowed, which is why the lookups below branch to a null
   * search. The five integer properties are required, the other strings optional, and no property
   * is indexed.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 24 passed here has to equal the number of addPersistedProperty calls that follow.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserPOIRealm", false, 24, 0);
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userUid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressStreetName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressBuildingName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressRegion", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressUnit", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "postalCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressFloor", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "latitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "longitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cityName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "stateName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "zoom", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "transportationDetails", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "transportationModesType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the instance built during class loading; the same object is handed out on every call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds fresh column info from the given schema; keys are resolved by name, so they follow that
   * schema rather than the expected one above.
   */
  public static UserPOIRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserPOIRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the table's class name from ClassNameHelper.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a managed proxy by filling the thread's object context, constructing,
   * then clearing it. Column info comes from the realm's schema, default values are refused with
   * false so model initialisers do not touch the row, and no fields are excluded.
   */
  static com_welsavo_models_realm_UserPOIRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserPOIRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_UserPOIRealmRealmProxy obj = new com_welsavo_models_realm_UserPOIRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed object in realm matching object, reusing what it can. A live managed object
   * from the same path is returned as is, one from another thread is refused with
   * IllegalArgumentException, and frozen or unmanaged objects fall through to copying. The cache
   * maps sources to managed results so a source met twice yields one row. With update set, a row
   * holding the same uid is overwritten through update; otherwise, or when no row matches, copy
   * creates one.
   */
  public static UserPOIRealm copyOrUpdate(Realm realm, UserPOIRealmColumnInfo columnInfo, UserPOIRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Compared before the path, so an object from another thread is refused even when it lives
      // in the same file.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same file: the object already belongs to this realm, so nothing is written
      // and the cache is left unchanged.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // A source already handled in this copy returns its earlier result, so one object referenced
    // twice does not produce two rows.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserPOIRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_UserPOIRealmRealmProxy realmObject = null;
    // canUpdate starts as the caller's request and is turned off when no row holds the key, so the
    // final choice is between update on a found row and copy into a new one.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserPOIRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // uid is nullable, so a null key is searched with nativeFindFirstNull and matches a stored
      // null like any other value.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // For example, with update true and no row holding uid a1, rowIndex is NO_MATCH, canUpdate
      // becomes false, and copy is called still carrying update as true.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The proxy for the found row is built under the object context, and finally clears it
        // even if construction throws, so a later construction on this thread cannot pick up this
        // row; the source is cached before update runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_UserPOIRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from every field of newObject and returns a proxy on it. The cache is
   * checked again because copy is public and can be called directly as well as from copyOrUpdate.
   * All 24 values, uid included, go into one OsObjectBuilder, so the row is created with its key
   * already set; flags are passed to the builder unchanged.
   */
  public static UserPOIRealm copy(Realm realm, UserPOIRealmColumnInfo columnInfo, UserPOIRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserPOIRealm) cachedRealmObject;
    }

    // The builder collects values by column key; nothing reaches the table until createNewObject.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserPOIRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.userIdColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$userId());
    builder.addString(columnInfo.userUidColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$userUid());
    builder.addString(columnInfo.addressStreetNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressStreetName());
    builder.addString(columnInfo.addressBuildingNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressBuildingName());
    builder.addString(columnInfo.addressRegionColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressRegion());
    builder.addString(columnInfo.addressUnitColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressUnit());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.postalCodeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$postalCode());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.addressFloorColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressFloor());
    builder.addString(columnInfo.latitudeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$latitude());
    builder.addString(columnInfo.longitudeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$longitude());
    builder.addString(columnInfo.cityNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$cityName());
    builder.addString(columnInfo.stateNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$stateName());
    builder.addString(columnInfo.zoomColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$zoom());
    builder.addString(columnInfo.transportationDetailsColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$transportationDetails());
    builder.addString(columnInfo.transportationModesTypeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$transportationModesType());
    builder.addString(columnInfo.addressTypeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressType());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$description());

    // createNewObject inserts the row, and newProxyInstance wraps it with default values refused,
    // so the model's initialisers cannot overwrite what the builder just stored.
    com_welsavo_models_realm_UserPOIRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Recorded so later visits to the same source within this copy reuse the new proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row straight through the native table and returns its row key without
   * building a proxy. A live managed object already in this realm's file returns its existing key
   * and writes nothing. A row already holding the same uid, null included, goes to
   * throwDuplicatePrimaryKeyException instead of being overwritten.
   */
  public static long insert(Realm realm, UserPOIRealm object, Map<RealmModel,Long> cache) {
    // Only the file path is compared here; unlike copyOrUpdate there is no thread comparison on
    // this path.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserPOIRealm.class);
    long tableNativePtr = table.getNativePtr();
    // Column info is taken from the realm's schema, so the keys match the open file.
    UserPOIRealmColumnInfo columnInfo = (UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(UserPOIRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing key leads to a new row; createRowWithPrimaryKey receives the uid as part of
    // creation, so uid is not written again below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the field writes; the Iterator overload uses this to skip objects it has
    // already inserted.
    cache.put(object, rowIndex);
    // Integer fields are written unconditionally. Every native write here passes false as its
    // final flag, where the construction-time setters pass true.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$userId(), false);
    // Null strings are skipped instead of written as null; the row was created by this call, so
    // the column keeps whatever a new row starts with.
    String userUidValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$userUid();
    if (userUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userUidColKey, rowIndex, userUidValue, false);
    }
    String addressStreetNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressStreetName();
    if (addressStreetNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, addressStreetNameValue, false);
    }
    String addressBuildingNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressBuildingName();
    if (addressBuildingNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, addressBuildingNameValue, false);
    }
    String addressRegionValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressRegion();
    if (addressRegionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, addressRegionValue, false);
    }
    String addressUnitValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressUnit();
    if (addressUnitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, addressUnitValue, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    String postalCodeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$postalCode();
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    }
    // Both remaining required integers are written whatever their value, zero included.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String nameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String addressFloorValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressFloor();
    if (addressFloorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, addressFloorValue, false);
    }
    String latitudeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$latitude();
    if (latitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.latitudeColKey, rowIndex, latitudeValue, false);
    }
    String longitudeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$longitude();
    if (longitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.longitudeColKey, rowIndex, longitudeValue, false);
    }
    String cityNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$cityName();
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    }
    String zoomValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$zoom();
    if (zoomValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoomColKey, rowIndex, zoomValue, false);
    }
    String transportationDetailsValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$transportationDetails();
    if (transportationDetailsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.transportationDetailsColKey, rowIndex, transportationDetailsValue, false);
    }
    String transportationModesTypeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$transportationModesType();
    if (transportationModesTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.transportationModesTypeColKey, rowIndex, transportationModesTypeValue, false);
    }
    String addressTypeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressType();
    if (addressTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, addressTypeValue, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    // The returned key is also the value stored in the cache for this object.
    return rowIndex;
  }

  /**
   * Inserts each object in turn, skipping any already in the cache, so an object repeated in the
   * iterator is written once instead of reaching the duplicate-key path on its second visit.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      // The cast throws ClassCastException for any element that is not a UserPOIRealm.
      UserPOIRealm object = (UserPOIRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row already holding the uid is reused and overwritten instead of rejected.
   * Every field is written, and null strings are stored as null explicitly, because the target row
   * may hold older values that would otherwise survive. Returns the row key, or the existing key
   * for a live managed object in the same file.
   */
  public static long insertOrUpdate(Realm realm, UserPOIRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserPOIRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserPOIRealmColumnInfo columnInfo = (UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(UserPOIRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Found or created, rowIndex now names the row that every write below targets; uid is not
    // rewritten, since a found row already holds it and a created one was given it.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    // Cached before the writes, so the Iterator overload skips this object if it appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$userId(), false);
    String userUidValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$userUid();
    if (userUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userUidColKey, rowIndex, userUidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userUidColKey, rowIndex, false);
    }
    String addressStreetNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressStreetName();
    if (addressStreetNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, addressStreetNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, false);
    }
    String addressBuildingNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressBuildingName();
    if (addressBuildingNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, addressBuildingNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, false);
    }
    String addressRegionValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressRegion();
    if (addressRegionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, addressRegionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, false);
    }
    String addressUnitValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressUnit();
    if (addressUnitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, addressUnitValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    String postalCodeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$postalCode();
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, false);
    }
    // Required integers have no null case and always replace the stored value.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String nameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String addressFloorValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressFloor();
    if (addressFloorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, addressFloorValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, false);
    }
    String latitudeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$latitude();
    if (latitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.latitudeColKey, rowIndex, latitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColKey, rowIndex, false);
    }
    String longitudeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$longitude();
    if (longitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.longitudeColKey, rowIndex, longitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColKey, rowIndex, false);
    }
    String cityNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$cityName();
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityNameColKey, rowIndex, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stateNameColKey, rowIndex, false);
    }
    String zoomValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$zoom();
    if (zoomValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoomColKey, rowIndex, zoomValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.zoomColKey, rowIndex, false);
    }
    String transportationDetailsValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$transportationDetails();
    if (transportationDetailsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.transportationDetailsColKey, rowIndex, transportationDetailsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.transportationDetailsColKey, rowIndex, false);
    }
    String transportationModesTypeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$transportationModesType();
    if (transportationModesTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.transportationModesTypeColKey, rowIndex, transportationModesTypeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.transportationModesTypeColKey, rowIndex, false);
    }
    String addressTypeValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$addressType();
    if (addressTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, addressTypeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, false);
    }
    String descriptionValue = ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    // Same key whether the row was found or created, so callers cannot tell the two cases apart
    // from the result.
    return rowIndex;
  }

  /**
   * Processes each object through the single insertOrUpdate, skipping those already cached; a
   * repeated object is written once and keeps the values from its first visit.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserPOIRealm object = (UserPOIRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged UserPOIRealm holding the current values of realmObject. A null source, or
   * a depth above maxDepth, gives null: with maxDepth 0, a call at depth 0 copies and a call at
   * depth 1 returns null. The cache keeps the copy with the shallowest depth seen; a later visit
   * at an equal or greater depth returns it as is, while a shallower visit refills the same object
   * and lowers minDepth.
   */
  public static UserPOIRealm createDetachedCopy(UserPOIRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserPOIRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new UserPOIRealm();
      // Cached before the fields are filled, so a repeat visit finds the same copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (UserPOIRealm) cachedObject.object;
      }
      // A shallower visit reuses the cached object, so every earlier holder of it sees the
      // refreshed values.
      unmanagedObject = (UserPOIRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Values move field by field through the proxy interface, from the source's getters to the
    // copy's setters.
    com_welsavo_models_realm_UserPOIRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_UserPOIRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) realmObject;
    // unmanagedObject is a plain UserPOIRealm, not this proxy, so the proxy's refusal to change a
    // primary key does not apply to this call.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
    unmanagedCopy.realmSet$userUid(realmSource.realmGet$userUid());
    unmanagedCopy.realmSet$addressStreetName(realmSource.realmGet$addressStreetName());
    unmanagedCopy.realmSet$addressBuildingName(realmSource.realmGet$addressBuildingName());
    unmanagedCopy.realmSet$addressRegion(realmSource.realmGet$addressRegion());
    unmanagedCopy.realmSet$addressUnit(realmSource.realmGet$addressUnit());
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
    unmanagedCopy.realmSet$postalCode(realmSource.realmGet$postalCode());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$addressFloor(realmSource.realmGet$addressFloor());
    unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());
    unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
    unmanagedCopy.realmSet$cityName(realmSource.realmGet$cityName());
    unmanagedCopy.realmSet$stateName(realmSource.realmGet$stateName());
    unmanagedCopy.realmSet$zoom(realmSource.realmGet$zoom());
    unmanagedCopy.realmSet$transportationDetails(realmSource.realmGet$transportationDetails());
    unmanagedCopy.realmSet$transportationModesType(realmSource.realmGet$transportationModesType());
    unmanagedCopy.realmSet$addressType(realmSource.realmGet$addressType());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());

    return unmanagedObject;
  }

  /**
   * Overwrites an existing row with every field of newObject and returns realmObject, the proxy
   * already bound to that row. All 24 values, uid included, go into the builder; since the row was
   * found by that uid, the key value is the same one it already holds.
   */
  static UserPOIRealm update(Realm realm, UserPOIRealmColumnInfo columnInfo, UserPOIRealm realmObject, UserPOIRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserPOIRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.userIdColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$userId());
    builder.addString(columnInfo.userUidColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$userUid());
    builder.addString(columnInfo.addressStreetNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressStreetName());
    builder.addString(columnInfo.addressBuildingNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressBuildingName());
    builder.addString(columnInfo.addressRegionColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressRegion());
    builder.addString(columnInfo.addressUnitColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressUnit());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.postalCodeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$postalCode());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.addressFloorColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressFloor());
    builder.addString(columnInfo.latitudeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$latitude());
    builder.addString(columnInfo.longitudeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$longitude());
    builder.addString(columnInfo.cityNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$cityName());
    builder.addString(columnInfo.stateNameColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$stateName());
    builder.addString(columnInfo.zoomColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$zoom());
    builder.addString(columnInfo.transportationDetailsColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$transportationDetails());
    builder.addString(columnInfo.transportationModesTypeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$transportationModesType());
    builder.addString(columnInfo.addressTypeColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$addressType());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) newObject).realmGet$description());

    // Nothing is written before this call; it applies the collected values to the existing object,
    // and realmObject is returned without being re-created.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates a managed object from a parsed JSON object, changing only the fields
   * present in it. With update set, a row whose uid matches the json uid is reused; otherwise, or
   * when none matches, a new row is created with uid taken from the json, and a missing uid key is
   * an error. Null for id, type, userId, createdAt or updatedAt throws IllegalArgumentException,
   * while null for a string field stores null.
   */
  @SuppressWarnings("cast")
  public static UserPOIRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    UserPOIRealm obj = null;
    if (update) {
      Table table = realm.getTable(UserPOIRealm.class);
      UserPOIRealmColumnInfo columnInfo = (UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(UserPOIRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // JSONObject.isNull is true both for a null value and for a missing key, so a json without
      // uid searches for a row with a null uid here; if one exists it is updated, and if not, the
      // missing key is rejected below.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Default values are refused and the context is cleared in finally, as in copyOrUpdate.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserPOIRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_UserPOIRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or when no row matched the key.
    if (obj == null) {
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      // The key goes to createObjectInternal instead of being set afterwards, because realmSet$uid
      // throws once the object exists.
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_UserPOIRealmRealmProxy) realm.createObjectInternal(UserPOIRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_UserPOIRealmRealmProxy) realm.createObjectInternal(UserPOIRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    // From here obj is a managed proxy, so each setter below writes straight to its row.
    final com_welsavo_models_realm_UserPOIRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) obj;
    // Absent keys leave the column as it was, so an update from a partial JSON object keeps the
    // other fields.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // getLong also coerces a numeric string such as "42"; a value that cannot be coerced
        // throws JSONException.
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        // type is read with getInt, so the JSON value has to be coercible to an int.
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("userId")) {
      if (json.isNull("userId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
      } else {
        objProxy.realmSet$userId((long) json.getLong("userId"));
      }
    }
    // For optional strings an explicit JSON null clears the column, unlike an absent key, which
    // leaves it alone.
    if (json.has("userUid")) {
      if (json.isNull("userUid")) {
        objProxy.realmSet$userUid(null);
      } else {
        // getString also accepts non-string values such as numbers and stores their text form.
        objProxy.realmSet$userUid((String) json.getString("userUid"));
      }
    }
    if (json.has("addressStreetName")) {
      if (json.isNull("addressStreetName")) {
        objProxy.realmSet$addressStreetName(null);
      } else {
        objProxy.realmSet$addressStreetName((String) json.getString("addressStreetName"));
      }
    }
    if (json.has("addressBuildingName")) {
      if (json.isNull("addressBuildingName")) {
        objProxy.realmSet$addressBuildingName(null);
      } else {
        objProxy.realmSet$addressBuildingName((String) json.getString("addressBuildingName"));
      }
    }
    if (json.has("addressRegion")) {
      if (json.isNull("addressRegion")) {
        objProxy.realmSet$addressRegion(null);
      } else {
        objProxy.realmSet$addressRegion((String) json.getString("addressRegion"));
      }
    }
    if (json.has("addressUnit")) {
      if (json.isNull("addressUnit")) {
        objProxy.realmSet$addressUnit(null);
      } else {
        objProxy.realmSet$addressUnit((String) json.getString("addressUnit"));
      }
    }
    if (json.has("countryCode")) {
      if (json.isNull("countryCode")) {
        objProxy.realmSet$countryCode(null);
      } else {
        objProxy.realmSet$countryCode((String) json.getString("countryCode"));
      }
    }
    if (json.has("postalCode")) {
      if (json.isNull("postalCode")) {
        objProxy.realmSet$postalCode(null);
      } else {
        objProxy.realmSet$postalCode((String) json.getString("postalCode"));
      }
    }
    // A null here throws after earlier fields were already set on the managed row, so a failing
    // object can leave a partly updated row.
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
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("addressFloor")) {
      if (json.isNull("addressFloor")) {
        objProxy.realmSet$addressFloor(null);
      } else {
        objProxy.realmSet$addressFloor((String) json.getString("addressFloor"));
      }
    }
    // latitude and longitude are string columns, so a JSON number here is stored as its text
    // through getString's coercion.
    if (json.has("latitude")) {
      if (json.isNull("latitude")) {
        objProxy.realmSet$latitude(null);
      } else {
        objProxy.realmSet$latitude((String) json.getString("latitude"));
      }
    }
    if (json.has("longitude")) {
      if (json.isNull("longitude")) {
        objProxy.realmSet$longitude(null);
      } else {
        objProxy.realmSet$longitude((String) json.getString("longitude"));
      }
    }
    if (json.has("cityName")) {
      if (json.isNull("cityName")) {
        objProxy.realmSet$cityName(null);
      } else {
        objProxy.realmSet$cityName((String) json.getString("cityName"));
      }
    }
    if (json.has("stateName")) {
      if (json.isNull("stateName")) {
        objProxy.realmSet$stateName(null);
      } else {
        objProxy.realmSet$stateName((String) json.getString("stateName"));
      }
    }
    if (json.has("zoom")) {
      if (json.isNull("zoom")) {
        objProxy.realmSet$zoom(null);
      } else {
        objProxy.realmSet$zoom((String) json.getString("zoom"));
      }
    }
    if (json.has("transportationDetails")) {
      if (json.isNull("transportationDetails")) {
        objProxy.realmSet$transportationDetails(null);
      } else {
        objProxy.realmSet$transportationDetails((String) json.getString("transportationDetails"));
      }
    }
    if (json.has("transportationModesType")) {
      if (json.isNull("transportationModesType")) {
        objProxy.realmSet$transportationModesType(null);
      } else {
        objProxy.realmSet$transportationModesType((String) json.getString("transportationModesType"));
      }
    }
    if (json.has("addressType")) {
      if (json.isNull("addressType")) {
        objProxy.realmSet$addressType(null);
      } else {
        objProxy.realmSet$addressType((String) json.getString("addressType"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    // Returns the managed proxy, whether new or reused.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged UserPOIRealm, then hands it to
   * copyToRealmOrUpdate. Unknown names are skipped, null for a required integer throws after the
   * null token is consumed, and the uid key must appear, though its value may be null.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static UserPOIRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values are gathered on a plain object first, so no row is touched until the whole object has
    // been read and the key checked.
    final UserPOIRealm obj = new UserPOIRealm();
    final com_welsavo_models_realm_UserPOIRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserPOIRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The empty first branch lets every field test below start with else if.
      if (false) {
      } else if (name.equals("uid")) {
        // peek decides between a value and an explicit null; the null token is consumed with
        // skipValue before null is stored.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // Set for a null uid too: the key's presence, not its value, is what is checked after the
        // loop.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextLong accepts a number or a numeric string and throws when the value cannot be
          // represented exactly as a long.
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null is consumed before throwing, which leaves the reader inside the unfinished
          // object.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt throws on a value that cannot be represented exactly as an int instead of
          // narrowing it, unlike the (int) cast in realmGet$type.
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("userId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userId((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
      } else if (name.equals("userUid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userUid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userUid(null);
        }
      } else if (name.equals("addressStreetName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressStreetName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressStreetName(null);
        }
      } else if (name.equals("addressBuildingName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressBuildingName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressBuildingName(null);
        }
      } else if (name.equals("addressRegion")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressRegion((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressRegion(null);
        }
      } else if (name.equals("addressUnit")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressUnit((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressUnit(null);
        }
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$countryCode(null);
        }
      } else if (name.equals("postalCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$postalCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$postalCode(null);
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
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("addressFloor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressFloor((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressFloor(null);
        }
      } else if (name.equals("latitude")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$latitude((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$latitude(null);
        }
      } else if (name.equals("longitude")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$longitude((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$longitude(null);
        }
      } else if (name.equals("cityName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$cityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$cityName(null);
        }
      } else if (name.equals("stateName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$stateName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$stateName(null);
        }
      } else if (name.equals("zoom")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$zoom((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$zoom(null);
        }
      } else if (name.equals("transportationDetails")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$transportationDetails((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$transportationDetails(null);
        }
      } else if (name.equals("transportationModesType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$transportationModesType((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$transportationModesType(null);
        }
      } else if (name.equals("addressType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressType((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressType(null);
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else {
        // Names outside the schema are consumed and ignored, nested objects and arrays included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so the full object has been consumed before a missing key is
    // reported.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // The managed result of copyToRealmOrUpdate is returned, not obj, which stays unmanaged.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Formats every field as a {name:value} pair, joined by commas inside UserPOIRealm = proxy[...];
   * a row with uid a1 and id 7 starts UserPOIRealm = proxy[{uid:a1},{id:7}, and a null string
   * prints as null.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Tested first so a proxy whose realm or row is no longer valid yields Invalid object instead
    // of throwing from a getter.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserPOIRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userUid:");
    stringBuilder.append(realmGet$userUid() != null ? realmGet$userUid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressStreetName:");
    stringBuilder.append(realmGet$addressStreetName() != null ? realmGet$addressStreetName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressBuildingName:");
    stringBuilder.append(realmGet$addressBuildingName() != null ? realmGet$addressBuildingName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressRegion:");
    stringBuilder.append(realmGet$addressRegion() != null ? realmGet$addressRegion() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressUnit:");
    stringBuilder.append(realmGet$addressUnit() != null ? realmGet$addressUnit() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{postalCode:");
    stringBuilder.append(realmGet$postalCode() != null ? realmGet$postalCode() : "null");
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
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressFloor:");
    stringBuilder.append(realmGet$addressFloor() != null ? realmGet$addressFloor() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{latitude:");
    stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{longitude:");
    stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cityName:");
    stringBuilder.append(realmGet$cityName() != null ? realmGet$cityName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stateName:");
    stringBuilder.append(realmGet$stateName() != null ? realmGet$stateName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{zoom:");
    stringBuilder.append(realmGet$zoom() != null ? realmGet$zoom() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{transportationDetails:");
    stringBuilder.append(realmGet$transportationDetails() != null ? realmGet$transportationDetails() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{transportationModesType:");
    stringBuilder.append(realmGet$transportationModesType() != null ? realmGet$transportationModesType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressType:");
    stringBuilder.append(realmGet$addressType() != null ? realmGet$addressType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the state that copyOrUpdate, insert and insertOrUpdate read to tell managed objects
   * apart and to find their realm and row.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines realm path, table name and object key with a multiplier of 31 from a start of 17, so
   * two proxies on the same row of the same file hash alike whatever their field values. Frozen
   * state and version, which equals also compares, are left out, so objects that are equal still
   * share a hash.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    // A null path or table name contributes 0 to the sum.
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The key is folded to 32 bits by xoring its halves: key 5 gives 5, while key 4294967299,
    // which is 2^32 + 3, gives 3 xor 1 = 2.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are of this exact class and share realm path, frozen
   * state, realm version, table name and object key; field values are never compared, so two rows
   * with identical content are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_UserPOIRealmRealmProxy other = (com_welsavo_models_realm_UserPOIRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A live view and a frozen view of the same row compare unequal even at the same version.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // A proxy and another one taken from the same row at a different version are unequal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The final test: same file, state, version and table, but another object key, means another
    // row.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
