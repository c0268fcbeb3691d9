/*
 * Binds the AppointmentRealm model to one Realm table row: each realmGet$/realmSet$ accessor reads
 * or writes a single column through the ProxyState's row, using column keys held in
 * AppointmentRealmColumnInfo. Static helpers bring data in: copyOrUpdate, copy and update build
 * managed objects through OsObjectBuilder, insert and insertOrUpdate write straight into Table,
 * and two JSON methods read an org.json object or an Android JsonReader stream. createDetachedCopy
 * takes data back out into plain AppointmentRealm instances and follows the one link to UserRealm
 * down to a depth limit. The string uid is the primary key: the update paths look rows up by it,
 * and insert refuses a second row with the same value. Every proxy built here first sets
 * BaseRealm.objectContext on the current thread and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AppointmentRealm;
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

/** Realm's generated proxy of AppointmentRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AppointmentRealmRealmProxy extends AppointmentRealm
    implements RealmObjectProxy, com_welsavo_models_realm_AppointmentRealmRealmProxyInterface {

  /**
   * Passed as the alias argument to the schema builder and to every property added in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * getSimpleClassName returns INTERNAL_CLASS_NAME, and it matches the "AppointmentRealm" name
   * used for the schema lookup and the table in this class, so all of these must change together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AppointmentRealm";
  }

  /**
   * Built once, when the class is initialised, and then handed out unchanged by
   * getExpectedObjectSchemaInfo. NO_ALIAS is a compile-time constant, so it is already usable here
   * even though this initialiser runs during class setup.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the column key for each of the thirteen persisted properties. The accessors and the
   * static write paths pass these keys to Row, Table and OsObjectBuilder in place of property
   * names.
   */
  public static final class AppointmentRealmColumnInfo extends ColumnInfo {
    long uidColKey;
    long idColKey;
    long reference_idColKey;
    long listing_uidColKey;
    long user_idColKey;
    long messageColKey;
    long scheduleAtColKey;
    long referenceTypeColKey;
    long statusTypeColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long scheduler_idColKey;
    long userColKey;

    /**
     * Resolves each property name in the "AppointmentRealm" object schema to its column key. The
     * order of the calls has no effect, but every field declared above must get a key here, or it
     * keeps the default 0 and reads or writes whichever column that key selects.
     */
    AppointmentRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 13 must equal the number of addColumnDetails calls below, which also equals the count
      // of properties added in createExpectedObjectSchemaInfo; a new field changes all three
      // places.
      super(13);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppointmentRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.reference_idColKey = addColumnDetails("reference_id", "reference_id", objectSchemaInfo);
      this.listing_uidColKey = addColumnDetails("listing_uid", "listing_uid", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
      this.scheduleAtColKey = addColumnDetails("scheduleAt", "scheduleAt", objectSchemaInfo);
      this.referenceTypeColKey = addColumnDetails("referenceType", "referenceType", objectSchemaInfo);
      this.statusTypeColKey = addColumnDetails("statusType", "statusType", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.scheduler_idColKey = addColumnDetails("scheduler_id", "scheduler_id", objectSchemaInfo);
      this.userColKey = addColumnDetails("user", "user", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). The superclass takes the mutable flag, and the
     * per-field keys are then copied from src by the two-argument copy.
     */
    AppointmentRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new column info with the same keys and the requested mutability, built by the copy
     * constructor above.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AppointmentRealmColumnInfo(this, mutable);
    }

    /**
     * Copies every key field from src to dst. Both arguments must really be
     * AppointmentRealmColumnInfo, or the casts throw ClassCastException. A field left out of this
     * list would keep a stale key in dst.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AppointmentRealmColumnInfo src = (AppointmentRealmColumnInfo) rawSrc;
      final AppointmentRealmColumnInfo dst = (AppointmentRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.reference_idColKey = src.reference_idColKey;
      dst.listing_uidColKey = src.listing_uidColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.messageColKey = src.messageColKey;
      dst.scheduleAtColKey = src.scheduleAtColKey;
      dst.referenceTypeColKey = src.referenceTypeColKey;
      dst.statusTypeColKey = src.statusTypeColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.scheduler_idColKey = src.scheduler_idColKey;
      dst.userColKey = src.userColKey;
    }
  }

  /**
   * Set only in realm$injectObjectContext, from the thread's object context. It stays null for an
   * instance that never went through that injection.
   */
  private AppointmentRealmColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs. After that it carries the realm, the row, the
   * default-value flag and the excluded fields that every accessor below consults.
   */
  private ProxyState<AppointmentRealm> proxyState;

  /**
   * This body expects proxyState to be set already, by realm$injectObjectContext reading the
   * thread's object context. Each construction in this class fills BaseRealm.objectContext just
   * before it. Marking construction finished switches the setters from their default-value branch
   * to their ordinary write branch.
   */
  com_welsavo_models_realm_AppointmentRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies realm, row, column info, default-value flag and excluded fields out of the thread-local
   * object context into this proxy. The caller must have called objectContext.set beforehand. Once
   * proxyState exists, the early return makes any repeat call do nothing.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread, which is why every caller sets it and clears it around a single
    // new proxy on the same thread.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AppointmentRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AppointmentRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter checks the owning realm with checkIfValid before it touches the row. A string
   * column can hold null, because uid is declared not required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * uid is the primary key, and its value is written when the row is created: by
   * createRowWithPrimaryKey, by OsObjectBuilder.addString, or by createObjectInternal. Because of
   * that this setter never writes it. A call during construction is ignored, and any later call
   * throws.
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
   * Reads the required integer column with no null check. The schema marks it REQUIRED, so the row
   * always holds a number.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * The other setters in this class follow the same two-phase pattern. During construction they
   * write only when default values are accepted. Afterwards they check the realm and write through
   * the row.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // When the object context was set with acceptDefaultValue false, which is the case for every
      // context set in this class, a value assigned during construction is dropped, so an existing
      // row's data is not overwritten by field initialisers.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // This is a direct table write at the row's object key with a trailing true argument. The
      // ordinary branch below uses Row.setLong instead.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // This write happens only after construction and only on a realm that passes checkIfValid.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Same long-column read as id, on the reference_id key.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$reference_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.reference_idColKey);
  }

  /**
   * Same two-phase write as realmSet$id, aimed at the reference_id column.
   */
  @Override
  public void realmSet$reference_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.reference_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.reference_idColKey, value);
  }

  /**
   * listing_uid is not required, so this getter can return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$listing_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.listing_uidColKey);
  }

  /**
   * Nullable string setter: null is written with setNull, any other value with setString. The
   * construction branch and the ordinary branch each make that same split.
   */
  @Override
  public void realmSet$listing_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // A string setter cannot write null, so null goes through the separate setNull call.
      if (value == null) {
        row.getTable().setNull(columnInfo.listing_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.listing_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // The same null split applies after construction. Without it, a null value would reach
    // setString.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listing_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listing_uidColKey, value);
  }

  /**
   * Reads the user_id integer column, which is required and so never null.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$user_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  /**
   * Same two-phase write as realmSet$id, on the user_id key.
   */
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
   * message is a nullable string, so the result may be null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$message() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.messageColKey);
  }

  /**
   * Same null-aware two-phase write as realmSet$listing_uid, on the message key.
   */
  @Override
  public void realmSet$message(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.messageColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.messageColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.messageColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.messageColKey, value);
  }

  /**
   * scheduleAt is stored as a plain long, and the column does no conversion.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$scheduleAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.scheduleAtColKey);
  }

  /**
   * Two-phase long write on the scheduleAt key.
   */
  @Override
  public void realmSet$scheduleAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.scheduleAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.scheduleAtColKey, value);
  }

  /**
   * The column holds a long and this getter narrows it to int. A stored value of 2147483648 would
   * come back as -2147483648, but values written through realmSet$referenceType always fit in an
   * int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$referenceType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.referenceTypeColKey);
  }

  /**
   * The int argument is widened to long for the integer column, so reading it back through the
   * getter returns the same int.
   */
  @Override
  public void realmSet$referenceType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.referenceTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.referenceTypeColKey, value);
  }

  /**
   * Same long-to-int narrowing as realmGet$referenceType, on the statusType column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$statusType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.statusTypeColKey);
  }

  /**
   * The int is widened to long before it is written, just as in realmSet$referenceType.
   */
  @Override
  public void realmSet$statusType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.statusTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.statusTypeColKey, value);
  }

  /**
   * createdAt is a required long column, read with no conversion.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Two-phase long write on the createdAt key.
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
   * updatedAt is a required long column, read with no conversion.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * Two-phase long write on the updatedAt key.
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
   * scheduler_id is a required long column.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$scheduler_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.scheduler_idColKey);
  }

  /**
   * Two-phase long write on the scheduler_id key.
   */
  @Override
  public void realmSet$scheduler_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.scheduler_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.scheduler_idColKey, value);
  }

  /**
   * Resolves the link column to a managed UserRealm on the same realm, or returns null when no
   * link is set.
   */
  @Override
  public UserRealm realmGet$user() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.userColKey)) {
      return null;
    }
    // Looks the linked object up by the object key stored in the link, passing false and an empty
    // excluded-field list for the lookup.
    return proxyState.getRealm$realm().get(UserRealm.class, proxyState.getRow$realm().getLink(columnInfo.userColKey), false, Collections.<String>emptyList());
  }

  /**
   * Link setter. Before it can store a link it needs a managed UserRealm, because the link stores
   * that object's row key. The construction branch also honours the excluded-field list and can
   * copy an unmanaged value in first.
   */
  @Override
  public void realmSet$user(UserRealm value) {
    // This cast expects the proxy to belong to a Realm instance. It is done before the
    // construction check, so it runs on every call.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // createOrUpdateUsingJsonObject puts "user" on this list when its JSON holds that key. The
      // default assigned during construction is then skipped, and the JSON value is set
      // afterwards.
      if (proxyState.getExcludeFields$realm().contains("user")) {
        return;
      }
      // An unmanaged UserRealm has no row yet, so it is first copied or upserted into this realm.
      // After that its row key can be linked.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.userColKey);
      } else {
        // checkValidObject runs before the value's ProxyState is read, and the value is then cast
        // to RealmObjectProxy for its row key.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.userColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // Null clears the link rather than storing a row key.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.userColKey);
      return;
    }
    // After construction, this same path runs when copy calls realmSet$user on the proxy it has
    // just created.
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.userColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Describes the expected table: thirteen persisted properties in the same order as the column
   * info. Only uid is the primary key, nothing is indexed, listing_uid and message are the only
   * optional scalars, and user is an object link to UserRealm.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 13 matches the thirteen properties added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AppointmentRealm", false, 13, 0);
    // The primary key is a string and is not required, so a single row may hold a null uid. The
    // lookup paths handle that case with findFirstNull.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "reference_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listing_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "message", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "scheduleAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "referenceType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "statusType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "scheduler_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // Link properties take no REQUIRED flag, and the link may be empty. The accessors treat an
    // empty link as null.
    builder.addPersistedLinkProperty(NO_ALIAS, "user", RealmFieldType.OBJECT, "UserRealm");
    return builder.build();
  }

  /**
   * Returns the schema built at class initialisation, not a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a new column info, which resolves the keys against the given schema.
   */
  public static AppointmentRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AppointmentRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a proxy. It sets the thread context, constructs the proxy, which
   * reads that context, and clears the context. Here the context is not cleared in a finally
   * block, so an exception from the constructor would leave it set.
   */
  static com_welsavo_models_realm_AppointmentRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // acceptDefaultValue is false, so setter calls made while the proxy is being built do not
    // touch the row's stored data.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppointmentRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_AppointmentRealmRealmProxy obj = new com_welsavo_models_realm_AppointmentRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed AppointmentRealm for the given object, in this order: the object itself when
   * it is already live in this realm's file, a proxy already recorded in the cache, an existing
   * row updated in place when update is true and its uid is found, and otherwise a new copy.
   */
  public static AppointmentRealm copyOrUpdate(Realm realm, AppointmentRealmColumnInfo columnInfo, AppointmentRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and unmanaged ones, whose proxy has no realm, skip this block and are always
    // copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // A live object from a Realm opened on another thread is rejected rather than read across
      // threads.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // If both share a file path, the object already lives in this realm, so it is returned and
      // not copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to its managed result. A source seen earlier in the same
    // operation, including through a cycle via UserRealm, gets the same result back.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AppointmentRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_AppointmentRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // The uid lookup runs only when update is requested. With update false, copy runs and fails if
    // the primary key already exists.
    if (canUpdate) {
      Table table = realm.getTable(AppointmentRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid can still match the single row whose primary key is null.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // When no row has this uid, the call falls through to copy even though update was requested.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The existing row is wrapped in a proxy with acceptDefaultValue false, so default
          // values assigned in its constructor do not overwrite stored columns before update runs.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_AppointmentRealmRealmProxy();
          // The proxy is cached before update follows the user link, so a cycle back to this
          // object finds it.
          cache.put(object, realmObject);
        } finally {
          // Clearing in finally means a failed construction does not leave this thread's object
          // context pointing at the row.
          objectContext.clear();
        }
      }
    }

    // update writes every column of the source object onto the matched row, and copy creates a new
    // row.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from every field of newObject. The scalar columns go in through
   * OsObjectBuilder and the user link is set after the row exists. If another call has already
   * cached newObject, that earlier result is returned.
   */
  public static AppointmentRealm copy(Realm realm, AppointmentRealmColumnInfo columnInfo, AppointmentRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AppointmentRealm) cachedRealmObject;
    }

    // The flags go to the builder unchanged and steer how it writes the object.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AppointmentRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.reference_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$reference_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.messageColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$message());
    builder.addInteger(columnInfo.scheduleAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$scheduleAt());
    builder.addInteger(columnInfo.referenceTypeColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$referenceType());
    builder.addInteger(columnInfo.statusTypeColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$statusType());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.scheduler_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$scheduler_id());

    // createNewObject writes all twelve scalar columns, uid included, in one step. The result is
    // wrapped as a proxy whose construction has already finished.
    com_welsavo_models_realm_AppointmentRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching before the link is copied lets a UserRealm that leads back to this appointment reuse
    // realmObjectCopy instead of copying it again.
    cache.put(newObject, realmObjectCopy);

    // The proxy is no longer under construction, so realmSet$user takes the ordinary link path: it
    // checks the realm, then stores or clears the link.
    UserRealm userObj = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      realmObjectCopy.realmSet$user(null);
    } else {
      // A UserRealm already handled in this operation is linked as is.
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        realmObjectCopy.realmSet$user(cacheuser);
      } else {
        // Otherwise the user is copied or updated with the same update flag, cache and import
        // flags, so nested objects follow the same rules.
        realmObjectCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object to a new row through low-level Table calls and returns that row's key; no
   * proxy is created. An object already managed by this realm's file returns its own row key
   * instead. A uid that already exists goes to throwDuplicatePrimaryKeyException.
   */
  public static long insert(Realm realm, AppointmentRealm object, Map<RealmModel,Long> cache) {
    // Unlike copyOrUpdate, this check does not compare thread ids. It only tests for a live,
    // non-frozen object in a realm at the same path.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AppointmentRealm.class);
    long tableNativePtr = table.getNativePtr();
    AppointmentRealmColumnInfo columnInfo = (AppointmentRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // The row is created with its primary key already set, so uid is not written again below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row key is cached before the link is followed, so a cycle through UserRealm ends at this
    // entry instead of recursing.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.reference_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$reference_id(), false);
    String listing_uidValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$listing_uid();
    // A null optional string is skipped rather than written, which leaves the new row's column as
    // it was created.
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String messageValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$message();
    if (messageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, messageValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.scheduleAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$scheduleAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.referenceTypeColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$referenceType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusTypeColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$statusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.scheduler_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$scheduler_id(), false);
    UserRealm userObj = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$user();
    // A null user leaves the new row's link unset. A non-null user links to the cached row key, or
    // to the key that UserRealm's insert returns.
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
   * Inserts each object in turn. An object already in the cache, because an earlier item reached
   * it through a link, is skipped, so it is not inserted twice and does not fail on its primary
   * key.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AppointmentRealm object = (AppointmentRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Writes the object into the row found by uid, or into a new row when none matches, and returns
   * that row's key. Unlike insert, an existing uid is overwritten and not treated as an error.
   */
  public static long insertOrUpdate(Realm realm, AppointmentRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AppointmentRealm.class);
    long tableNativePtr = table.getNativePtr();
    AppointmentRealmColumnInfo columnInfo = (AppointmentRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // With no match a row is created, and with a match the existing row is reused. Both then go
    // through the same writes below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.reference_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$reference_id(), false);
    String listing_uidValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$listing_uid();
    // The row may already exist, so a null optional string is written out as null explicitly.
    // Skipping it, as insert does, would leave the previous value in place.
    if (listing_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, listing_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String messageValue = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$message();
    if (messageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, messageValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.scheduleAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$scheduleAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.referenceTypeColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$referenceType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusTypeColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$statusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.scheduler_idColKey, rowIndex, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$scheduler_id(), false);
    UserRealm userObj = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) object).realmGet$user();
    if (userObj != null) {
      Long cacheuser = cache.get(userObj);
      // Linked users are upserted as well, with the same cache, so a user reached twice is written
      // once.
      if (cacheuser == null) {
        cacheuser = com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, userObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.userColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. Objects already in the cache were handled through an earlier
   * link and are skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AppointmentRealm object = (AppointmentRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged AppointmentRealm from a managed one, following the user link one level
   * deeper each time. Beyond maxDepth, or for a null input, it returns null. For example, with
   * maxDepth 0 the appointment at depth 0 is copied and its user, requested at depth 1, becomes
   * null.
   */
  public static AppointmentRealm createDetachedCopy(AppointmentRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache records the shallowest depth at which each source was copied, so shared or cyclic
    // objects map to one unmanaged instance.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AppointmentRealm unmanagedObject;
    // On the first visit a new instance is recorded at this depth before the fields are filled, so
    // a cycle that returns here stops at the cache.
    if (cachedObject == null) {
      unmanagedObject = new AppointmentRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (AppointmentRealm) cachedObject.object;
      }
      unmanagedObject = (AppointmentRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_AppointmentRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_AppointmentRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) realmObject;
    // The target is a plain instance and not a proxy, so setting uid here does not throw, unlike
    // the managed realmSet$uid.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$reference_id(realmSource.realmGet$reference_id());
    unmanagedCopy.realmSet$listing_uid(realmSource.realmGet$listing_uid());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$message(realmSource.realmGet$message());
    unmanagedCopy.realmSet$scheduleAt(realmSource.realmGet$scheduleAt());
    unmanagedCopy.realmSet$referenceType(realmSource.realmGet$referenceType());
    unmanagedCopy.realmSet$statusType(realmSource.realmGet$statusType());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$scheduler_id(realmSource.realmGet$scheduler_id());
    // The nested call gets currentDepth + 1 and the same cache, so the depth limit and shared
    // identity carry through UserRealm.
    unmanagedCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Overwrites an existing row, wrapped by realmObject, with every field of newObject, uid
   * included, then returns that same proxy. The user link is resolved before the single builder
   * write.
   */
  static AppointmentRealm update(Realm realm, AppointmentRealmColumnInfo columnInfo, AppointmentRealm realmObject, AppointmentRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AppointmentRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.reference_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$reference_id());
    builder.addString(columnInfo.listing_uidColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$listing_uid());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.messageColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$message());
    builder.addInteger(columnInfo.scheduleAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$scheduleAt());
    builder.addInteger(columnInfo.referenceTypeColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$referenceType());
    builder.addInteger(columnInfo.statusTypeColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$statusType());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.scheduler_idColKey, ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$scheduler_id());

    // A null user is written as an empty link, which replaces any link the row had.
    UserRealm userObj = ((com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      builder.addNull(columnInfo.userColKey);
    } else {
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        builder.addObject(columnInfo.userColKey, cacheuser);
      } else {
        // Nested users are always upserted here, with update fixed to true, whatever flag the
        // outer call had.
        builder.addObject(columnInfo.userColKey, com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, true, cache, flags));
      }
    }

    // All columns collected in the builder, the link included, are applied to the existing row in
    // one write.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or, when update is true and the uid matches a row, updates a managed AppointmentRealm
   * from a JSON object, and returns it. Keys missing from the JSON leave those columns as they
   * are, or at their defaults for a new object. An explicit null on a required field throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("cast")
  public static AppointmentRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // When the JSON holds "user", that field is excluded from construction-time defaults, so only
    // the JSON value decides the link.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("user")) {
      excludeFields.add("user");
    }
    AppointmentRealm obj = null;
    if (update) {
      Table table = realm.getTable(AppointmentRealm.class);
      AppointmentRealmColumnInfo columnInfo = (AppointmentRealmColumnInfo) realm.getSchema().getColumnInfo(AppointmentRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // org.json's isNull is true both for a JSON null and for an absent key, so with no "uid" at
      // all this looks up the row whose primary key is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      // A found row is wrapped with acceptDefaultValue false, so its stored values survive until
      // the JSON fields below overwrite them.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppointmentRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_AppointmentRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // An absent uid is rejected here, after the update lookup missed. A present "uid": null is
      // allowed and creates a row with a null primary key.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        // createObjectInternal receives true and the exclude list, so this new proxy can take
        // construction defaults, except for user when the JSON provides it.
        obj = (com_welsavo_models_realm_AppointmentRealmRealmProxy) realm.createObjectInternal(AppointmentRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_AppointmentRealmRealmProxy) realm.createObjectInternal(AppointmentRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    // The setters below run on a managed proxy whose construction has finished, so each one writes
    // straight to the row.
    final com_welsavo_models_realm_AppointmentRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) obj;
    // For each required numeric field: an absent key is ignored, an explicit null throws, and any
    // other value is read with getLong or getInt and set.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("reference_id")) {
      if (json.isNull("reference_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'reference_id' to null.");
      } else {
        objProxy.realmSet$reference_id((long) json.getLong("reference_id"));
      }
    }
    // Optional strings accept an explicit null and clear the column.
    if (json.has("listing_uid")) {
      if (json.isNull("listing_uid")) {
        objProxy.realmSet$listing_uid(null);
      } else {
        objProxy.realmSet$listing_uid((String) json.getString("listing_uid"));
      }
    }
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("message")) {
      if (json.isNull("message")) {
        objProxy.realmSet$message(null);
      } else {
        objProxy.realmSet$message((String) json.getString("message"));
      }
    }
    if (json.has("scheduleAt")) {
      if (json.isNull("scheduleAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleAt' to null.");
      } else {
        objProxy.realmSet$scheduleAt((long) json.getLong("scheduleAt"));
      }
    }
    if (json.has("referenceType")) {
      if (json.isNull("referenceType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'referenceType' to null.");
      } else {
        objProxy.realmSet$referenceType((int) json.getInt("referenceType"));
      }
    }
    if (json.has("statusType")) {
      if (json.isNull("statusType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'statusType' to null.");
      } else {
        objProxy.realmSet$statusType((int) json.getInt("statusType"));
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
    if (json.has("scheduler_id")) {
      if (json.isNull("scheduler_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'scheduler_id' to null.");
      } else {
        objProxy.realmSet$scheduler_id((long) json.getLong("scheduler_id"));
      }
    }
    // The JSON user is created or updated recursively with the same update flag and then linked. A
    // JSON null clears the link.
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
   * Reads one JSON object from the stream into an unmanaged AppointmentRealm, then upserts it with
   * copyToRealmOrUpdate. An existing uid is therefore always updated, and there is no insert-only
   * mode here.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static AppointmentRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // A plain instance, not a proxy, collects the values, so nothing touches the realm until the
    // whole object has been read.
    final AppointmentRealm obj = new AppointmentRealm();
    final com_welsavo_models_realm_AppointmentRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AppointmentRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // Marked for both a string and a null uid. Only a missing key counts as having no primary
        // key.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before throwing, which leaves the reader past this value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("reference_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$reference_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'reference_id' to null.");
        }
      } else if (name.equals("listing_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listing_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$listing_uid(null);
        }
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("message")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$message((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$message(null);
        }
      } else if (name.equals("scheduleAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$scheduleAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleAt' to null.");
        }
      } else if (name.equals("referenceType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$referenceType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'referenceType' to null.");
        }
      } else if (name.equals("statusType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$statusType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'statusType' to null.");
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
      } else if (name.equals("scheduler_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$scheduler_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'scheduler_id' to null.");
        }
      } else if (name.equals("user")) {
        // A null user is consumed and stored as null. Otherwise the nested object is read from the
        // same reader, so the stream position moves past it.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$user(null);
        } else {
          UserRealm userObj = com_welsavo_models_realm_UserRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$user(userObj);
        }
      } else {
        // Unknown names are consumed and ignored, so extra keys in the JSON do not fail the parse.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check runs only after the whole object is consumed, so an object with no "uid" is read
    // in full and then rejected.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // copyToRealmOrUpdate copies the unmanaged object and its nested user into the realm and
    // returns the managed result.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Prints each field as {name:value} inside "AppointmentRealm = proxy[...]". Null strings print
   * as "null", and the user link prints only the type name or "null", not the linked object's
   * contents.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid proxy is reported as such before any getter runs.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AppointmentRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{reference_id:");
    stringBuilder.append(realmGet$reference_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing_uid:");
    stringBuilder.append(realmGet$listing_uid() != null ? realmGet$listing_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{message:");
    stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{scheduleAt:");
    stringBuilder.append(realmGet$scheduleAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{referenceType:");
    stringBuilder.append(realmGet$referenceType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{statusType:");
    stringBuilder.append(realmGet$statusType());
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
    stringBuilder.append("{scheduler_id:");
    stringBuilder.append(realmGet$scheduler_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user:");
    stringBuilder.append(realmGet$user() != null ? "UserRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the per-instance state that other proxies read for the row key and the realm, as the
   * link setters and copyOrUpdate here do.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines realm path, table name and row key. It leaves out the version that equals compares,
   * which still keeps equal objects at equal hashes.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits. For key 2^32 + 1, (objKey >>> 32) is 1, the XOR gives
    // 2^32, and the int cast gives 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they point at the same row key in the same table, in realms
   * with the same path, the same frozen state and the same version. The same row read at two
   * versions is therefore unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass equality means a plain AppointmentRealm never equals a proxy, even when its fields
    // match.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_AppointmentRealmRealmProxy other = (com_welsavo_models_realm_AppointmentRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // The version ID is compared on each realm's shared realm. Comparing versions matters most for
    // frozen objects taken at different points.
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
