/*
 * Backs the AddressRealm model with one row of a Realm table. Each realmGet$/realmSet$ pair reads
 * or writes one of 23 columns through the row held in proxyState, using column keys from an
 * AddressRealmColumnInfo. Static helpers move data into and out of that table: copyOrUpdate and
 * copy build a managed copy through OsObjectBuilder, insert and insertOrUpdate write values
 * through native table setters, createDetachedCopy builds an unmanaged AddressRealm, and two JSON
 * readers fill an object from org.json or an android JsonReader. A proxy works only after
 * realm$injectObjectContext has pulled its realm, row and column info from the thread-local object
 * context, which newProxyInstance fills before construction and clears after it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

/** Realm's generated proxy of AddressRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AddressRealmRealmProxy extends AddressRealm
    implements RealmObjectProxy, com_welsavo_models_realm_AddressRealmRealmProxyInterface {

  /**
   * Passed as the first argument to the schema builder and to every addPersistedProperty call, so
   * all 23 properties are declared with the same value in that position.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table name that getSimpleClassName returns. The same literal is used for the
   * column-info lookup and in the schema builder, so renaming the table means changing all three
   * places together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AddressRealm";
  }

  /**
   * Built once, during class initialization, by createExpectedObjectSchemaInfo.
   * getExpectedObjectSchemaInfo hands out this same instance unchanged, so every caller shares one
   * object.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each of the 23 persisted fields to its column key in the AddressRealm table. The keys are
   * looked up by property name from the schema. Every accessor, copy and insert helper in this
   * class indexes rows with them, so a field without a key here cannot be read or written.
   */
  public static final class AddressRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long uidColKey;
    long countryCodeColKey;
    long stateNameColKey;
    long provinceNameColKey;
    long districtNameColKey;
    long cityNameColKey;
    long postalCodeColKey;
    long addressRegionColKey;
    long addressTypeColKey;
    long addressStreetNameColKey;
    long addressBuildingNameColKey;
    long addressFloorColKey;
    long addressUnitColKey;
    long addressBlockColKey;
    long latitudeColKey;
    long longitudeColKey;
    long zoomColKey;
    long realLatitudeColKey;
    long realLongitudeColKey;
    long projectNameColKey;
    long createdAtColKey;
    long updatedAtColKey;

    /**
     * Reads the key of every property from the AddressRealm object schema. The 23 given to super
     * sizes the holder for the 23 addColumnDetails calls that follow. Each call passes the same
     * property name for both name arguments, and the lookup needs the schema to contain a property
     * of that name.
     */
    AddressRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(23);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AddressRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
      this.stateNameColKey = addColumnDetails("stateName", "stateName", objectSchemaInfo);
      this.provinceNameColKey = addColumnDetails("provinceName", "provinceName", objectSchemaInfo);
      this.districtNameColKey = addColumnDetails("districtName", "districtName", objectSchemaInfo);
      this.cityNameColKey = addColumnDetails("cityName", "cityName", objectSchemaInfo);
      this.postalCodeColKey = addColumnDetails("postalCode", "postalCode", objectSchemaInfo);
      this.addressRegionColKey = addColumnDetails("addressRegion", "addressRegion", objectSchemaInfo);
      this.addressTypeColKey = addColumnDetails("addressType", "addressType", objectSchemaInfo);
      this.addressStreetNameColKey = addColumnDetails("addressStreetName", "addressStreetName", objectSchemaInfo);
      this.addressBuildingNameColKey = addColumnDetails("addressBuildingName", "addressBuildingName", objectSchemaInfo);
      this.addressFloorColKey = addColumnDetails("addressFloor", "addressFloor", objectSchemaInfo);
      this.addressUnitColKey = addColumnDetails("addressUnit", "addressUnit", objectSchemaInfo);
      this.addressBlockColKey = addColumnDetails("addressBlock", "addressBlock", objectSchemaInfo);
      this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
      this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
      this.zoomColKey = addColumnDetails("zoom", "zoom", objectSchemaInfo);
      this.realLatitudeColKey = addColumnDetails("realLatitude", "realLatitude", objectSchemaInfo);
      this.realLongitudeColKey = addColumnDetails("realLongitude", "realLongitude", objectSchemaInfo);
      this.projectNameColKey = addColumnDetails("projectName", "projectName", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
    }

    /**
     * Copies another holder. super takes care of the base state and the mutable flag, then
     * copy(src, this) transfers the 23 keys. src must be an AddressRealmColumnInfo, otherwise the
     * cast inside copy throws ClassCastException.
     */
    AddressRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AddressRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AddressRealmColumnInfo src = (AddressRealmColumnInfo) rawSrc;
      final AddressRealmColumnInfo dst = (AddressRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.uidColKey = src.uidColKey;
      dst.countryCodeColKey = src.countryCodeColKey;
      dst.stateNameColKey = src.stateNameColKey;
      dst.provinceNameColKey = src.provinceNameColKey;
      dst.districtNameColKey = src.districtNameColKey;
      dst.cityNameColKey = src.cityNameColKey;
      dst.postalCodeColKey = src.postalCodeColKey;
      dst.addressRegionColKey = src.addressRegionColKey;
      dst.addressTypeColKey = src.addressTypeColKey;
      dst.addressStreetNameColKey = src.addressStreetNameColKey;
      dst.addressBuildingNameColKey = src.addressBuildingNameColKey;
      dst.addressFloorColKey = src.addressFloorColKey;
      dst.addressUnitColKey = src.addressUnitColKey;
      dst.addressBlockColKey = src.addressBlockColKey;
      dst.latitudeColKey = src.latitudeColKey;
      dst.longitudeColKey = src.longitudeColKey;
      dst.zoomColKey = src.zoomColKey;
      dst.realLatitudeColKey = src.realLatitudeColKey;
      dst.realLongitudeColKey = src.realLongitudeColKey;
      dst.projectNameColKey = src.projectNameColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
    }
  }

  /**
   * Column keys for this proxy's table, taken from the object context when it is injected. Every
   * accessor dereferences this field, so it must be set before any field is read or written.
   */
  private AddressRealmColumnInfo columnInfo;
  /**
   * Holds the realm, the row, the default-value flag and the excluded fields for this object. It
   * stays null until realm$injectObjectContext runs, and that method uses the null test to tell a
   * first call from a repeat.
   */
  private ProxyState<AddressRealm> proxyState;

  /**
   * Package-private, so code outside io.realm cannot create proxies. This body runs after the
   * AddressRealm constructor returns, and proxyState must already be set by then, or this line
   * throws NullPointerException. Once construction is marked finished, the setters stop taking
   * their under-construction branch.
   */
  com_welsavo_models_realm_AddressRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context holds the AddressRealm column info. newProxyInstance supplies
    // it from realm.getSchema().getColumnInfo(AddressRealm.class).
    this.columnInfo = (AddressRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AddressRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Carries over the flag that decides whether setters called before construction finishes are
    // applied or dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Checks that the owning realm is still usable before touching the row. id is a required
    // INTEGER column in the schema, so the value comes back as a primitive long and is never null.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The table-level setter needs the row's object key explicitly, because this path goes
      // through the table rather than the Row itself.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    // Can return null, because the schema declares every string column as not required.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // The null test has to come first, because only the setString call below is reached with a
        // non-null value.
        row.getTable().setNull(columnInfo.uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // The managed branch repeats the null split because Row offers separate setNull and
      // setString calls.
      proxyState.getRow$realm().setNull(columnInfo.uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$countryCode() {
    proxyState.getRealm$realm().checkIfValid();
    // Like every getter in this class, it checks validity on each call, so reading many fields
    // repeats the check once per field.
    return (String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$stateName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.stateNameColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$provinceName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.provinceNameColKey);
  }

  @Override
  public void realmSet$provinceName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.provinceNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.provinceNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.provinceNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.provinceNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$districtName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.districtNameColKey);
  }

  @Override
  public void realmSet$districtName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.districtNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.districtNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.districtNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.districtNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$cityName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.cityNameColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$postalCode() {
    // Stored as a nullable string, so leading zeros and letters are kept exactly as written.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.postalCodeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressRegion() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressRegionColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressType() {
    // No validation happens here: any string the setter stored is returned unchanged.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressTypeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressStreetName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressStreetNameColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressBuildingName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressBuildingNameColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressFloor() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressFloorColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressUnit() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressUnitColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$addressBlock() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.addressBlockColKey);
  }

  @Override
  public void realmSet$addressBlock(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.addressBlockColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.addressBlockColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.addressBlockColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.addressBlockColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$latitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.latitudeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$longitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.longitudeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$zoom() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.zoomColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$realLatitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.realLatitudeColKey);
  }

  @Override
  public void realmSet$realLatitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.realLatitudeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.realLatitudeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.realLatitudeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.realLatitudeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$realLongitude() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.realLongitudeColKey);
  }

  @Override
  public void realmSet$realLongitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.realLongitudeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.realLongitudeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.realLongitudeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.realLongitudeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$projectName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.projectNameColKey);
  }

  @Override
  public void realmSet$projectName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.projectNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.projectNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.projectNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.projectNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    // A required INTEGER column like id, returned as a primitive long. This class applies no unit
    // or conversion, so the stored number is returned as is.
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
   * Describes the table this class expects: 23 persisted properties, none of them a primary key or
   * indexed. Only id, createdAt and updatedAt are INTEGER and REQUIRED, and the other 20 are
   * nullable STRING columns. That split is why the JSON readers reject null for exactly those
   * three fields, and why the string setters may store null.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 23 here equals the number of addPersistedProperty calls below and the 23 passed to the
    // column-info constructor. Adding a field means raising all three.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AddressRealm", false, 23, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "stateName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "provinceName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "districtName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cityName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "postalCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressRegion", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressStreetName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressBuildingName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressFloor", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressUnit", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "addressBlock", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "latitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "longitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "zoom", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "realLatitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "realLongitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "projectName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the schema built at class initialization rather than building a new one on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves a fresh holder against the given schema. The schema must contain an AddressRealm
   * object schema with all 23 properties for the name lookups to succeed.
   */
  public static AddressRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AddressRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a managed proxy. The thread-local context is filled first, with
   * acceptDefaultValue false and no excluded fields, so the proxy picks up its realm, row and
   * column info when its context is injected. Setter calls made during construction are ignored.
   */
  static com_welsavo_models_realm_AddressRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AddressRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_AddressRealmRealmProxy obj = new com_welsavo_models_realm_AddressRealmRealmProxy();
    // Clearing right after construction keeps a later construction on the same thread from picking
    // up this row and realm.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the object itself when it is a live, unfrozen proxy attached to a realm with the same
   * path. Throws IllegalArgumentException when it belongs to a realm on another thread. Anything
   * else falls through: a proxy from a realm with another path, a frozen object, or an unmanaged
   * one. The per-call cache is consulted next, so the same source seen twice gets one copy, and
   * only then does copy create a new row.
   */
  public static AddressRealm copyOrUpdate(Realm realm, AddressRealmColumnInfo columnInfo, AddressRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // The thread check runs before the path check, so an object from the same file but another
      // thread is still rejected.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AddressRealm) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads all 23 values from the source through the proxy-interface getters and loads them into an
   * OsObjectBuilder for the AddressRealm table. The row is then created and wrapped with
   * newProxyInstance. The source must be castable to the proxy interface, otherwise the first
   * getter call throws ClassCastException.
   */
  public static AddressRealm copy(Realm realm, AddressRealmColumnInfo columnInfo, AddressRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    // Repeats the cache check because callers other than copyOrUpdate may call copy directly.
    if (cachedRealmObject != null) {
      return (AddressRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AddressRealm.class), flags);
    // id, createdAt and updatedAt go in as integers and the 20 string fields as strings. A null
    // string from the source is passed on as null.
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.stateNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$stateName());
    builder.addString(columnInfo.provinceNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$provinceName());
    builder.addString(columnInfo.districtNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$districtName());
    builder.addString(columnInfo.cityNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$cityName());
    builder.addString(columnInfo.postalCodeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$postalCode());
    builder.addString(columnInfo.addressRegionColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressRegion());
    builder.addString(columnInfo.addressTypeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressType());
    builder.addString(columnInfo.addressStreetNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressStreetName());
    builder.addString(columnInfo.addressBuildingNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressBuildingName());
    builder.addString(columnInfo.addressFloorColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressFloor());
    builder.addString(columnInfo.addressUnitColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressUnit());
    builder.addString(columnInfo.addressBlockColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$addressBlock());
    builder.addString(columnInfo.latitudeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$latitude());
    builder.addString(columnInfo.longitudeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$longitude());
    builder.addString(columnInfo.zoomColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$zoom());
    builder.addString(columnInfo.realLatitudeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$realLatitude());
    builder.addString(columnInfo.realLongitudeColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$realLongitude());
    builder.addString(columnInfo.projectNameColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$projectName());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    com_welsavo_models_realm_AddressRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Records the copy against its source, so any later lookup of that source through the same
    // cache map returns this proxy instead of creating another row.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object as a new row through native table setters and returns the value createRow
   * produced for it. A live proxy that is already in a realm with the same path is not copied: its
   * existing object key is returned and nothing is written.
   */
  public static long insert(Realm realm, AddressRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    AddressRealmColumnInfo columnInfo = (AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class);
    // The value returned here is used both as the cache entry and as the row argument of every
    // native setter below.
    long rowIndex = OsObject.createRow(table);
    // The source goes into the cache as soon as its row exists, before its fields are written, so
    // the batch insert skips it if it appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$id(), false);
    String uidValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$uid();
    // Null strings are skipped rather than written, so those columns of the new row keep the value
    // they had when the row was created. insertOrUpdate writes null explicitly instead.
    if (uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, uidValue, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    }
    String provinceNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$provinceName();
    if (provinceNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, provinceNameValue, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    }
    String cityNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$cityName();
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    }
    String postalCodeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$postalCode();
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    }
    String addressRegionValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressRegion();
    if (addressRegionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, addressRegionValue, false);
    }
    String addressTypeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressType();
    if (addressTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, addressTypeValue, false);
    }
    String addressStreetNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressStreetName();
    if (addressStreetNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, addressStreetNameValue, false);
    }
    String addressBuildingNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressBuildingName();
    if (addressBuildingNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, addressBuildingNameValue, false);
    }
    String addressFloorValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressFloor();
    if (addressFloorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, addressFloorValue, false);
    }
    String addressUnitValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressUnit();
    if (addressUnitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, addressUnitValue, false);
    }
    String addressBlockValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressBlock();
    if (addressBlockValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBlockColKey, rowIndex, addressBlockValue, false);
    }
    String latitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$latitude();
    if (latitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.latitudeColKey, rowIndex, latitudeValue, false);
    }
    String longitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$longitude();
    if (longitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.longitudeColKey, rowIndex, longitudeValue, false);
    }
    String zoomValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$zoom();
    if (zoomValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoomColKey, rowIndex, zoomValue, false);
    }
    String realLatitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$realLatitude();
    if (realLatitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.realLatitudeColKey, rowIndex, realLatitudeValue, false);
    }
    String realLongitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$realLongitude();
    if (realLongitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.realLongitudeColKey, rowIndex, realLongitudeValue, false);
    }
    String projectNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$projectName();
    if (projectNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.projectNameColKey, rowIndex, projectNameValue, false);
    }
    // The two long columns are required, so they are always written, including a value of 0.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Inserts each object from the iterator unless the cache already holds it, so a repeated
   * reference produces a single row. For objects a, b, a, the second a is skipped and two rows are
   * made. Every element must be an AddressRealm, or the cast throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AddressRealm object = (AddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Follows the same flow as insert, including returning the key of a live proxy from a realm with
   * the same path. The schema has no primary key, so no existing row is looked up: each call that
   * gets past the first check creates a new row. The difference from insert is that null strings
   * are written as explicit nulls.
   */
  public static long insertOrUpdate(Realm realm, AddressRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    AddressRealmColumnInfo columnInfo = (AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$id(), false);
    String uidValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$uid();
    if (uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, rowIndex, uidValue, false);
    } else {
      // With the explicit null, every one of the 23 columns is written on this path, whatever the
      // source holds.
      Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, rowIndex, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stateNameColKey, rowIndex, false);
    }
    String provinceNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$provinceName();
    if (provinceNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, provinceNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.districtNameColKey, rowIndex, false);
    }
    String cityNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$cityName();
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityNameColKey, rowIndex, false);
    }
    String postalCodeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$postalCode();
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, false);
    }
    String addressRegionValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressRegion();
    if (addressRegionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, addressRegionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressRegionColKey, rowIndex, false);
    }
    String addressTypeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressType();
    if (addressTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, addressTypeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressTypeColKey, rowIndex, false);
    }
    String addressStreetNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressStreetName();
    if (addressStreetNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, addressStreetNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressStreetNameColKey, rowIndex, false);
    }
    String addressBuildingNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressBuildingName();
    if (addressBuildingNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, addressBuildingNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressBuildingNameColKey, rowIndex, false);
    }
    String addressFloorValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressFloor();
    if (addressFloorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, addressFloorValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressFloorColKey, rowIndex, false);
    }
    String addressUnitValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressUnit();
    if (addressUnitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, addressUnitValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressUnitColKey, rowIndex, false);
    }
    String addressBlockValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$addressBlock();
    if (addressBlockValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressBlockColKey, rowIndex, addressBlockValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressBlockColKey, rowIndex, false);
    }
    String latitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$latitude();
    if (latitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.latitudeColKey, rowIndex, latitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColKey, rowIndex, false);
    }
    String longitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$longitude();
    if (longitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.longitudeColKey, rowIndex, longitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColKey, rowIndex, false);
    }
    String zoomValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$zoom();
    if (zoomValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zoomColKey, rowIndex, zoomValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.zoomColKey, rowIndex, false);
    }
    String realLatitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$realLatitude();
    if (realLatitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.realLatitudeColKey, rowIndex, realLatitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.realLatitudeColKey, rowIndex, false);
    }
    String realLongitudeValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$realLongitude();
    if (realLongitudeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.realLongitudeColKey, rowIndex, realLongitudeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.realLongitudeColKey, rowIndex, false);
    }
    String projectNameValue = ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$projectName();
    if (projectNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.projectNameColKey, rowIndex, projectNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.projectNameColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AddressRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Skips objects already present in the shared cache in the same way as the batch insert, so an
   * object written earlier through this cache is not written again.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AddressRealm object = (AddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged AddressRealm that holds the source's current values. It returns null for a
   * null source or when currentDepth exceeds maxDepth: with maxDepth 0, a call at depth 0 copies
   * and a call at depth 1 returns null. The cache maps each source to its copy and to the
   * shallowest depth at which it was reached.
   */
  public static AddressRealm createDetachedCopy(AddressRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AddressRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AddressRealm();
      // On a first visit, the new object is registered at this depth before its fields are copied.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: a source cached at depth 1 and reached again at depth 2 returns the cached copy
        // unchanged. Reached at depth 0 instead, the same instance is reused, its minDepth is
        // lowered to 0, and its fields are copied again.
        return (AddressRealm) cachedObject.object;
      }
      unmanagedObject = (AddressRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_AddressRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_AddressRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_AddressRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_AddressRealmRealmProxyInterface) realmObject;
    // The model has no link or list fields, so depth limits only this top-level object, and all 23
    // values are copied flat.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
    unmanagedCopy.realmSet$stateName(realmSource.realmGet$stateName());
    unmanagedCopy.realmSet$provinceName(realmSource.realmGet$provinceName());
    unmanagedCopy.realmSet$districtName(realmSource.realmGet$districtName());
    unmanagedCopy.realmSet$cityName(realmSource.realmGet$cityName());
    unmanagedCopy.realmSet$postalCode(realmSource.realmGet$postalCode());
    unmanagedCopy.realmSet$addressRegion(realmSource.realmGet$addressRegion());
    unmanagedCopy.realmSet$addressType(realmSource.realmGet$addressType());
    unmanagedCopy.realmSet$addressStreetName(realmSource.realmGet$addressStreetName());
    unmanagedCopy.realmSet$addressBuildingName(realmSource.realmGet$addressBuildingName());
    unmanagedCopy.realmSet$addressFloor(realmSource.realmGet$addressFloor());
    unmanagedCopy.realmSet$addressUnit(realmSource.realmGet$addressUnit());
    unmanagedCopy.realmSet$addressBlock(realmSource.realmGet$addressBlock());
    unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());
    unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
    unmanagedCopy.realmSet$zoom(realmSource.realmGet$zoom());
    unmanagedCopy.realmSet$realLatitude(realmSource.realmGet$realLatitude());
    unmanagedCopy.realmSet$realLongitude(realmSource.realmGet$realLongitude());
    unmanagedCopy.realmSet$projectName(realmSource.realmGet$projectName());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

    return unmanagedObject;
  }

  /**
   * Creates a new managed AddressRealm first, then sets only the keys present in json, so absent
   * keys keep whatever the new row got at creation. A key present with JSON null stores null for
   * string fields. For id, createdAt and updatedAt it throws IllegalArgumentException, and by then
   * the object has already been created.
   */
  @SuppressWarnings("cast")
  public static AddressRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    AddressRealm obj = null;
    // The managed object is created before any field is read, so the setters below take their
    // after-construction branch and write to the row directly.
    obj = realm.createObjectInternal(AddressRealm.class, true, excludeFields);

    final com_welsavo_models_realm_AddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AddressRealmRealmProxyInterface) obj;
    if (json.has("id")) {
      // has and isNull are checked separately: a missing key leaves the column alone, while an
      // explicit null reaches the non-nullable error.
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("uid")) {
      if (json.isNull("uid")) {
        // For string fields, JSON null becomes a stored null through the setter's setNull path.
        objProxy.realmSet$uid(null);
      } else {
        objProxy.realmSet$uid((String) json.getString("uid"));
      }
    }
    if (json.has("countryCode")) {
      if (json.isNull("countryCode")) {
        objProxy.realmSet$countryCode(null);
      } else {
        objProxy.realmSet$countryCode((String) json.getString("countryCode"));
      }
    }
    if (json.has("stateName")) {
      if (json.isNull("stateName")) {
        objProxy.realmSet$stateName(null);
      } else {
        objProxy.realmSet$stateName((String) json.getString("stateName"));
      }
    }
    if (json.has("provinceName")) {
      if (json.isNull("provinceName")) {
        objProxy.realmSet$provinceName(null);
      } else {
        objProxy.realmSet$provinceName((String) json.getString("provinceName"));
      }
    }
    if (json.has("districtName")) {
      if (json.isNull("districtName")) {
        objProxy.realmSet$districtName(null);
      } else {
        objProxy.realmSet$districtName((String) json.getString("districtName"));
      }
    }
    if (json.has("cityName")) {
      if (json.isNull("cityName")) {
        objProxy.realmSet$cityName(null);
      } else {
        objProxy.realmSet$cityName((String) json.getString("cityName"));
      }
    }
    if (json.has("postalCode")) {
      if (json.isNull("postalCode")) {
        objProxy.realmSet$postalCode(null);
      } else {
        objProxy.realmSet$postalCode((String) json.getString("postalCode"));
      }
    }
    if (json.has("addressRegion")) {
      if (json.isNull("addressRegion")) {
        objProxy.realmSet$addressRegion(null);
      } else {
        objProxy.realmSet$addressRegion((String) json.getString("addressRegion"));
      }
    }
    if (json.has("addressType")) {
      if (json.isNull("addressType")) {
        objProxy.realmSet$addressType(null);
      } else {
        objProxy.realmSet$addressType((String) json.getString("addressType"));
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
    if (json.has("addressFloor")) {
      if (json.isNull("addressFloor")) {
        objProxy.realmSet$addressFloor(null);
      } else {
        objProxy.realmSet$addressFloor((String) json.getString("addressFloor"));
      }
    }
    if (json.has("addressUnit")) {
      if (json.isNull("addressUnit")) {
        objProxy.realmSet$addressUnit(null);
      } else {
        objProxy.realmSet$addressUnit((String) json.getString("addressUnit"));
      }
    }
    if (json.has("addressBlock")) {
      if (json.isNull("addressBlock")) {
        objProxy.realmSet$addressBlock(null);
      } else {
        objProxy.realmSet$addressBlock((String) json.getString("addressBlock"));
      }
    }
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
    if (json.has("zoom")) {
      if (json.isNull("zoom")) {
        objProxy.realmSet$zoom(null);
      } else {
        objProxy.realmSet$zoom((String) json.getString("zoom"));
      }
    }
    if (json.has("realLatitude")) {
      if (json.isNull("realLatitude")) {
        objProxy.realmSet$realLatitude(null);
      } else {
        objProxy.realmSet$realLatitude((String) json.getString("realLatitude"));
      }
    }
    if (json.has("realLongitude")) {
      if (json.isNull("realLongitude")) {
        objProxy.realmSet$realLongitude(null);
      } else {
        objProxy.realmSet$realLongitude((String) json.getString("realLongitude"));
      }
    }
    if (json.has("projectName")) {
      if (json.isNull("projectName")) {
        objProxy.realmSet$projectName(null);
      } else {
        objProxy.realmSet$projectName((String) json.getString("projectName"));
      }
    }
    // createdAt and updatedAt follow the same rule as id: present as null is an error, and absent
    // leaves the column as it was created.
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
    return obj;
  }

  /**
   * Parses one JSON object from the stream into an unmanaged AddressRealm and copies it into the
   * realm only after endObject succeeds. So a parse error, or a null for id, createdAt or
   * updatedAt, throws before this method writes anything. A repeated key is applied each time, so
   * the last one wins: {"id":3,"id":4} ends with id 4.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static AddressRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The parse target is a plain AddressRealm, not this proxy class, so the setter calls below go
    // through no proxy row.
    final AddressRealm obj = new AddressRealm();
    final com_welsavo_models_realm_AddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AddressRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        // peek chooses the branch without consuming the value. In the null branch, skipValue
        // consumes the null token, so the reader stays positioned on the next name.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          reader.skipValue();
          // For required fields, the null token is consumed first and then the exception is
          // thrown, so the reader is left past that value.
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          // For nullable fields, a JSON null is consumed by skipValue and then recorded as null.
          objProxy.realmSet$uid(null);
        }
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$countryCode(null);
        }
      } else if (name.equals("stateName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$stateName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$stateName(null);
        }
      } else if (name.equals("provinceName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$provinceName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$provinceName(null);
        }
      } else if (name.equals("districtName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$districtName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$districtName(null);
        }
      } else if (name.equals("cityName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$cityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$cityName(null);
        }
      } else if (name.equals("postalCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$postalCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$postalCode(null);
        }
      } else if (name.equals("addressRegion")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressRegion((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressRegion(null);
        }
      } else if (name.equals("addressType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressType((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressType(null);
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
      } else if (name.equals("addressFloor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressFloor((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressFloor(null);
        }
      } else if (name.equals("addressUnit")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressUnit((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressUnit(null);
        }
      } else if (name.equals("addressBlock")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$addressBlock((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$addressBlock(null);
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
      } else if (name.equals("zoom")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$zoom((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$zoom(null);
        }
      } else if (name.equals("realLatitude")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$realLatitude((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$realLatitude(null);
        }
      } else if (name.equals("realLongitude")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$realLongitude((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$realLongitude(null);
        }
      } else if (name.equals("projectName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$projectName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$projectName(null);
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
      } else {
        // Any name not matched above is skipped together with its whole value, nested objects and
        // arrays included, so unknown keys do not stop parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    // copyToRealm receives the fully filled unmanaged object, and its managed result is what the
    // caller gets back. The local obj stays unmanaged.
    return realm.copyToRealm(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AddressRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uid:");
    // Each nullable getter runs twice, once for the test and once for the value, so each appended
    // string is read from the row twice.
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stateName:");
    stringBuilder.append(realmGet$stateName() != null ? realmGet$stateName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{provinceName:");
    stringBuilder.append(realmGet$provinceName() != null ? realmGet$provinceName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{districtName:");
    stringBuilder.append(realmGet$districtName() != null ? realmGet$districtName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cityName:");
    stringBuilder.append(realmGet$cityName() != null ? realmGet$cityName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{postalCode:");
    stringBuilder.append(realmGet$postalCode() != null ? realmGet$postalCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressRegion:");
    stringBuilder.append(realmGet$addressRegion() != null ? realmGet$addressRegion() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressType:");
    stringBuilder.append(realmGet$addressType() != null ? realmGet$addressType() : "null");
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
    stringBuilder.append("{addressFloor:");
    stringBuilder.append(realmGet$addressFloor() != null ? realmGet$addressFloor() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressUnit:");
    stringBuilder.append(realmGet$addressUnit() != null ? realmGet$addressUnit() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressBlock:");
    stringBuilder.append(realmGet$addressBlock() != null ? realmGet$addressBlock() : "null");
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
    stringBuilder.append("{zoom:");
    stringBuilder.append(realmGet$zoom() != null ? realmGet$zoom() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{realLatitude:");
    stringBuilder.append(realmGet$realLatitude() != null ? realmGet$realLatitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{realLongitude:");
    stringBuilder.append(realmGet$realLongitude() != null ? realmGet$realLongitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{projectName:");
    stringBuilder.append(realmGet$projectName() != null ? realmGet$projectName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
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
    com_welsavo_models_realm_AddressRealmRealmProxy other = (com_welsavo_models_realm_AddressRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Compares paths null-safely: two null paths match, while a null path and a non-null one do
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Requiring the same version means a proxy read at one version is not equal to a proxy of the
    // same row read at another.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    // Compares table names with the same null-safe rule as the paths.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
