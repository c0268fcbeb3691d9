/*
 * Backs a UserRealm object with one row of the UserRealm table: each realmGet$ / realmSet$
 * override checks the realm and then reads or writes one column through the row, using column keys
 * resolved once into UserRealmColumnInfo. The static helpers build the expected table schema, copy
 * plain objects into a realm (copyOrUpdate, copy, update), write rows directly by the uid primary
 * key (insert, insertOrUpdate), build detached plain copies, and create objects from JSON. Every
 * proxy construction follows one order: the caller fills the thread-local BaseRealm.objectContext,
 * calls the no-arg constructor, then clears the context, because realm$injectObjectContext fills
 * proxyState from it and the constructor needs proxyState already set. The pointOfInterests link
 * list is wrapped lazily, and the wrapper stays cached in the instance until its setter runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.UserRealm;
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

/** Realm's generated proxy of UserRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_UserRealmRealmProxy extends UserRealm
    implements RealmObjectProxy, com_welsavo_models_realm_UserRealmRealmProxyInterface {

  /**
   * Passed as the first argument to the object-schema builder and to every property added in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table name "UserRealm", the same name the column-info constructor looks up in the
   * schema and the schema builder declares; getSimpleClassName returns it.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserRealm";
  }

  /**
   * Built once when the class is loaded and then handed out unchanged by
   * getExpectedObjectSchemaInfo, so every call returns the same schema description instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each persisted UserRealm field to the column key the accessors pass to Row and Table
   * calls. There are 39 keys, one per property declared in createExpectedObjectSchemaInfo and in
   * the same order, the last being the pointOfInterests link list. An instance is filled either
   * from a live schema or by copying another instance.
   */
  public static final class UserRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long uidColKey;
    long emailColKey;
    long unverifiedEmailColKey;
    long mobileColKey;
    long mobileCountryCodeColKey;
    long unverifiedMobileColKey;
    long unverifiedMobileCountryCodeColKey;
    long usernameColKey;
    long displayNameColKey;
    long profileUrlColKey;
    long backgroundUrlColKey;
    long salutationColKey;
    long firstNameColKey;
    long middleNameColKey;
    long lastNameColKey;
    long birthNameColKey;
    long religiousNameColKey;
    long identificationNumberColKey;
    long identificationNumberTypeColKey;
    long userLanguageColKey;
    long userRoleTypeColKey;
    long userTypeColKey;
    long genderTypeColKey;
    long maritalStatusTypeColKey;
    long marketingFlagsColKey;
    long systemFlagsColKey;
    long flagsColKey;
    long googleLinkedColKey;
    long facebookLinkedColKey;
    long passwordLinkedColKey;
    long nationalitiesColKey;
    long ethnicitiesColKey;
    long languagesColKey;
    long dobColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long licenseNumberColKey;
    long pointOfInterestsColKey;

    /**
     * Resolves every key by name from the UserRealm entry of the given schema. The 39 passed to
     * super equals the number of keys filled below, so adding a field means adding a key here and
     * in copy(ColumnInfo, ColumnInfo), and raising this count and the builder count in
     * createExpectedObjectSchemaInfo together.
     */
    UserRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(39);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserRealm");
      // Each call gives the Java field name and the stored column name; the two are identical for
      // every field of this class.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
      this.unverifiedEmailColKey = addColumnDetails("unverifiedEmail", "unverifiedEmail", objectSchemaInfo);
      this.mobileColKey = addColumnDetails("mobile", "mobile", objectSchemaInfo);
      this.mobileCountryCodeColKey = addColumnDetails("mobileCountryCode", "mobileCountryCode", objectSchemaInfo);
      this.unverifiedMobileColKey = addColumnDetails("unverifiedMobile", "unverifiedMobile", objectSchemaInfo);
      this.unverifiedMobileCountryCodeColKey = addColumnDetails("unverifiedMobileCountryCode", "unverifiedMobileCountryCode", objectSchemaInfo);
      this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
      this.displayNameColKey = addColumnDetails("displayName", "displayName", objectSchemaInfo);
      this.profileUrlColKey = addColumnDetails("profileUrl", "profileUrl", objectSchemaInfo);
      this.backgroundUrlColKey = addColumnDetails("backgroundUrl", "backgroundUrl", objectSchemaInfo);
      this.salutationColKey = addColumnDetails("salutation", "salutation", objectSchemaInfo);
      this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
      this.middleNameColKey = addColumnDetails("middleName", "middleName", objectSchemaInfo);
      this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
      this.birthNameColKey = addColumnDetails("birthName", "birthName", objectSchemaInfo);
      this.religiousNameColKey = addColumnDetails("religiousName", "religiousName", objectSchemaInfo);
      this.identificationNumberColKey = addColumnDetails("identificationNumber", "identificationNumber", objectSchemaInfo);
      this.identificationNumberTypeColKey = addColumnDetails("identificationNumberType", "identificationNumberType", objectSchemaInfo);
      this.userLanguageColKey = addColumnDetails("userLanguage", "userLanguage", objectSchemaInfo);
      this.userRoleTypeColKey = addColumnDetails("userRoleType", "userRoleType", objectSchemaInfo);
      this.userTypeColKey = addColumnDetails("userType", "userType", objectSchemaInfo);
      this.genderTypeColKey = addColumnDetails("genderType", "genderType", objectSchemaInfo);
      this.maritalStatusTypeColKey = addColumnDetails("maritalStatusType", "maritalStatusType", objectSchemaInfo);
      this.marketingFlagsColKey = addColumnDetails("marketingFlags", "marketingFlags", objectSchemaInfo);
      this.systemFlagsColKey = addColumnDetails("systemFlags", "systemFlags", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.googleLinkedColKey = addColumnDetails("googleLinked", "googleLinked", objectSchemaInfo);
      this.facebookLinkedColKey = addColumnDetails("facebookLinked", "facebookLinked", objectSchemaInfo);
      this.passwordLinkedColKey = addColumnDetails("passwordLinked", "passwordLinked", objectSchemaInfo);
      this.nationalitiesColKey = addColumnDetails("nationalities", "nationalities", objectSchemaInfo);
      this.ethnicitiesColKey = addColumnDetails("ethnicities", "ethnicities", objectSchemaInfo);
      this.languagesColKey = addColumnDetails("languages", "languages", objectSchemaInfo);
      this.dobColKey = addColumnDetails("dob", "dob", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.licenseNumberColKey = addColumnDetails("licenseNumber", "licenseNumber", objectSchemaInfo);
      this.pointOfInterestsColKey = addColumnDetails("pointOfInterests", "pointOfInterests", objectSchemaInfo);
    }

    /**
     * Builds a duplicate of an existing column map: the base constructor receives the mutability
     * flag, and copy(src, this) then transfers all 39 keys.
     */
    UserRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a fresh UserRealmColumnInfo through the copying constructor, so the result holds the
     * same keys as this instance.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserRealmColumnInfo(this, mutable);
    }

    /**
     * Copies every key field from src to dst; both arguments must be UserRealmColumnInfo, or the
     * casts throw ClassCastException. A key field added to the class but not listed here would
     * keep Java's default of 0 in every copy.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserRealmColumnInfo src = (UserRealmColumnInfo) rawSrc;
      final UserRealmColumnInfo dst = (UserRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.uidColKey = src.uidColKey;
      dst.emailColKey = src.emailColKey;
      dst.unverifiedEmailColKey = src.unverifiedEmailColKey;
      dst.mobileColKey = src.mobileColKey;
      dst.mobileCountryCodeColKey = src.mobileCountryCodeColKey;
      dst.unverifiedMobileColKey = src.unverifiedMobileColKey;
      dst.unverifiedMobileCountryCodeColKey = src.unverifiedMobileCountryCodeColKey;
      dst.usernameColKey = src.usernameColKey;
      dst.displayNameColKey = src.displayNameColKey;
      dst.profileUrlColKey = src.profileUrlColKey;
      dst.backgroundUrlColKey = src.backgroundUrlColKey;
      dst.salutationColKey = src.salutationColKey;
      dst.firstNameColKey = src.firstNameColKey;
      dst.middleNameColKey = src.middleNameColKey;
      dst.lastNameColKey = src.lastNameColKey;
      dst.birthNameColKey = src.birthNameColKey;
      dst.religiousNameColKey = src.religiousNameColKey;
      dst.identificationNumberColKey = src.identificationNumberColKey;
      dst.identificationNumberTypeColKey = src.identificationNumberTypeColKey;
      dst.userLanguageColKey = src.userLanguageColKey;
      dst.userRoleTypeColKey = src.userRoleTypeColKey;
      dst.userTypeColKey = src.userTypeColKey;
      dst.genderTypeColKey = src.genderTypeColKey;
      dst.maritalStatusTypeColKey = src.maritalStatusTypeColKey;
      dst.marketingFlagsColKey = src.marketingFlagsColKey;
      dst.systemFlagsColKey = src.systemFlagsColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.googleLinkedColKey = src.googleLinkedColKey;
      dst.facebookLinkedColKey = src.facebookLinkedColKey;
      dst.passwordLinkedColKey = src.passwordLinkedColKey;
      dst.nationalitiesColKey = src.nationalitiesColKey;
      dst.ethnicitiesColKey = src.ethnicitiesColKey;
      dst.languagesColKey = src.languagesColKey;
      dst.dobColKey = src.dobColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.licenseNumberColKey = src.licenseNumberColKey;
      dst.pointOfInterestsColKey = src.pointOfInterestsColKey;
    }
  }

  /**
   * Column keys for this proxy's table, taken from the object context in realm$injectObjectContext
   * and read by every accessor.
   */
  private UserRealmColumnInfo columnInfo;
  /**
   * Realm, row, default-value flag and excluded field names for this instance. It stays null until
   * realm$injectObjectContext runs, and the null check there keeps a second injection from
   * replacing it.
   */
  private ProxyState<UserRealm> proxyState;
  /**
   * Cached wrapper around the pointOfInterests link column, built by the first getter call and set
   * back to null by the setter so the next read wraps the stored list afresh.
   */
  private RealmList<UserPOIRealm> pointOfInterestsRealmList;

  /**
   * Ends construction on proxyState; setter calls made before this point take the
   * isUnderConstruction branch. proxyState must already be set by realm$injectObjectContext,
   * otherwise this call throws NullPointerException.
   */
  com_welsavo_models_realm_UserRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Fills columnInfo and proxyState from the thread-local object context that newProxyInstance,
   * copyOrUpdate and createOrUpdateUsingJsonObject set just before constructing a proxy. It
   * returns at once when proxyState is already set, so repeated calls keep the first context.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread and is read here during construction, which is why every caller
    // sets it immediately before new and clears it right after.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // These two settings steer the setters during construction: acceptDefaultValue decides whether
    // field values reach the row at all, and the excluded names are consulted only by
    // realmSet$pointOfInterests to skip writing that list.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads id from its required INTEGER column after checking the realm; unlike uid, id is not the
   * primary key and can be changed through its setter.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Writes id using the steps shared by every non-list setter below. While the proxy is under
   * construction the value is dropped unless acceptDefaultValue is set, and otherwise it is
   * written through the row's Table with the object key and a trailing true; once construction has
   * finished, the realm is checked and the value goes through the row itself.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // newProxyInstance and the lookups in copyOrUpdate and createOrUpdateUsingJsonObject build
      // proxies with acceptDefaultValue false, so for those proxies this branch returns before
      // touching the row.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction the write goes through the row's Table with the object key; every
      // construction-time write in this class passes true as the last argument.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // Outside construction the realm's checkIfValid runs before every write, just as it does
    // before every read.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Returns the uid primary key. The column is declared without REQUIRED, so this can return null,
   * and copyOrUpdate, insert, insertOrUpdate and the JSON readers each treat a null uid as its own
   * lookup case.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * Refuses every change to the uid primary key. During construction the call is ignored whatever
   * acceptDefaultValue says, because the row received its key when it was created (through
   * createObjectInternal, createRowWithPrimaryKey or the builder's addString); afterwards it
   * throws RealmException once the realm check has run.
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
   * Reads email. Every String column in this class is declared optional in the schema, so this and
   * every other String getter can return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$email() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.emailColKey);
  }

  /**
   * Writes email using the nullable-string steps repeated by every String setter below: a null
   * value becomes setNull and anything else setString, both during construction (through the
   * Table, when defaults are accepted) and afterwards (through the Row).
   */
  @Override
  public void realmSet$email(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Null is routed to setNull, so a missing email is stored as a null cell rather than handed
      // to setString.
      if (value == null) {
        row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.emailColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
  }

  /**
   * Reads unverifiedEmail, kept in its own column apart from email; toString prints the word null
   * when it is empty.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unverifiedEmail() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.unverifiedEmailColKey);
  }

  /**
   * Writes unverifiedEmail with the same nullable-string steps as realmSet$email; nothing here
   * moves a value between the unverified and the verified email columns.
   */
  @Override
  public void realmSet$unverifiedEmail(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unverifiedEmailColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.unverifiedEmailColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unverifiedEmailColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.unverifiedEmailColKey, value);
  }

  /**
   * Reads mobile; it and mobileCountryCode are separate optional columns, each read by its own
   * getter.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$mobile() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.mobileColKey);
  }

  /**
   * Writes mobile with the nullable-string steps. insert leaves a null mobile unwritten on a new
   * row, while insertOrUpdate writes the null explicitly, so an older number is cleared.
   */
  @Override
  public void realmSet$mobile(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mobileColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.mobileColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mobileColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mobileColKey, value);
  }

  /**
   * Reads mobileCountryCode; nothing in this class checks that it is set whenever mobile is.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$mobileCountryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.mobileCountryCodeColKey);
  }

  /**
   * Writes only the mobileCountryCode column; changing a full number means calling this setter and
   * realmSet$mobile separately.
   */
  @Override
  public void realmSet$mobileCountryCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mobileCountryCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.mobileCountryCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mobileCountryCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mobileCountryCodeColKey, value);
  }

  /**
   * Reads unverifiedMobile from its own column, independent of mobile.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unverifiedMobile() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.unverifiedMobileColKey);
  }

  /**
   * Writes unverifiedMobile; on a proxy built with acceptDefaultValue false, as newProxyInstance
   * builds it, a call made during construction returns without writing.
   */
  @Override
  public void realmSet$unverifiedMobile(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unverifiedMobileColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.unverifiedMobileColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unverifiedMobileColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.unverifiedMobileColKey, value);
  }

  /**
   * Reads unverifiedMobileCountryCode, the country-code column stored beside unverifiedMobile.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unverifiedMobileCountryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.unverifiedMobileCountryCodeColKey);
  }

  /**
   * Writes unverifiedMobileCountryCode; a null value is stored as a null cell in both the
   * construction path and the normal path.
   */
  @Override
  public void realmSet$unverifiedMobileCountryCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unverifiedMobileCountryCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.unverifiedMobileCountryCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unverifiedMobileCountryCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.unverifiedMobileCountryCodeColKey, value);
  }

  /**
   * Reads username. The schema declares it neither primary key nor indexed, and no code here
   * checks it for duplicates.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$username() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.usernameColKey);
  }

  /**
   * Writes username; because it is not the primary key, it can be changed after creation, unlike
   * uid.
   */
  @Override
  public void realmSet$username(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.usernameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.usernameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
  }

  /**
   * Reads displayName, an optional text column independent of firstName, middleName and lastName.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$displayName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.displayNameColKey);
  }

  /**
   * Writes displayName; nothing here derives it from the name parts or updates them from it.
   */
  @Override
  public void realmSet$displayName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.displayNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.displayNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.displayNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.displayNameColKey, value);
  }

  /**
   * Reads profileUrl as plain text; no format check is done on read or write.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$profileUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.profileUrlColKey);
  }

  /**
   * Writes profileUrl; any non-null string is stored exactly as given, and only null becomes a
   * null cell.
   */
  @Override
  public void realmSet$profileUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.profileUrlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.profileUrlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.profileUrlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.profileUrlColKey, value);
  }

  /**
   * Reads backgroundUrl, stored like profileUrl as optional text.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$backgroundUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.backgroundUrlColKey);
  }

  /**
   * Writes backgroundUrl with the nullable-string steps; during construction it writes only when
   * the context accepts default values.
   */
  @Override
  public void realmSet$backgroundUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.backgroundUrlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.backgroundUrlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.backgroundUrlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.backgroundUrlColKey, value);
  }

  /**
   * Reads salutation as optional free text.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$salutation() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.salutationColKey);
  }

  /**
   * Writes salutation; createOrUpdateUsingJsonObject calls it only when the JSON actually contains
   * the salutation key, so an absent key leaves the stored value alone.
   */
  @Override
  public void realmSet$salutation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.salutationColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.salutationColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.salutationColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.salutationColKey, value);
  }

  /**
   * Reads firstName, one of several separate optional name columns.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$firstName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
  }

  /**
   * Writes firstName only; the other name columns keep their values.
   */
  @Override
  public void realmSet$firstName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.firstNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.firstNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
  }

  /**
   * Reads middleName, which can be null independently of firstName and lastName.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$middleName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.middleNameColKey);
  }

  /**
   * Writes middleName; a JSON null for this key reaches this setter as null and clears the cell.
   */
  @Override
  public void realmSet$middleName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.middleNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.middleNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.middleNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.middleNameColKey, value);
  }

  /**
   * Reads lastName; toString prints it between middleName and birthName, in schema order.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$lastName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
  }

  /**
   * Writes lastName; after construction the realm check comes before the row write, as in every
   * setter here.
   */
  @Override
  public void realmSet$lastName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.lastNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.lastNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
  }

  /**
   * Reads birthName from its own optional column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$birthName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.birthNameColKey);
  }

  /**
   * Writes birthName; during construction the value is written only when defaults are accepted.
   */
  @Override
  public void realmSet$birthName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.birthNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.birthNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.birthNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.birthNameColKey, value);
  }

  /**
   * Reads religiousName, stored apart from the other name columns and equally optional.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$religiousName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.religiousNameColKey);
  }

  /**
   * Writes religiousName with the nullable-string steps.
   */
  @Override
  public void realmSet$religiousName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.religiousNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.religiousNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.religiousNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.religiousNameColKey, value);
  }

  /**
   * Reads identificationNumber as text; the int identificationNumberType beside it has its own
   * getter.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$identificationNumber() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.identificationNumberColKey);
  }

  /**
   * Writes identificationNumber only; identificationNumberType is set by its own setter and is not
   * changed here.
   */
  @Override
  public void realmSet$identificationNumber(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.identificationNumberColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.identificationNumberColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.identificationNumberColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.identificationNumberColKey, value);
  }

  /**
   * Reads identificationNumberType from an INTEGER column as a long and narrows it to int. A
   * stored 4294967297 would come back as 1, because the cast keeps only the low 32 bits; values
   * written through this proxy's setter start as int and come back unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$identificationNumberType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.identificationNumberTypeColKey);
  }

  /**
   * Writes identificationNumberType; the int is widened to long for the INTEGER column, so any
   * int, negative ones included, round-trips unchanged through the getter.
   */
  @Override
  public void realmSet$identificationNumberType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.identificationNumberTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.identificationNumberTypeColKey, value);
  }

  /**
   * Reads userLanguage, a single optional text value, separate from the languages column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$userLanguage() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.userLanguageColKey);
  }

  /**
   * Writes userLanguage with the nullable-string steps.
   */
  @Override
  public void realmSet$userLanguage(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userLanguageColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.userLanguageColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userLanguageColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userLanguageColKey, value);
  }

  /**
   * Reads userRoleType with the same long-to-int narrowing as identificationNumberType.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$userRoleType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.userRoleTypeColKey);
  }

  /**
   * Writes userRoleType; JSON input sets it through getInt or nextInt and rejects null, because
   * the column is required.
   */
  @Override
  public void realmSet$userRoleType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.userRoleTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userRoleTypeColKey, value);
  }

  /**
   * Reads userType, narrowed from the stored long to int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$userType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.userTypeColKey);
  }

  /**
   * Writes userType; during construction with defaults refused, the column keeps the value the row
   * was created with.
   */
  @Override
  public void realmSet$userType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.userTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userTypeColKey, value);
  }

  /**
   * Reads genderType, narrowed from the stored long to int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$genderType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.genderTypeColKey);
  }

  /**
   * Writes genderType, widened to long for the INTEGER column.
   */
  @Override
  public void realmSet$genderType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.genderTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.genderTypeColKey, value);
  }

  /**
   * Reads maritalStatusType, narrowed from the stored long to int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$maritalStatusType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.maritalStatusTypeColKey);
  }

  /**
   * Writes maritalStatusType; outside construction the realm is checked before the row write.
   */
  @Override
  public void realmSet$maritalStatusType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.maritalStatusTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.maritalStatusTypeColKey, value);
  }

  /**
   * Reads marketingFlags as an int. It is stored as a long, so any bit pattern written through the
   * setter, negative values included, comes back unchanged: -1 is written as -1L and cast back to
   * -1.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$marketingFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.marketingFlagsColKey);
  }

  /**
   * Writes marketingFlags as a whole; this class has no per-bit setter, so changing single bits
   * means reading the int, combining and writing it back.
   */
  @Override
  public void realmSet$marketingFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.marketingFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.marketingFlagsColKey, value);
  }

  /**
   * Reads systemFlags, another int kept in an INTEGER column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$systemFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.systemFlagsColKey);
  }

  /**
   * Writes systemFlags as a whole, replacing every bit.
   */
  @Override
  public void realmSet$systemFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.systemFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.systemFlagsColKey, value);
  }

  /**
   * Reads flags as an int, narrowed from the stored long.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
  }

  /**
   * Writes flags as a whole; it shares no storage with marketingFlags or systemFlags.
   */
  @Override
  public void realmSet$flags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.flagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.flagsColKey, value);
  }

  /**
   * Reads googleLinked from a required BOOLEAN column.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$googleLinked() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.googleLinkedColKey);
  }

  /**
   * Writes googleLinked; a JSON null for this key is rejected before this setter is reached.
   */
  @Override
  public void realmSet$googleLinked(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.googleLinkedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.googleLinkedColKey, value);
  }

  /**
   * Reads facebookLinked from a required BOOLEAN column.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$facebookLinked() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.facebookLinkedColKey);
  }

  /**
   * Writes facebookLinked, independent of the other two linked flags.
   */
  @Override
  public void realmSet$facebookLinked(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.facebookLinkedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.facebookLinkedColKey, value);
  }

  /**
   * Reads passwordLinked from a required BOOLEAN column.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$passwordLinked() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.passwordLinkedColKey);
  }

  /**
   * Writes passwordLinked; during construction the write goes through the Table only when defaults
   * are accepted.
   */
  @Override
  public void realmSet$passwordLinked(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.passwordLinkedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.passwordLinkedColKey, value);
  }

  /**
   * Reads nationalities as one optional string; the column holds a single text value, and no
   * splitting or joining happens here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$nationalities() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nationalitiesColKey);
  }

  /**
   * Writes nationalities as a single string.
   */
  @Override
  public void realmSet$nationalities(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nationalitiesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nationalitiesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nationalitiesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nationalitiesColKey, value);
  }

  /**
   * Reads ethnicities, likewise a single optional text value.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$ethnicities() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.ethnicitiesColKey);
  }

  /**
   * Writes ethnicities with the nullable-string steps.
   */
  @Override
  public void realmSet$ethnicities(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ethnicitiesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.ethnicitiesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ethnicitiesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.ethnicitiesColKey, value);
  }

  /**
   * Reads languages, a single optional string distinct from userLanguage.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$languages() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.languagesColKey);
  }

  /**
   * Writes languages; userLanguage is not touched.
   */
  @Override
  public void realmSet$languages(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.languagesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.languagesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.languagesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.languagesColKey, value);
  }

  /**
   * Reads dob as a long from a required INTEGER column; this class sets no unit for it.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$dob() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.dobColKey);
  }

  /**
   * Writes dob unchanged as a long.
   */
  @Override
  public void realmSet$dob(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.dobColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.dobColKey, value);
  }

  /**
   * Reads createdAt as a long.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Writes createdAt; nothing in this class fills it automatically, so it holds whatever callers,
   * JSON input or copies supply.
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
   * Reads updatedAt as a long.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * Writes updatedAt; like createdAt it is never set automatically here, and update and
   * insertOrUpdate copy the source object's value as it is.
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
   * Reads licenseNumber as optional text.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$licenseNumber() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.licenseNumberColKey);
  }

  /**
   * Writes licenseNumber with the nullable-string steps.
   */
  @Override
  public void realmSet$licenseNumber(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.licenseNumberColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.licenseNumberColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.licenseNumberColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.licenseNumberColKey, value);
  }

  /**
   * Returns a RealmList bound to the stored link list of UserPOIRealm rows, after checking the
   * realm.
   */
  @Override
  public RealmList<UserPOIRealm> realmGet$pointOfInterests() {
    proxyState.getRealm$realm().checkIfValid();
    // A wrapper built by an earlier call is returned again, so repeated reads share one RealmList
    // instance until realmSet$pointOfInterests resets it.
    if (pointOfInterestsRealmList != null) {
      return pointOfInterestsRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pointOfInterestsColKey);
    pointOfInterestsRealmList = new RealmList<UserPOIRealm>(UserPOIRealm.class, osList, proxyState.getRealm$realm());
    return pointOfInterestsRealmList;
  }

  /**
   * Replaces the whole link list. During construction it returns early when defaults are refused
   * or pointOfInterests is excluded, and otherwise an unmanaged list is rebuilt so that each
   * unmanaged item is copied into the realm by copyToRealmOrUpdate. It then checks the realm,
   * drops the cached wrapper, empties the stored list and links each item's row by object key, in
   * list order.
   */
  @Override
  public void realmSet$pointOfInterests(RealmList<UserPOIRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // createOrUpdateUsingJsonObject excludes this name when its JSON carries the key, so the
      // list is filled afterwards from the JSON instead of during construction.
      if (proxyState.getExcludeFields$realm().contains("pointOfInterests")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<UserPOIRealm> original = value;
        // The items go into a new RealmList, so the caller's list is iterated but left as it was,
        // and the original order is kept.
        value = new RealmList<UserPOIRealm>();
        for (UserPOIRealm item : original) {
          // Null items and items that are already managed are added unchanged; only unmanaged
          // items are copied or upserted by their own primary key.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // The cached wrapper is dropped before the list changes, so the next realmGet$pointOfInterests
    // wraps the updated list.
    pointOfInterestsRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pointOfInterestsColKey);
    // The items are copied into an ArrayList before removeAll, so passing this proxy's own list
    // still re-adds its former items instead of iterating a list that was just emptied.
    List<UserPOIRealm> items = (value == null) ? null : new ArrayList<UserPOIRealm>(value);
    osList.removeAll();
    // A null value leaves the stored list empty, so passing null removes every link.
    if (items == null) {
      return;
    }
    for (UserPOIRealm linkedObject : items) {
      // checkValidObject runs on each item before its row key is appended, and the cast on the
      // next line requires each item to be a RealmObjectProxy.
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Describes the UserRealm table as this class expects it: 38 scalar properties followed by one
   * link list, 39 in all, matching the 39 given to the builder and the key order in
   * UserRealmColumnInfo.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserRealm", false, 39, 0);
    // id is a required INTEGER but not the primary key; nothing in this class rejects two rows
    // with the same id.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // uid is the primary key and is declared without REQUIRED, which is why every lookup by uid in
    // this class has a separate branch for a null key.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "unverifiedEmail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "mobile", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "mobileCountryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "unverifiedMobile", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "unverifiedMobileCountryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "username", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "profileUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "backgroundUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "salutation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "firstName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "middleName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "lastName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "birthName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "religiousName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "identificationNumber", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // Every int, long and boolean field is declared REQUIRED while every String field is optional;
    // the JSON readers throw on null only for the required ones.
    builder.addPersistedProperty(NO_ALIAS, "identificationNumberType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userLanguage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userRoleType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "genderType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "maritalStatusType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "marketingFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "systemFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "googleLinked", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "facebookLinked", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "passwordLinked", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "nationalities", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "ethnicities", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "languages", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "dob", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "licenseNumber", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // pointOfInterests is a LIST of links to UserPOIRealm rows, not a copy of their values.
    builder.addPersistedLinkProperty(NO_ALIAS, "pointOfInterests", RealmFieldType.LIST, "UserPOIRealm");
    return builder.build();
  }

  /**
   * Returns the schema description built at class load; each call returns the same instance.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys against a live schema; the constructor reads the UserRealm entry of
   * schemaInfo.
   */
  public static UserRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the table name held in ClassNameHelper.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a proxy: it fills the thread-local object context with the realm, the
   * row and this table's column info, with acceptDefaultValue false and no excluded fields,
   * constructs the proxy, which reads that context, and clears it. Because defaults are refused, a
   * setter reached during construction writes nothing to the row.
   */
  static com_welsavo_models_realm_UserRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_UserRealmRealmProxy obj = new com_welsavo_models_realm_UserRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed UserRealm for object: the object itself when it already lives in this realm
   * file on this thread, the proxy already produced for it in this operation when the cache has
   * one, the existing row updated in place when update is true and a row with the same uid exists,
   * and a newly copied row otherwise. The cache maps source objects to managed proxies across the
   * whole nested copy.
   */
  public static UserRealm copyOrUpdate(Realm realm, UserRealmColumnInfo columnInfo, UserRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only live managed objects with a realm are checked here; frozen objects and unmanaged ones
    // fall through and are copied by value.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // An object managed on another thread is rejected outright instead of being read across
      // threads.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same file means the object is already in this realm, so no copy is made; a
      // managed object from a different file continues below and is copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // A hit means this source object was already copied or updated earlier in the same operation,
    // for example when the object graph reaches it twice, and the same managed proxy is returned.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_UserRealmRealmProxy realmObject = null;
    // canUpdate starts as the caller's update flag and is cleared below when no row with this uid
    // exists.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // Because the uid column is optional, a null key is looked up as its own case with
      // nativeFindFirstNull.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // No matching row turns the update into a plain copy, but the caller's update flag is still
      // passed to copy, so linked items may themselves be updated.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The proxy for the found row is cached before update runs, so a nested reference back to
        // this object resolves to it; the finally block clears the thread context even if
        // construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_UserRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's values and returns its proxy. All scalar fields, the uid
   * key included, are gathered in an OsObjectBuilder and written by one createNewObject call; the
   * link list is handled afterwards, because its items need managed rows of their own first.
   */
  public static UserRealm copy(Realm realm, UserRealmColumnInfo columnInfo, UserRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addString(columnInfo.emailColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$email());
    builder.addString(columnInfo.unverifiedEmailColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedEmail());
    builder.addString(columnInfo.mobileColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$mobile());
    builder.addString(columnInfo.mobileCountryCodeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$mobileCountryCode());
    builder.addString(columnInfo.unverifiedMobileColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedMobile());
    builder.addString(columnInfo.unverifiedMobileCountryCodeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedMobileCountryCode());
    builder.addString(columnInfo.usernameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$username());
    builder.addString(columnInfo.displayNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$displayName());
    builder.addString(columnInfo.profileUrlColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$profileUrl());
    builder.addString(columnInfo.backgroundUrlColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$backgroundUrl());
    builder.addString(columnInfo.salutationColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$salutation());
    builder.addString(columnInfo.firstNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$firstName());
    builder.addString(columnInfo.middleNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$middleName());
    builder.addString(columnInfo.lastNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$lastName());
    builder.addString(columnInfo.birthNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$birthName());
    builder.addString(columnInfo.religiousNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$religiousName());
    builder.addString(columnInfo.identificationNumberColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$identificationNumber());
    builder.addInteger(columnInfo.identificationNumberTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$identificationNumberType());
    builder.addString(columnInfo.userLanguageColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userLanguage());
    builder.addInteger(columnInfo.userRoleTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userRoleType());
    builder.addInteger(columnInfo.userTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userType());
    builder.addInteger(columnInfo.genderTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$genderType());
    builder.addInteger(columnInfo.maritalStatusTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$maritalStatusType());
    builder.addInteger(columnInfo.marketingFlagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$marketingFlags());
    builder.addInteger(columnInfo.systemFlagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$systemFlags());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addBoolean(columnInfo.googleLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$googleLinked());
    builder.addBoolean(columnInfo.facebookLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$facebookLinked());
    builder.addBoolean(columnInfo.passwordLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$passwordLinked());
    builder.addString(columnInfo.nationalitiesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$nationalities());
    builder.addString(columnInfo.ethnicitiesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$ethnicities());
    builder.addString(columnInfo.languagesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$languages());
    builder.addInteger(columnInfo.dobColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$dob());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.licenseNumberColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$licenseNumber());

    // newProxyInstance wraps the new row with defaults refused, and the proxy is cached at once,
    // so if copying the list items below reaches this object again, it gets this proxy instead of
    // a second row.
    com_welsavo_models_realm_UserRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    // Each list item becomes a managed object: one already produced in this operation is taken
    // from the cache, and any other goes through the UserPOIRealm proxy's copyOrUpdate with the
    // same update flag, cache and flags.
    RealmList<UserPOIRealm> pointOfInterestsList = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$pointOfInterests();
    if (pointOfInterestsList != null) {
      RealmList<UserPOIRealm> pointOfInterestsManaged = new RealmList<UserPOIRealm>();
      for (UserPOIRealm pointOfInterestsItem : pointOfInterestsList) {
        UserPOIRealm cachepointOfInterests = (UserPOIRealm) cache.get(pointOfInterestsItem);
        if (cachepointOfInterests != null) {
          pointOfInterestsManaged.add(cachepointOfInterests);
        } else {
          pointOfInterestsManaged.add(com_welsavo_models_realm_UserPOIRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserPOIRealmRealmProxy.UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(UserPOIRealm.class), pointOfInterestsItem, update, cache, flags));
        }
      }
      // The proxy is fully constructed here, so the setter takes its managed path: it empties the
      // new row's list and links the managed items in order.
      realmObjectCopy.realmSet$pointOfInterests(pointOfInterestsManaged);
    } else {
      // A null source list leaves the new row with an empty link list.
      realmObjectCopy.realmSet$pointOfInterests(null);
    }

    return realmObjectCopy;
  }

  /**
   * Writes object's values straight into the table without creating proxies and returns the object
   * key of its row. It never overwrites: a uid that already exists makes
   * throwDuplicatePrimaryKeyException run. The cache maps each written source object to its row
   * key, so nested items and batch calls do not write the same object twice.
   */
  public static long insert(Realm realm, UserRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by this realm file is not written again; its existing key is
    // returned. Frozen objects are treated like unmanaged ones and written as new rows.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserRealmColumnInfo columnInfo = (UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Example: inserting uid "u1" into a table without "u1" creates a row keyed "u1"; inserting
    // the same uid again takes the else branch and throws.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the list is processed, so if processing the list reaches this
    // object again, it finds the row instead of inserting it a second time.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$id(), false);
    // On this fresh row a null String is simply not written, so the column keeps the value the row
    // was created with; insertOrUpdate differs here and writes null explicitly.
    String emailValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$email();
    if (emailValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, emailValue, false);
    }
    String unverifiedEmailValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedEmail();
    if (unverifiedEmailValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedEmailColKey, rowIndex, unverifiedEmailValue, false);
    }
    String mobileValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$mobile();
    if (mobileValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, rowIndex, mobileValue, false);
    }
    String mobileCountryCodeValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$mobileCountryCode();
    if (mobileCountryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobileCountryCodeColKey, rowIndex, mobileCountryCodeValue, false);
    }
    String unverifiedMobileValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedMobile();
    if (unverifiedMobileValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedMobileColKey, rowIndex, unverifiedMobileValue, false);
    }
    String unverifiedMobileCountryCodeValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedMobileCountryCode();
    if (unverifiedMobileCountryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedMobileCountryCodeColKey, rowIndex, unverifiedMobileCountryCodeValue, false);
    }
    String usernameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$username();
    if (usernameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, usernameValue, false);
    }
    String displayNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$displayName();
    if (displayNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, displayNameValue, false);
    }
    String profileUrlValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$profileUrl();
    if (profileUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.profileUrlColKey, rowIndex, profileUrlValue, false);
    }
    String backgroundUrlValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$backgroundUrl();
    if (backgroundUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.backgroundUrlColKey, rowIndex, backgroundUrlValue, false);
    }
    String salutationValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$salutation();
    if (salutationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.salutationColKey, rowIndex, salutationValue, false);
    }
    String firstNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$firstName();
    if (firstNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, firstNameValue, false);
    }
    String middleNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$middleName();
    if (middleNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.middleNameColKey, rowIndex, middleNameValue, false);
    }
    String lastNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$lastName();
    if (lastNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, lastNameValue, false);
    }
    String birthNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$birthName();
    if (birthNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.birthNameColKey, rowIndex, birthNameValue, false);
    }
    String religiousNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$religiousName();
    if (religiousNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.religiousNameColKey, rowIndex, religiousNameValue, false);
    }
    String identificationNumberValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$identificationNumber();
    if (identificationNumberValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.identificationNumberColKey, rowIndex, identificationNumberValue, false);
    }
    // Primitive fields are always written, since they cannot be null.
    Table.nativeSetLong(tableNativePtr, columnInfo.identificationNumberTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$identificationNumberType(), false);
    String userLanguageValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userLanguage();
    if (userLanguageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userLanguageColKey, rowIndex, userLanguageValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userRoleTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userRoleType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.genderTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$genderType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maritalStatusTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$maritalStatusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.marketingFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$marketingFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.systemFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$systemFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.googleLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$googleLinked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$facebookLinked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.passwordLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$passwordLinked(), false);
    String nationalitiesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$nationalities();
    if (nationalitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, nationalitiesValue, false);
    }
    String ethnicitiesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$ethnicities();
    if (ethnicitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ethnicitiesColKey, rowIndex, ethnicitiesValue, false);
    }
    String languagesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$languages();
    if (languagesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.languagesColKey, rowIndex, languagesValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.dobColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$dob(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String licenseNumberValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$licenseNumber();
    if (licenseNumberValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.licenseNumberColKey, rowIndex, licenseNumberValue, false);
    }
    // The new row's list is filled in source order; each item is inserted through the UserPOIRealm
    // proxy unless the cache already holds its key. No removeAll is needed, because the row was
    // created just above.
    OsList pointOfInterestsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointOfInterestsColKey);
    RealmList<UserPOIRealm> pointOfInterestsList = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$pointOfInterests();
    // A null list leaves the new row's list empty.
    if (pointOfInterestsList != null) {
      for (UserPOIRealm pointOfInterestsItem : pointOfInterestsList) {
        Long cacheItemIndexpointOfInterests = cache.get(pointOfInterestsItem);
        if (cacheItemIndexpointOfInterests == null) {
          cacheItemIndexpointOfInterests = com_welsavo_models_realm_UserPOIRealmRealmProxy.insert(realm, pointOfInterestsItem, cache);
        }
        pointOfInterestsOsList.addRow(cacheItemIndexpointOfInterests);
      }
    }
    return rowIndex;
  }

  /**
   * Inserts each object in turn, skipping any object whose key is already cached, such as one
   * written earlier as a nested item. Every element must be a UserRealm, or the cast throws
   * ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserRealm object = (UserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Follows the same steps as insert, except that an existing row with the same uid is reused
   * instead of rejected, every nullable String is written even when null, and the link list is
   * emptied before refilling, so the row ends up holding exactly the object's values.
   */
  public static long insertOrUpdate(Realm realm, UserRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserRealmColumnInfo columnInfo = (UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a uid with no matching row creates a new row; a match is overwritten in place.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$id(), false);
    // Example: an existing row with email "a@b" and an object whose email is null ends with a null
    // email, because the else branch writes null instead of skipping the column.
    String emailValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$email();
    if (emailValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, emailValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
    }
    String unverifiedEmailValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedEmail();
    if (unverifiedEmailValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedEmailColKey, rowIndex, unverifiedEmailValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unverifiedEmailColKey, rowIndex, false);
    }
    String mobileValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$mobile();
    if (mobileValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobileColKey, rowIndex, mobileValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mobileColKey, rowIndex, false);
    }
    String mobileCountryCodeValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$mobileCountryCode();
    if (mobileCountryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobileCountryCodeColKey, rowIndex, mobileCountryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mobileCountryCodeColKey, rowIndex, false);
    }
    String unverifiedMobileValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedMobile();
    if (unverifiedMobileValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedMobileColKey, rowIndex, unverifiedMobileValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unverifiedMobileColKey, rowIndex, false);
    }
    String unverifiedMobileCountryCodeValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$unverifiedMobileCountryCode();
    if (unverifiedMobileCountryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unverifiedMobileCountryCodeColKey, rowIndex, unverifiedMobileCountryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unverifiedMobileCountryCodeColKey, rowIndex, false);
    }
    String usernameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$username();
    if (usernameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, usernameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
    }
    String displayNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$displayName();
    if (displayNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, rowIndex, displayNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColKey, rowIndex, false);
    }
    String profileUrlValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$profileUrl();
    if (profileUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.profileUrlColKey, rowIndex, profileUrlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.profileUrlColKey, rowIndex, false);
    }
    String backgroundUrlValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$backgroundUrl();
    if (backgroundUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.backgroundUrlColKey, rowIndex, backgroundUrlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.backgroundUrlColKey, rowIndex, false);
    }
    String salutationValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$salutation();
    if (salutationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.salutationColKey, rowIndex, salutationValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.salutationColKey, rowIndex, false);
    }
    String firstNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$firstName();
    if (firstNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, firstNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
    }
    String middleNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$middleName();
    if (middleNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.middleNameColKey, rowIndex, middleNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.middleNameColKey, rowIndex, false);
    }
    String lastNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$lastName();
    if (lastNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, lastNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
    }
    String birthNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$birthName();
    if (birthNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.birthNameColKey, rowIndex, birthNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.birthNameColKey, rowIndex, false);
    }
    String religiousNameValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$religiousName();
    if (religiousNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.religiousNameColKey, rowIndex, religiousNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.religiousNameColKey, rowIndex, false);
    }
    String identificationNumberValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$identificationNumber();
    if (identificationNumberValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.identificationNumberColKey, rowIndex, identificationNumberValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.identificationNumberColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.identificationNumberTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$identificationNumberType(), false);
    String userLanguageValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userLanguage();
    if (userLanguageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userLanguageColKey, rowIndex, userLanguageValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userLanguageColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userRoleTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userRoleType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$userType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.genderTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$genderType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maritalStatusTypeColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$maritalStatusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.marketingFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$marketingFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.systemFlagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$systemFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.googleLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$googleLinked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.facebookLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$facebookLinked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.passwordLinkedColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$passwordLinked(), false);
    String nationalitiesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$nationalities();
    if (nationalitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, nationalitiesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, false);
    }
    String ethnicitiesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$ethnicities();
    if (ethnicitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ethnicitiesColKey, rowIndex, ethnicitiesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ethnicitiesColKey, rowIndex, false);
    }
    String languagesValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$languages();
    if (languagesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.languagesColKey, rowIndex, languagesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.languagesColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.dobColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$dob(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String licenseNumberValue = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$licenseNumber();
    if (licenseNumberValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.licenseNumberColKey, rowIndex, licenseNumberValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.licenseNumberColKey, rowIndex, false);
    }
    // removeAll runs before the loop, so links from the row's previous state do not survive; items
    // are written with the UserPOIRealm proxy's insertOrUpdate, so they too are inserted or
    // overwritten.
    OsList pointOfInterestsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointOfInterestsColKey);
    pointOfInterestsOsList.removeAll();
    RealmList<UserPOIRealm> pointOfInterestsList = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) object).realmGet$pointOfInterests();
    if (pointOfInterestsList != null) {
      for (UserPOIRealm pointOfInterestsItem : pointOfInterestsList) {
        Long cacheItemIndexpointOfInterests = cache.get(pointOfInterestsItem);
        if (cacheItemIndexpointOfInterests == null) {
          cacheItemIndexpointOfInterests = com_welsavo_models_realm_UserPOIRealmRealmProxy.insertOrUpdate(realm, pointOfInterestsItem, cache);
        }
        pointOfInterestsOsList.addRow(cacheItemIndexpointOfInterests);
      }
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same rule as the batch insert of skipping objects
   * already in the cache.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserRealm object = (UserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds a plain, unmanaged UserRealm holding realmObject's values and follows the link list
   * down to maxDepth. The cache maps each managed object to its copy and the shallowest depth it
   * was copied at, so a shared object yields one copy, and an object first met deep in the graph
   * is refilled when it is met again nearer the top.
   */
  public static UserRealm createDetachedCopy(UserRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth, or for a null input, the result is null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new UserRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (UserRealm) cachedObject.object;
      }
      // Example: an object first copied at depth 2 and now reached at depth 1 reuses the same
      // instance, records minDepth 1, and has its fields and list rewritten with one more level of
      // depth available.
      unmanagedObject = (UserRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // unmanagedObject is a plain new UserRealm, not a proxy, so the setters called on it below are
    // UserRealm's own; this is also why setting uid here does not hit this proxy's primary-key
    // exception.
    com_welsavo_models_realm_UserRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_UserRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_UserRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_UserRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$email(realmSource.realmGet$email());
    unmanagedCopy.realmSet$unverifiedEmail(realmSource.realmGet$unverifiedEmail());
    unmanagedCopy.realmSet$mobile(realmSource.realmGet$mobile());
    unmanagedCopy.realmSet$mobileCountryCode(realmSource.realmGet$mobileCountryCode());
    unmanagedCopy.realmSet$unverifiedMobile(realmSource.realmGet$unverifiedMobile());
    unmanagedCopy.realmSet$unverifiedMobileCountryCode(realmSource.realmGet$unverifiedMobileCountryCode());
    unmanagedCopy.realmSet$username(realmSource.realmGet$username());
    unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());
    unmanagedCopy.realmSet$profileUrl(realmSource.realmGet$profileUrl());
    unmanagedCopy.realmSet$backgroundUrl(realmSource.realmGet$backgroundUrl());
    unmanagedCopy.realmSet$salutation(realmSource.realmGet$salutation());
    unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
    unmanagedCopy.realmSet$middleName(realmSource.realmGet$middleName());
    unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
    unmanagedCopy.realmSet$birthName(realmSource.realmGet$birthName());
    unmanagedCopy.realmSet$religiousName(realmSource.realmGet$religiousName());
    unmanagedCopy.realmSet$identificationNumber(realmSource.realmGet$identificationNumber());
    unmanagedCopy.realmSet$identificationNumberType(realmSource.realmGet$identificationNumberType());
    unmanagedCopy.realmSet$userLanguage(realmSource.realmGet$userLanguage());
    unmanagedCopy.realmSet$userRoleType(realmSource.realmGet$userRoleType());
    unmanagedCopy.realmSet$userType(realmSource.realmGet$userType());
    unmanagedCopy.realmSet$genderType(realmSource.realmGet$genderType());
    unmanagedCopy.realmSet$maritalStatusType(realmSource.realmGet$maritalStatusType());
    unmanagedCopy.realmSet$marketingFlags(realmSource.realmGet$marketingFlags());
    unmanagedCopy.realmSet$systemFlags(realmSource.realmGet$systemFlags());
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
    unmanagedCopy.realmSet$googleLinked(realmSource.realmGet$googleLinked());
    unmanagedCopy.realmSet$facebookLinked(realmSource.realmGet$facebookLinked());
    unmanagedCopy.realmSet$passwordLinked(realmSource.realmGet$passwordLinked());
    unmanagedCopy.realmSet$nationalities(realmSource.realmGet$nationalities());
    unmanagedCopy.realmSet$ethnicities(realmSource.realmGet$ethnicities());
    unmanagedCopy.realmSet$languages(realmSource.realmGet$languages());
    unmanagedCopy.realmSet$dob(realmSource.realmGet$dob());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$licenseNumber(realmSource.realmGet$licenseNumber());
    // At the depth limit the copy gets a null list rather than an empty one; below it, a new list
    // is attached first and each linked item is detached at currentDepth + 1 with the same cache.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$pointOfInterests(null);
    } else {
      RealmList<UserPOIRealm> managedpointOfInterestsList = realmSource.realmGet$pointOfInterests();
      RealmList<UserPOIRealm> unmanagedpointOfInterestsList = new RealmList<UserPOIRealm>();
      unmanagedCopy.realmSet$pointOfInterests(unmanagedpointOfInterestsList);
      for (UserPOIRealm item : managedpointOfInterestsList) {
        unmanagedpointOfInterestsList.add(com_welsavo_models_realm_UserPOIRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every value of newObject, uid included,
   * and returns realmObject itself. The link list is always rebuilt: a null list in newObject
   * becomes an empty list, so the stored links are cleared, and each item is taken from the cache
   * or passed to the UserPOIRealm proxy's copyOrUpdate.
   */
  static UserRealm update(Realm realm, UserRealmColumnInfo columnInfo, UserRealm realmObject, UserRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addString(columnInfo.emailColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$email());
    builder.addString(columnInfo.unverifiedEmailColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedEmail());
    builder.addString(columnInfo.mobileColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$mobile());
    builder.addString(columnInfo.mobileCountryCodeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$mobileCountryCode());
    builder.addString(columnInfo.unverifiedMobileColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedMobile());
    builder.addString(columnInfo.unverifiedMobileCountryCodeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$unverifiedMobileCountryCode());
    builder.addString(columnInfo.usernameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$username());
    builder.addString(columnInfo.displayNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$displayName());
    builder.addString(columnInfo.profileUrlColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$profileUrl());
    builder.addString(columnInfo.backgroundUrlColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$backgroundUrl());
    builder.addString(columnInfo.salutationColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$salutation());
    builder.addString(columnInfo.firstNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$firstName());
    builder.addString(columnInfo.middleNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$middleName());
    builder.addString(columnInfo.lastNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$lastName());
    builder.addString(columnInfo.birthNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$birthName());
    builder.addString(columnInfo.religiousNameColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$religiousName());
    builder.addString(columnInfo.identificationNumberColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$identificationNumber());
    builder.addInteger(columnInfo.identificationNumberTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$identificationNumberType());
    builder.addString(columnInfo.userLanguageColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userLanguage());
    builder.addInteger(columnInfo.userRoleTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userRoleType());
    builder.addInteger(columnInfo.userTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$userType());
    builder.addInteger(columnInfo.genderTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$genderType());
    builder.addInteger(columnInfo.maritalStatusTypeColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$maritalStatusType());
    builder.addInteger(columnInfo.marketingFlagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$marketingFlags());
    builder.addInteger(columnInfo.systemFlagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$systemFlags());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addBoolean(columnInfo.googleLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$googleLinked());
    builder.addBoolean(columnInfo.facebookLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$facebookLinked());
    builder.addBoolean(columnInfo.passwordLinkedColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$passwordLinked());
    builder.addString(columnInfo.nationalitiesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$nationalities());
    builder.addString(columnInfo.ethnicitiesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$ethnicities());
    builder.addString(columnInfo.languagesColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$languages());
    builder.addInteger(columnInfo.dobColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$dob());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.licenseNumberColKey, ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$licenseNumber());

    RealmList<UserPOIRealm> pointOfInterestsList = ((com_welsavo_models_realm_UserRealmRealmProxyInterface) newObject).realmGet$pointOfInterests();
    RealmList<UserPOIRealm> pointOfInterestsManagedCopy = new RealmList<UserPOIRealm>();
    if (pointOfInterestsList != null) {
      for (UserPOIRealm pointOfInterestsItem : pointOfInterestsList) {
        UserPOIRealm cachepointOfInterests = (UserPOIRealm) cache.get(pointOfInterestsItem);
        if (cachepointOfInterests != null) {
          pointOfInterestsManagedCopy.add(cachepointOfInterests);
        } else {
          // Items not yet in the cache are passed with update set to true whatever the caller
          // asked for, so a linked row with the same key is overwritten rather than duplicated.
          pointOfInterestsManagedCopy.add(com_welsavo_models_realm_UserPOIRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserPOIRealmRealmProxy.UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(UserPOIRealm.class), pointOfInterestsItem, true, cache, flags));
        }
      }
    }
    // addObjectList receives only managed items, since each one came from the cache or from
    // copyOrUpdate.
    builder.addObjectList(columnInfo.pointOfInterestsColKey, pointOfInterestsManagedCopy);

    // Only after all values and the list have been gathered does the builder apply them to the
    // existing top-level row.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates a UserRealm from a JSONObject and returns the managed proxy. With update
   * true, a row whose uid equals the JSON uid is reused; otherwise a new row is created with the
   * JSON uid as primary key. After that only keys present in the JSON are written, so absent keys
   * keep the row's current or initial values.
   */
  @SuppressWarnings("cast")
  public static UserRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // If the JSON carries pointOfInterests, that name is excluded from construction-time handling
    // when the row is created, because the list is set from the JSON further down.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("pointOfInterests")) {
      excludeFields.add("pointOfInterests");
    }
    UserRealm obj = null;
    if (update) {
      Table table = realm.getTable(UserRealm.class);
      UserRealmColumnInfo columnInfo = (UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // In org.json, isNull is also true when the key is absent, so with update true and no uid
      // key the lookup searches for a row with a null uid; if one exists, it is updated and the
      // missing-key check below is skipped.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserRealm.class), false, Collections.<String>emptyList());
          // The proxy is built on the found row under a freshly set context, and the finally block
          // clears that context even when construction throws.
          obj = new com_welsavo_models_realm_UserRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // When no row was found, or update is false, the uid key must be present; the new row is
    // created with defaults accepted and pointOfInterests excluded when the JSON sets it.
    if (obj == null) {
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_UserRealmRealmProxy) realm.createObjectInternal(UserRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_UserRealmRealmProxy) realm.createObjectInternal(UserRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    // obj is a constructed managed proxy here, so each setter below writes straight to the row;
    // uid is never set again after creation.
    final com_welsavo_models_realm_UserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserRealmRealmProxyInterface) obj;
    // Example: {"uid":"u1","id":null} fails here with IllegalArgumentException after the row for
    // u1 has already been created or found, since the row comes first and the fields are read
    // afterwards; every required numeric and boolean field follows this rule.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    // Optional strings accept a JSON null and store null; any other value is read with getString.
    if (json.has("email")) {
      if (json.isNull("email")) {
        objProxy.realmSet$email(null);
      } else {
        objProxy.realmSet$email((String) json.getString("email"));
      }
    }
    if (json.has("unverifiedEmail")) {
      if (json.isNull("unverifiedEmail")) {
        objProxy.realmSet$unverifiedEmail(null);
      } else {
        objProxy.realmSet$unverifiedEmail((String) json.getString("unverifiedEmail"));
      }
    }
    if (json.has("mobile")) {
      if (json.isNull("mobile")) {
        objProxy.realmSet$mobile(null);
      } else {
        objProxy.realmSet$mobile((String) json.getString("mobile"));
      }
    }
    if (json.has("mobileCountryCode")) {
      if (json.isNull("mobileCountryCode")) {
        objProxy.realmSet$mobileCountryCode(null);
      } else {
        objProxy.realmSet$mobileCountryCode((String) json.getString("mobileCountryCode"));
      }
    }
    if (json.has("unverifiedMobile")) {
      if (json.isNull("unverifiedMobile")) {
        objProxy.realmSet$unverifiedMobile(null);
      } else {
        objProxy.realmSet$unverifiedMobile((String) json.getString("unverifiedMobile"));
      }
    }
    if (json.has("unverifiedMobileCountryCode")) {
      if (json.isNull("unverifiedMobileCountryCode")) {
        objProxy.realmSet$unverifiedMobileCountryCode(null);
      } else {
        objProxy.realmSet$unverifiedMobileCountryCode((String) json.getString("unverifiedMobileCountryCode"));
      }
    }
    if (json.has("username")) {
      if (json.isNull("username")) {
        objProxy.realmSet$username(null);
      } else {
        objProxy.realmSet$username((String) json.getString("username"));
      }
    }
    if (json.has("displayName")) {
      if (json.isNull("displayName")) {
        objProxy.realmSet$displayName(null);
      } else {
        objProxy.realmSet$displayName((String) json.getString("displayName"));
      }
    }
    if (json.has("profileUrl")) {
      if (json.isNull("profileUrl")) {
        objProxy.realmSet$profileUrl(null);
      } else {
        objProxy.realmSet$profileUrl((String) json.getString("profileUrl"));
      }
    }
    if (json.has("backgroundUrl")) {
      if (json.isNull("backgroundUrl")) {
        objProxy.realmSet$backgroundUrl(null);
      } else {
        objProxy.realmSet$backgroundUrl((String) json.getString("backgroundUrl"));
      }
    }
    if (json.has("salutation")) {
      if (json.isNull("salutation")) {
        objProxy.realmSet$salutation(null);
      } else {
        objProxy.realmSet$salutation((String) json.getString("salutation"));
      }
    }
    if (json.has("firstName")) {
      if (json.isNull("firstName")) {
        objProxy.realmSet$firstName(null);
      } else {
        objProxy.realmSet$firstName((String) json.getString("firstName"));
      }
    }
    if (json.has("middleName")) {
      if (json.isNull("middleName")) {
        objProxy.realmSet$middleName(null);
      } else {
        objProxy.realmSet$middleName((String) json.getString("middleName"));
      }
    }
    if (json.has("lastName")) {
      if (json.isNull("lastName")) {
        objProxy.realmSet$lastName(null);
      } else {
        objProxy.realmSet$lastName((String) json.getString("lastName"));
      }
    }
    if (json.has("birthName")) {
      if (json.isNull("birthName")) {
        objProxy.realmSet$birthName(null);
      } else {
        objProxy.realmSet$birthName((String) json.getString("birthName"));
      }
    }
    if (json.has("religiousName")) {
      if (json.isNull("religiousName")) {
        objProxy.realmSet$religiousName(null);
      } else {
        objProxy.realmSet$religiousName((String) json.getString("religiousName"));
      }
    }
    if (json.has("identificationNumber")) {
      if (json.isNull("identificationNumber")) {
        objProxy.realmSet$identificationNumber(null);
      } else {
        objProxy.realmSet$identificationNumber((String) json.getString("identificationNumber"));
      }
    }
    // This required int is read with getInt, and a JSON null is rejected with
    // IllegalArgumentException.
    if (json.has("identificationNumberType")) {
      if (json.isNull("identificationNumberType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'identificationNumberType' to null.");
      } else {
        objProxy.realmSet$identificationNumberType((int) json.getInt("identificationNumberType"));
      }
    }
    if (json.has("userLanguage")) {
      if (json.isNull("userLanguage")) {
        objProxy.realmSet$userLanguage(null);
      } else {
        objProxy.realmSet$userLanguage((String) json.getString("userLanguage"));
      }
    }
    if (json.has("userRoleType")) {
      if (json.isNull("userRoleType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userRoleType' to null.");
      } else {
        objProxy.realmSet$userRoleType((int) json.getInt("userRoleType"));
      }
    }
    if (json.has("userType")) {
      if (json.isNull("userType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userType' to null.");
      } else {
        objProxy.realmSet$userType((int) json.getInt("userType"));
      }
    }
    if (json.has("genderType")) {
      if (json.isNull("genderType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'genderType' to null.");
      } else {
        objProxy.realmSet$genderType((int) json.getInt("genderType"));
      }
    }
    if (json.has("maritalStatusType")) {
      if (json.isNull("maritalStatusType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maritalStatusType' to null.");
      } else {
        objProxy.realmSet$maritalStatusType((int) json.getInt("maritalStatusType"));
      }
    }
    if (json.has("marketingFlags")) {
      if (json.isNull("marketingFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'marketingFlags' to null.");
      } else {
        objProxy.realmSet$marketingFlags((int) json.getInt("marketingFlags"));
      }
    }
    if (json.has("systemFlags")) {
      if (json.isNull("systemFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'systemFlags' to null.");
      } else {
        objProxy.realmSet$systemFlags((int) json.getInt("systemFlags"));
      }
    }
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
      } else {
        objProxy.realmSet$flags((int) json.getInt("flags"));
      }
    }
    // Required booleans are read with getBoolean, and a JSON null is rejected.
    if (json.has("googleLinked")) {
      if (json.isNull("googleLinked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'googleLinked' to null.");
      } else {
        objProxy.realmSet$googleLinked((boolean) json.getBoolean("googleLinked"));
      }
    }
    if (json.has("facebookLinked")) {
      if (json.isNull("facebookLinked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'facebookLinked' to null.");
      } else {
        objProxy.realmSet$facebookLinked((boolean) json.getBoolean("facebookLinked"));
      }
    }
    if (json.has("passwordLinked")) {
      if (json.isNull("passwordLinked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'passwordLinked' to null.");
      } else {
        objProxy.realmSet$passwordLinked((boolean) json.getBoolean("passwordLinked"));
      }
    }
    if (json.has("nationalities")) {
      if (json.isNull("nationalities")) {
        objProxy.realmSet$nationalities(null);
      } else {
        objProxy.realmSet$nationalities((String) json.getString("nationalities"));
      }
    }
    if (json.has("ethnicities")) {
      if (json.isNull("ethnicities")) {
        objProxy.realmSet$ethnicities(null);
      } else {
        objProxy.realmSet$ethnicities((String) json.getString("ethnicities"));
      }
    }
    if (json.has("languages")) {
      if (json.isNull("languages")) {
        objProxy.realmSet$languages(null);
      } else {
        objProxy.realmSet$languages((String) json.getString("languages"));
      }
    }
    if (json.has("dob")) {
      if (json.isNull("dob")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'dob' to null.");
      } else {
        objProxy.realmSet$dob((long) json.getLong("dob"));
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
    if (json.has("licenseNumber")) {
      if (json.isNull("licenseNumber")) {
        objProxy.realmSet$licenseNumber(null);
      } else {
        objProxy.realmSet$licenseNumber((String) json.getString("licenseNumber"));
      }
    }
    // A JSON null clears the list. An array is converted element by element through the
    // UserPOIRealm proxy's createOrUpdateUsingJsonObject with the same update flag, and the
    // resulting list replaces the stored links in array order.
    if (json.has("pointOfInterests")) {
      if (json.isNull("pointOfInterests")) {
        objProxy.realmSet$pointOfInterests(null);
      } else {
        RealmList<UserPOIRealm> pointOfInterestsItems = new RealmList<UserPOIRealm>();
        JSONArray array = json.getJSONArray("pointOfInterests");
        for (int i = 0; i < array.length(); i++) {
          pointOfInterestsItems.add(com_welsavo_models_realm_UserPOIRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$pointOfInterests(pointOfInterestsItems);
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from a stream into a plain UserRealm and then stores it with
   * copyToRealmOrUpdate, so a row with the same uid is always updated rather than rejected.
   * Unknown names are skipped, required fields reject null, and the uid key must appear, even as
   * null, or an IllegalArgumentException is thrown after the whole object has been read.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static UserRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // obj is an unmanaged UserRealm, so the setters below are UserRealm's own rather than this
    // proxy's, and no row is touched until the final copy.
    final UserRealm obj = new UserRealm();
    final com_welsavo_models_realm_UserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before the exception is thrown, which leaves the reader
          // positioned after the value.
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
        // The flag is set for a null uid as well, so {"uid":null} passes the key check and is
        // stored under a null primary key.
        jsonHasPrimaryKey = true;
      } else if (name.equals("email")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$email((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$email(null);
        }
      } else if (name.equals("unverifiedEmail")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unverifiedEmail((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unverifiedEmail(null);
        }
      } else if (name.equals("mobile")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$mobile((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$mobile(null);
        }
      } else if (name.equals("mobileCountryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$mobileCountryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$mobileCountryCode(null);
        }
      } else if (name.equals("unverifiedMobile")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unverifiedMobile((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unverifiedMobile(null);
        }
      } else if (name.equals("unverifiedMobileCountryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unverifiedMobileCountryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unverifiedMobileCountryCode(null);
        }
      } else if (name.equals("username")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$username((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$username(null);
        }
      } else if (name.equals("displayName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$displayName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$displayName(null);
        }
      } else if (name.equals("profileUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$profileUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$profileUrl(null);
        }
      } else if (name.equals("backgroundUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$backgroundUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$backgroundUrl(null);
        }
      } else if (name.equals("salutation")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$salutation((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$salutation(null);
        }
      } else if (name.equals("firstName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$firstName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$firstName(null);
        }
      } else if (name.equals("middleName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$middleName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$middleName(null);
        }
      } else if (name.equals("lastName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lastName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lastName(null);
        }
      } else if (name.equals("birthName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$birthName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$birthName(null);
        }
      } else if (name.equals("religiousName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$religiousName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$religiousName(null);
        }
      } else if (name.equals("identificationNumber")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$identificationNumber((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$identificationNumber(null);
        }
      } else if (name.equals("identificationNumberType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$identificationNumberType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'identificationNumberType' to null.");
        }
      } else if (name.equals("userLanguage")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userLanguage((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userLanguage(null);
        }
      } else if (name.equals("userRoleType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userRoleType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userRoleType' to null.");
        }
      } else if (name.equals("userType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userType' to null.");
        }
      } else if (name.equals("genderType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$genderType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'genderType' to null.");
        }
      } else if (name.equals("maritalStatusType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$maritalStatusType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'maritalStatusType' to null.");
        }
      } else if (name.equals("marketingFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$marketingFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'marketingFlags' to null.");
        }
      } else if (name.equals("systemFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$systemFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'systemFlags' to null.");
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
        }
      } else if (name.equals("googleLinked")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$googleLinked((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'googleLinked' to null.");
        }
      } else if (name.equals("facebookLinked")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$facebookLinked((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'facebookLinked' to null.");
        }
      } else if (name.equals("passwordLinked")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$passwordLinked((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'passwordLinked' to null.");
        }
      } else if (name.equals("nationalities")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nationalities((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nationalities(null);
        }
      } else if (name.equals("ethnicities")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ethnicities((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ethnicities(null);
        }
      } else if (name.equals("languages")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$languages((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$languages(null);
        }
      } else if (name.equals("dob")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$dob((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'dob' to null.");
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
      } else if (name.equals("licenseNumber")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$licenseNumber((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$licenseNumber(null);
        }
      } else if (name.equals("pointOfInterests")) {
        // For an array, an empty list is attached first, and each element, parsed by the
        // UserPOIRealm proxy's createUsingJsonStream, is appended through the getter.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$pointOfInterests(null);
        } else {
          objProxy.realmSet$pointOfInterests(new RealmList<UserPOIRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            UserPOIRealm item = com_welsavo_models_realm_UserPOIRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$pointOfInterests().add(item);
          }
          reader.endArray();
        }
      } else {
        // Names this class does not know are skipped together with their values, nested objects
        // and arrays included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check runs only after endObject, so a stream without uid is fully consumed before the
    // exception.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // copyToRealmOrUpdate performs the write; the managed result it returns is what callers get,
    // not obj.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Renders every field as {name:value} inside "UserRealm = proxy[...]"; null strings print as
   * null, and the link list prints only its size, for example
   * {pointOfInterests:RealmList<UserPOIRealm>[2]} for two links. An invalid object yields "Invalid
   * object" without reading the row.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{email:");
    stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unverifiedEmail:");
    stringBuilder.append(realmGet$unverifiedEmail() != null ? realmGet$unverifiedEmail() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mobile:");
    stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mobileCountryCode:");
    stringBuilder.append(realmGet$mobileCountryCode() != null ? realmGet$mobileCountryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unverifiedMobile:");
    stringBuilder.append(realmGet$unverifiedMobile() != null ? realmGet$unverifiedMobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unverifiedMobileCountryCode:");
    stringBuilder.append(realmGet$unverifiedMobileCountryCode() != null ? realmGet$unverifiedMobileCountryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{username:");
    stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayName:");
    stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{profileUrl:");
    stringBuilder.append(realmGet$profileUrl() != null ? realmGet$profileUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{backgroundUrl:");
    stringBuilder.append(realmGet$backgroundUrl() != null ? realmGet$backgroundUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{salutation:");
    stringBuilder.append(realmGet$salutation() != null ? realmGet$salutation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{middleName:");
    stringBuilder.append(realmGet$middleName() != null ? realmGet$middleName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{birthName:");
    stringBuilder.append(realmGet$birthName() != null ? realmGet$birthName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{religiousName:");
    stringBuilder.append(realmGet$religiousName() != null ? realmGet$religiousName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{identificationNumber:");
    stringBuilder.append(realmGet$identificationNumber() != null ? realmGet$identificationNumber() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{identificationNumberType:");
    stringBuilder.append(realmGet$identificationNumberType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userLanguage:");
    stringBuilder.append(realmGet$userLanguage() != null ? realmGet$userLanguage() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userRoleType:");
    stringBuilder.append(realmGet$userRoleType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userType:");
    stringBuilder.append(realmGet$userType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{genderType:");
    stringBuilder.append(realmGet$genderType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maritalStatusType:");
    stringBuilder.append(realmGet$maritalStatusType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{marketingFlags:");
    stringBuilder.append(realmGet$marketingFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{systemFlags:");
    stringBuilder.append(realmGet$systemFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{googleLinked:");
    stringBuilder.append(realmGet$googleLinked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{facebookLinked:");
    stringBuilder.append(realmGet$facebookLinked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{passwordLinked:");
    stringBuilder.append(realmGet$passwordLinked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nationalities:");
    stringBuilder.append(realmGet$nationalities() != null ? realmGet$nationalities() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ethnicities:");
    stringBuilder.append(realmGet$ethnicities() != null ? realmGet$ethnicities() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{languages:");
    stringBuilder.append(realmGet$languages() != null ? realmGet$languages() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dob:");
    stringBuilder.append(realmGet$dob());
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
    stringBuilder.append("{licenseNumber:");
    stringBuilder.append(realmGet$licenseNumber() != null ? realmGet$licenseNumber() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pointOfInterests:");
    // Calling the getter here also builds and caches the list wrapper if it did not exist yet.
    stringBuilder.append("RealmList<UserPOIRealm>[" + realmGet$pointOfInterests().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the proxy's state, which the copy and insert code reads to find the realm and row
   * behind a managed object.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the realm path, the table name and the object key with the usual 31-multiplier scheme,
   * covering fields that equals also compares; unlike the getters, it reads the row without
   * checkIfValid.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The key's high and low 32 bits are folded together: key 5 contributes 5, while key
    // 4294967297 (2^32 + 1) gives 4294967296 after the xor, which the int cast turns into 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are the same class and share realm path, frozen state,
   * version, table name and object key. A proxy from a live realm and one from a frozen copy of
   * the same row are therefore unequal, and so are proxies taken from realm instances at different
   * versions.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_UserRealmRealmProxy other = (com_welsavo_models_realm_UserRealmRealmProxy) o;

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
    // Table names are compared with null handled on both sides, as the paths were above.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key is compared last, so two proxies on different rows of the same table and
    // version differ only here.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
