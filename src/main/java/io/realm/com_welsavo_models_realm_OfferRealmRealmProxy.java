/*
 * Maps OfferRealm objects onto rows of the OfferRealm table. It declares the expected 27-property
 * schema, resolves each property's column key, and backs every getter and setter with reads and
 * writes on one bound row. Data comes in through copyOrUpdate, copy and update, which use an
 * object builder; through insert and insertOrUpdate, which write columns by row key; or from JSON.
 * Each path carries an identity cache, so an offer, user or listing met twice maps to one row.
 * Proxies take their realm, row and column keys from a per-thread object context that callers set
 * just before construction and clear right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.OfferRealm;
import com.welsavo.models.realm.ListingRealm;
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

/** Realm's generated proxy of OfferRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_OfferRealmRealmProxy extends OfferRealm
    implements RealmObjectProxy, com_welsavo_models_realm_OfferRealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class and for every property in the schema builder; no
   * other code in this class reads it.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table name that getSimpleClassName returns. The column info constructor and the
   * schema builder write the same name as literals, so a rename must change all three together or
   * they will disagree.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "OfferRealm";
  }

  /**
   * Built once during class initialisation and handed out unchanged by
   * getExpectedObjectSchemaInfo. It records the schema this code expects, which is separate from
   * the schema of an opened file that createColumnInfo reads.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches one column key per property, so accessors address row cells by key instead of by name
   * on every call. The keys come from the schema of an opened file, so a proxy must use the
   * instance from its own context and not one built for another file.
   */
  public static final class OfferRealmColumnInfo extends ColumnInfo {
    /**
     * Field order follows the schema declaration. The user and listing keys address link columns,
     * which hold the object key of a UserRealm or ListingRealm row, or no link at all.
     */
    long uidColKey;
    long idColKey;
    long offerIdColKey;
    long listingIdColKey;
    long listingUidColKey;
    long userIdColKey;
    long accountUidColKey;
    long priceColKey;
    long currencyTypeColKey;
    long messageColKey;
    long typeColKey;
    long statusTypeColKey;
    long rentalPaymentPeriodTypeColKey;
    long rentalPeriodColKey;
    long rentalPeriodTypeColKey;
    long rentalMoveInAtColKey;
    long rentalOccupantsNamesColKey;
    long rentalOccupantsAgesColKey;
    long rentalOccupantsGenderTypesColKey;
    long rentalOccupantsRelationshipTypesColKey;
    long rentalOccupantsIdentificationNumberTypesColKey;
    long rentalOccupantsIdentificationNumbersColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long confirmedAtColKey;
    long userColKey;
    long listingColKey;

    /**
     * Looks up the OfferRealm object schema in the opened file and records the key of each
     * property. The 27 passed to super equals the number of addColumnDetails calls below, so
     * adding or removing a field means changing both.
     */
    OfferRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(27);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OfferRealm");
      // Both name arguments are identical for every property here, so each Java field reads and
      // writes the column of the same name.
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.offerIdColKey = addColumnDetails("offerId", "offerId", objectSchemaInfo);
      this.listingIdColKey = addColumnDetails("listingId", "listingId", objectSchemaInfo);
      this.listingUidColKey = addColumnDetails("listingUid", "listingUid", objectSchemaInfo);
      this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.accountUidColKey = addColumnDetails("accountUid", "accountUid", objectSchemaInfo);
      this.priceColKey = addColumnDetails("price", "price", objectSchemaInfo);
      this.currencyTypeColKey = addColumnDetails("currencyType", "currencyType", objectSchemaInfo);
      this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.statusTypeColKey = addColumnDetails("statusType", "statusType", objectSchemaInfo);
      this.rentalPaymentPeriodTypeColKey = addColumnDetails("rentalPaymentPeriodType", "rentalPaymentPeriodType", objectSchemaInfo);
      this.rentalPeriodColKey = addColumnDetails("rentalPeriod", "rentalPeriod", objectSchemaInfo);
      this.rentalPeriodTypeColKey = addColumnDetails("rentalPeriodType", "rentalPeriodType", objectSchemaInfo);
      this.rentalMoveInAtColKey = addColumnDetails("rentalMoveInAt", "rentalMoveInAt", objectSchemaInfo);
      this.rentalOccupantsNamesColKey = addColumnDetails("rentalOccupantsNames", "rentalOccupantsNames", objectSchemaInfo);
      this.rentalOccupantsAgesColKey = addColumnDetails("rentalOccupantsAges", "rentalOccupantsAges", objectSchemaInfo);
      this.rentalOccupantsGenderTypesColKey = addColumnDetails("rentalOccupantsGenderTypes", "rentalOccupantsGenderTypes", objectSchemaInfo);
      this.rentalOccupantsRelationshipTypesColKey = addColumnDetails("rentalOccupantsRelationshipTypes", "rentalOccupantsRelationshipTypes", objectSchemaInfo);
      this.rentalOccupantsIdentificationNumberTypesColKey = addColumnDetails("rentalOccupantsIdentificationNumberTypes", "rentalOccupantsIdentificationNumberTypes", objectSchemaInfo);
      this.rentalOccupantsIdentificationNumbersColKey = addColumnDetails("rentalOccupantsIdentificationNumbers", "rentalOccupantsIdentificationNumbers", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.confirmedAtColKey = addColumnDetails("confirmedAt", "confirmedAt", objectSchemaInfo);
      this.userColKey = addColumnDetails("user", "user", objectSchemaInfo);
      this.listingColKey = addColumnDetails("listing", "listing", objectSchemaInfo);
    }

    /**
     * Builds a copy of another OfferRealm column info with the requested mutability. super handles
     * the base part, then copy(src, this) moves over the 27 key fields that only this subclass
     * declares.
     */
    OfferRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Overrides the base factory so that a copy keeps the concrete type. Proxies cast the column
     * info from their context to OfferRealmColumnInfo, and that cast would fail on a plain
     * ColumnInfo.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new OfferRealmColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be OfferRealmColumnInfo or the casts throw ClassCastException. Any key
     * field added to this class must also be copied here; a forgotten one keeps its default 0 in
     * copies instead of the real key.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OfferRealmColumnInfo src = (OfferRealmColumnInfo) rawSrc;
      final OfferRealmColumnInfo dst = (OfferRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.offerIdColKey = src.offerIdColKey;
      dst.listingIdColKey = src.listingIdColKey;
      dst.listingUidColKey = src.listingUidColKey;
      dst.userIdColKey = src.userIdColKey;
      dst.accountUidColKey = src.accountUidColKey;
      dst.priceColKey = src.priceColKey;
      dst.currencyTypeColKey = src.currencyTypeColKey;
      dst.messageColKey = src.messageColKey;
      dst.typeColKey = src.typeColKey;
      dst.statusTypeColKey = src.statusTypeColKey;
      dst.rentalPaymentPeriodTypeColKey = src.rentalPaymentPeriodTypeColKey;
      dst.rentalPeriodColKey = src.rentalPeriodColKey;
      dst.rentalPeriodTypeColKey = src.rentalPeriodTypeColKey;
      dst.rentalMoveInAtColKey = src.rentalMoveInAtColKey;
      dst.rentalOccupantsNamesColKey = src.rentalOccupantsNamesColKey;
      dst.rentalOccupantsAgesColKey = src.rentalOccupantsAgesColKey;
      dst.rentalOccupantsGenderTypesColKey = src.rentalOccupantsGenderTypesColKey;
      dst.rentalOccupantsRelationshipTypesColKey = src.rentalOccupantsRelationshipTypesColKey;
      dst.rentalOccupantsIdentificationNumberTypesColKey = src.rentalOccupantsIdentificationNumberTypesColKey;
      dst.rentalOccupantsIdentificationNumbersColKey = src.rentalOccupantsIdentificationNumbersColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.confirmedAtColKey = src.confirmedAtColKey;
      dst.userColKey = src.userColKey;
      dst.listingColKey = src.listingColKey;
    }
  }

  /**
   * Both stay null until realm$injectObjectContext runs. Accessors, hashCode and equals
   * dereference them without checks, so a proxy used before injection throws NullPointerException.
   */
  private OfferRealmColumnInfo columnInfo;
  private ProxyState<OfferRealm> proxyState;

  /**
   * Marking construction finished moves the setters from their construction path to direct row
   * writes. From then on realmSet$uid throws instead of returning quietly.
   */
  com_welsavo_models_realm_OfferRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Fills the proxy's state from this thread's object context: the realm, the row, the
   * default-value flag and the excluded field names. It returns at once if proxyState is already
   * set, so a second injection cannot rebind a proxy to another row. The context must be set on
   * this thread before the proxy is built; newProxyInstance, copyOrUpdate and
   * createOrUpdateUsingJsonObject all do this.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // objectContext is a per-thread holder, so the values read here are the ones the caller set on
    // this same thread just before construction.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was set with OfferRealm column info. Every caller in this class
    // passes either columnInfo or the schema's entry for OfferRealm.
    this.columnInfo = (OfferRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OfferRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    // Every getter first calls checkIfValid on the owning realm. That call throws if the realm is
    // closed or used from another thread, so a stale proxy fails there rather than on the row.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * uid is the primary key and cannot change once the row exists. During construction the call is
   * ignored, because the row was already created with its key. Afterwards the realm is checked and
   * RealmException is thrown for any value, even the current one.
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
   * This is the pattern every non-key scalar setter follows. During construction the value is
   * written through the table with the row's object key and a trailing true flag, but only when
   * the context accepts defaults, and there is no validity check on this path. After construction
   * the realm is checked and the row is written directly.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // When the context refuses default values, any assignment made while the proxy is being
      // built is dropped, and the row keeps what it already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // getObjectKey identifies the row within its table, so this writes the same cell that the
      // direct row.setLong path writes after construction.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$offerId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.offerIdColKey);
  }

  @Override
  public void realmSet$offerId(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.offerIdColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.offerIdColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$listingId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.listingIdColKey);
  }

  @Override
  public void realmSet$listingId(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.listingIdColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listingIdColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$listingUid() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads may return null, because the schema declares this string column as not required.
    return (String) proxyState.getRow$realm().getString(columnInfo.listingUidColKey);
  }

  @Override
  public void realmSet$listingUid(String value) {
    // Nullable string setters branch on null in both phases. A null goes to setNull and any other
    // value goes to setString.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction a null becomes an explicit null cell rather than being passed to
      // setString.
      if (value == null) {
        row.getTable().setNull(columnInfo.listingUidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.listingUidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listingUidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listingUidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.userIdColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$accountUid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.accountUidColKey);
  }

  @Override
  public void realmSet$accountUid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.accountUidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.accountUidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.accountUidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.accountUidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$price() {
    proxyState.getRealm$realm().checkIfValid();
    // Price is stored as text, so the value is kept exactly as given and no numeric parsing or
    // rounding happens on read or write.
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
    // The column holds a long, and the cast to int keeps only the low 32 bits; a stored 4294967297
    // reads back as 1. Values written through the int setter always fit.
    return (int) proxyState.getRow$realm().getLong(columnInfo.currencyTypeColKey);
  }

  @Override
  public void realmSet$currencyType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The int argument widens to long without change, because setLong takes the long form of the
      // value.
      row.getTable().setLong(columnInfo.currencyTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.currencyTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$message() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.messageColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    // The schema gives int and long fields the same INTEGER column type; only the Java accessor
    // and its narrowing cast differ.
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
  public int realmGet$statusType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.statusTypeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public int realmGet$rentalPaymentPeriodType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.rentalPaymentPeriodTypeColKey);
  }

  @Override
  public void realmSet$rentalPaymentPeriodType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.rentalPaymentPeriodTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.rentalPaymentPeriodTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$rentalPeriod() {
    proxyState.getRealm$realm().checkIfValid();
    // Read as a full long with no narrowing, unlike the neighbouring rentalPeriodType, which is
    // exposed as an int.
    return (long) proxyState.getRow$realm().getLong(columnInfo.rentalPeriodColKey);
  }

  @Override
  public void realmSet$rentalPeriod(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.rentalPeriodColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.rentalPeriodColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$rentalPeriodType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.rentalPeriodTypeColKey);
  }

  @Override
  public void realmSet$rentalPeriodType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.rentalPeriodTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.rentalPeriodTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$rentalMoveInAt() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored and returned as a raw long. No date conversion happens here, so what the number means
    // is left to callers.
    return (long) proxyState.getRow$realm().getLong(columnInfo.rentalMoveInAtColKey);
  }

  @Override
  public void realmSet$rentalMoveInAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.rentalMoveInAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.rentalMoveInAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsNames() {
    proxyState.getRealm$realm().checkIfValid();
    // Each occupant field is a single string column, not a list. Any per-occupant structure lives
    // inside the string and is not checked here.
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsNamesColKey);
  }

  @Override
  public void realmSet$rentalOccupantsNames(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsNamesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsNamesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsNamesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsNamesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsAges() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsAgesColKey);
  }

  @Override
  public void realmSet$rentalOccupantsAges(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsAgesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsAgesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsAgesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsAgesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsGenderTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsGenderTypesColKey);
  }

  @Override
  public void realmSet$rentalOccupantsGenderTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsGenderTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsGenderTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsGenderTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsGenderTypesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsRelationshipTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsRelationshipTypesColKey);
  }

  @Override
  public void realmSet$rentalOccupantsRelationshipTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsRelationshipTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsRelationshipTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsRelationshipTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsRelationshipTypesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsIdentificationNumberTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsIdentificationNumberTypesColKey);
  }

  @Override
  public void realmSet$rentalOccupantsIdentificationNumberTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsIdentificationNumberTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsIdentificationNumberTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsIdentificationNumberTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsIdentificationNumberTypesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rentalOccupantsIdentificationNumbers() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.rentalOccupantsIdentificationNumbersColKey);
  }

  @Override
  public void realmSet$rentalOccupantsIdentificationNumbers(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.rentalOccupantsIdentificationNumbersColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.rentalOccupantsIdentificationNumbersColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.rentalOccupantsIdentificationNumbersColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.rentalOccupantsIdentificationNumbersColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    // Timestamp columns are plain required integers, so they can never read back as null; callers
    // always get a long.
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

  @Override
  @SuppressWarnings("cast")
  public long realmGet$confirmedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.confirmedAtColKey);
  }

  @Override
  public void realmSet$confirmedAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.confirmedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.confirmedAtColKey, value);
  }

  /**
   * Returns null for an empty link. Otherwise realm.get wraps the linked row key as a UserRealm
   * with no excluded fields. Compare results with equals, which matches on realm path, version,
   * table and object key.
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
   * During construction the link is skipped when defaults are refused or when 'user' is among the
   * excluded fields. createOrUpdateUsingJsonObject excludes it whenever its JSON has a user key,
   * and sets the link afterwards. An unmanaged value is first stored with copyToRealmOrUpdate, and
   * the link points at that stored copy, not at the object passed in.
   */
  @Override
  public void realmSet$user(UserRealm value) {
    // The realm is cast to Realm, not BaseRealm, because copyToRealmOrUpdate below needs it. The
    // cast happens on every call, before the construction check.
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
        // checkValidObject rejects a target that is not a valid managed object of this proxy's
        // realm, before its object key is stored in the link.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.userColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    // After construction an unmanaged user is not copied in, so callers must pass null or a
    // managed UserRealm from the same realm.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.userColKey);
      return;
    }
    proxyState.checkValidObject(value);
    // The link stores only the target's object key, read through its proxy state, so later changes
    // to that user's fields show through this link.
    proxyState.getRow$realm().setLink(columnInfo.userColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  @Override
  public ListingRealm realmGet$listing() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.listingColKey)) {
      return null;
    }
    // Same lookup as realmGet$user, against the ListingRealm table.
    return proxyState.getRealm$realm().get(ListingRealm.class, proxyState.getRow$realm().getLink(columnInfo.listingColKey), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$listing(ListingRealm value) {
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // 'listing' is excluded the same way as 'user', so JSON import writes this link once, after
      // the nested listing has been built.
      if (proxyState.getExcludeFields$realm().contains("listing")) {
        return;
      }
      // An unmanaged listing is stored first, and the link then refers to the stored copy returned
      // here.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.listingColKey);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.listingColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.listingColKey);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.listingColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Describes 27 persisted properties, 25 values plus two object links, matching the 27 passed to
   * the builder; the trailing 0 leaves no room for computed properties, and none are added. Every
   * integer is required, every string is optional, only uid is the primary key, and no column is
   * indexed.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OfferRealm", false, 27, 0);
    // uid is a string primary key that is not required, so at most one row may hold a null key.
    // The lookups in copyOrUpdate, insert and JSON import search for that row with a null-specific
    // call.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // Required integer columns cannot hold null, which is why JSON import throws on a null for any
    // of them instead of storing it.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "offerId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listingId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "listingUid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "accountUid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "price", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "currencyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "message", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "statusType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalPaymentPeriodType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalPeriod", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalPeriodType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalMoveInAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsNames", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsAges", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsGenderTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsRelationshipTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsIdentificationNumberTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentalOccupantsIdentificationNumbers", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "confirmedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // Each link names its target class and holds one target object or none.
    builder.addPersistedLinkProperty(NO_ALIAS, "user", RealmFieldType.OBJECT, "UserRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "listing", RealmFieldType.OBJECT, "ListingRealm");
    return builder.build();
  }

  /**
   * Returns the shared instance built at class load, not a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Every key lookup happens in the constructor, so the returned object can be reused for as long
   * as that schema is open.
   */
  public static OfferRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OfferRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the table name held in ClassNameHelper.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The context is set with the schema's column info,
   * defaults refused and no exclusions, so any assignment during construction leaves the row
   * untouched. The context is cleared right after the constructor returns.
   */
  static com_welsavo_models_realm_OfferRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(OfferRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_OfferRealmRealmProxy obj = new com_welsavo_models_realm_OfferRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed OfferRealm for object. A live proxy from a realm at the same path is
   * returned unchanged, and one owned by another thread is refused. Otherwise the cache is
   * consulted, and when update is true the uid is looked up. A match is overwritten by update; a
   * miss, or update false, creates a new row with copy. Example with update true: an already
   * stored uid a1 updates that row, while an unstored uid b2 is copied in.
   */
  public static OfferRealm copyOrUpdate(Realm realm, OfferRealmColumnInfo columnInfo, OfferRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and unmanaged objects skip this block and fall through to the cache and copy
    // logic, even when a frozen one comes from the same path.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // The thread comparison comes before the path test, so a proxy from another thread is
      // refused even if it belongs to the same file.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to the proxy already produced in this operation, so an
    // offer reached twice through links gets one proxy and one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OfferRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_OfferRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(OfferRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid is searched for as the null key, since uid is nullable; any other value needs
      // an exact string match.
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
          // The proxy for the found row is built inside the object context with defaults refused.
          // It is cached before update runs, so nested objects that link back to this offer
          // resolve to it. The finally block clears the context even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_OfferRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // canUpdate is true only when update was requested and a matching row was found. Both other
    // cases go to copy, which creates a new row.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from all scalar fields of newObject, then sets the two links on the new
   * proxy. A cache hit returns the earlier result without creating anything.
   */
  public static OfferRealm copy(Realm realm, OfferRealmColumnInfo columnInfo, OfferRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OfferRealm) cachedRealmObject;
    }

    // flags go to the builder unchanged and are also forwarded to the nested copyOrUpdate calls
    // for the links.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OfferRealm.class), flags);
    // uid goes into the builder with the other values, so the row is created already carrying its
    // primary key; realmSet$uid could not set it afterwards.
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.offerIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$offerId());
    builder.addInteger(columnInfo.listingIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listingId());
    builder.addString(columnInfo.listingUidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listingUid());
    builder.addInteger(columnInfo.userIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$userId());
    builder.addString(columnInfo.accountUidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$accountUid());
    builder.addString(columnInfo.priceColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$price());
    builder.addInteger(columnInfo.currencyTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$currencyType());
    builder.addString(columnInfo.messageColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$message());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.statusTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$statusType());
    builder.addInteger(columnInfo.rentalPaymentPeriodTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPaymentPeriodType());
    builder.addInteger(columnInfo.rentalPeriodColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPeriod());
    builder.addInteger(columnInfo.rentalPeriodTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPeriodType());
    builder.addInteger(columnInfo.rentalMoveInAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalMoveInAt());
    builder.addString(columnInfo.rentalOccupantsNamesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsNames());
    builder.addString(columnInfo.rentalOccupantsAgesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsAges());
    builder.addString(columnInfo.rentalOccupantsGenderTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsGenderTypes());
    builder.addString(columnInfo.rentalOccupantsRelationshipTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsRelationshipTypes());
    builder.addString(columnInfo.rentalOccupantsIdentificationNumberTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsIdentificationNumberTypes());
    builder.addString(columnInfo.rentalOccupantsIdentificationNumbersColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsIdentificationNumbers());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.confirmedAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$confirmedAt());

    // createNewObject inserts the row. The proxy from newProxyInstance has finished construction,
    // so the link setters below take their direct-write path, with validity checks.
    com_welsavo_models_realm_OfferRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached before links are followed, so a user or listing whose copy leads back to this offer
    // reuses this proxy instead of copying the offer again.
    cache.put(newObject, realmObjectCopy);

    UserRealm userObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      // A null source link is written explicitly as an empty link.
      realmObjectCopy.realmSet$user(null);
    } else {
      // A user already handled in this operation is linked directly from the cache.
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        realmObjectCopy.realmSet$user(cacheuser);
      } else {
        // Otherwise the user goes through UserRealm's copyOrUpdate with the same update flag,
        // cache and flags, so it is inserted or updated under the same rules as this offer before
        // being linked.
        realmObjectCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, update, cache, flags));
      }
    }

    ListingRealm listingObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listing();
    if (listingObj == null) {
      realmObjectCopy.realmSet$listing(null);
    } else {
      ListingRealm cachelisting = (ListingRealm) cache.get(listingObj);
      if (cachelisting != null) {
        realmObjectCopy.realmSet$listing(cachelisting);
      } else {
        // The listing follows the same steps as the user: a cached result if there is one,
        // otherwise a nested copyOrUpdate, then the link.
        realmObjectCopy.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class), listingObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object's fields into the table by row key without creating a proxy, and returns the
   * row key. A live managed object from the same path returns its own key. A uid that is already
   * stored is passed to throwDuplicatePrimaryKeyException instead of being overwritten;
   * insertOrUpdate is the variant that reuses the row.
   */
  public static long insert(Realm realm, OfferRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OfferRealm.class);
    long tableNativePtr = table.getNativePtr();
    // Column keys come from the realm's schema on each call, because this method takes no column
    // info argument.
    OfferRealmColumnInfo columnInfo = (OfferRealmColumnInfo) realm.getSchema().getColumnInfo(OfferRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // createRowWithPrimaryKey adds the row with uid already set, null included, and returns its
      // key.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before links are followed, so a nested insert that reaches this offer again uses
    // rowIndex instead of inserting it twice.
    cache.put(object, rowIndex);
    // Scalar values are written one native call at a time. Required integer columns are always
    // written, since a primitive getter cannot yield null.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.offerIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$offerId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listingId(), false);
    String listingUidValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listingUid();
    // A null string is simply not written, leaving the new row's cell as created. insertOrUpdate
    // writes an explicit null instead, because its row may already hold a value.
    if (listingUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listingUidColKey, rowIndex, listingUidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$userId(), false);
    String accountUidValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$accountUid();
    if (accountUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.accountUidColKey, rowIndex, accountUidValue, false);
    }
    String priceValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$price();
    if (priceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, priceValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.currencyTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$currencyType(), false);
    String messageValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$message();
    if (messageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, messageValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$statusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPaymentPeriodTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPaymentPeriodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPeriodColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPeriod(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPeriodTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPeriodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalMoveInAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalMoveInAt(), false);
    String rentalOccupantsNamesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsNames();
    if (rentalOccupantsNamesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsNamesColKey, rowIndex, rentalOccupantsNamesValue, false);
    }
    String rentalOccupantsAgesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsAges();
    if (rentalOccupantsAgesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsAgesColKey, rowIndex, rentalOccupantsAgesValue, false);
    }
    String rentalOccupantsGenderTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsGenderTypes();
    if (rentalOccupantsGenderTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsGenderTypesColKey, rowIndex, rentalOccupantsGenderTypesValue, false);
    }
    String rentalOccupantsRelationshipTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsRelationshipTypes();
    if (rentalOccupantsRelationshipTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsRelationshipTypesColKey, rowIndex, rentalOccupantsRelationshipTypesValue, false);
    }
    String rentalOccupantsIdentificationNumberTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsIdentificationNumberTypes();
    if (rentalOccupantsIdentificationNumberTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumberTypesColKey, rowIndex, rentalOccupantsIdentificationNumberTypesValue, false);
    }
    String rentalOccupantsIdentificationNumbersValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsIdentificationNumbers();
    if (rentalOccupantsIdentificationNumbersValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumbersColKey, rowIndex, rentalOccupantsIdentificationNumbersValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.confirmedAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$confirmedAt(), false);
    UserRealm userObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$user();
    if (userObj != null) {
      // A user already inserted in this call supplies its key from the cache; otherwise it is
      // inserted first. A null user writes nothing, so the new row's link is left as created.
      Long cacheuser = cache.get(userObj);
      if (cacheuser == null) {
        cacheuser = com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, userObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
    }
    ListingRealm listingObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listing();
    if (listingObj != null) {
      Long cachelisting = cache.get(listingObj);
      if (cachelisting == null) {
        // The listing is linked the same way, through its own insert when the cache has no key for
        // it.
        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, listingObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, cachelisting, false);
    }
    return rowIndex;
  }

  /**
   * Inserts each offer from the iterator, skipping any already in the cache. That covers
   * duplicates in the iterator and offers already reached as links of earlier items. Each element
   * is cast to OfferRealm, so another model type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OfferRealm object = (OfferRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row with the same uid is reused and all its columns are overwritten: null
   * strings become explicit nulls and null links are cleared, so the row ends up matching the
   * object. Example: a stored offer whose message is hello, updated from an object whose message
   * is null, ends with a null message.
   */
  public static long insertOrUpdate(Realm realm, OfferRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(OfferRealm.class);
    long tableNativePtr = table.getNativePtr();
    OfferRealmColumnInfo columnInfo = (OfferRealmColumnInfo) realm.getSchema().getColumnInfo(OfferRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A row is created only when no uid matches; a match keeps its key and is overwritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.offerIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$offerId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listingId(), false);
    String listingUidValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listingUid();
    if (listingUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listingUidColKey, rowIndex, listingUidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.listingUidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$userId(), false);
    String accountUidValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$accountUid();
    if (accountUidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.accountUidColKey, rowIndex, accountUidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.accountUidColKey, rowIndex, false);
    }
    String priceValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$price();
    if (priceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.priceColKey, rowIndex, priceValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.currencyTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$currencyType(), false);
    String messageValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$message();
    if (messageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, messageValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.statusTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$statusType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPaymentPeriodTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPaymentPeriodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPeriodColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPeriod(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalPeriodTypeColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalPeriodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentalMoveInAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalMoveInAt(), false);
    String rentalOccupantsNamesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsNames();
    if (rentalOccupantsNamesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsNamesColKey, rowIndex, rentalOccupantsNamesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsNamesColKey, rowIndex, false);
    }
    String rentalOccupantsAgesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsAges();
    if (rentalOccupantsAgesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsAgesColKey, rowIndex, rentalOccupantsAgesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsAgesColKey, rowIndex, false);
    }
    String rentalOccupantsGenderTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsGenderTypes();
    if (rentalOccupantsGenderTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsGenderTypesColKey, rowIndex, rentalOccupantsGenderTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsGenderTypesColKey, rowIndex, false);
    }
    String rentalOccupantsRelationshipTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsRelationshipTypes();
    if (rentalOccupantsRelationshipTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsRelationshipTypesColKey, rowIndex, rentalOccupantsRelationshipTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsRelationshipTypesColKey, rowIndex, false);
    }
    String rentalOccupantsIdentificationNumberTypesValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsIdentificationNumberTypes();
    if (rentalOccupantsIdentificationNumberTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumberTypesColKey, rowIndex, rentalOccupantsIdentificationNumberTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumberTypesColKey, rowIndex, false);
    }
    String rentalOccupantsIdentificationNumbersValue = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$rentalOccupantsIdentificationNumbers();
    if (rentalOccupantsIdentificationNumbersValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumbersColKey, rowIndex, rentalOccupantsIdentificationNumbersValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rentalOccupantsIdentificationNumbersColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.confirmedAtColKey, rowIndex, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$confirmedAt(), false);
    UserRealm userObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$user();
    if (userObj != null) {
      Long cacheuser = cache.get(userObj);
      if (cacheuser == null) {
        // Nested users go through UserRealm's insertOrUpdate, matching this method's overwrite
        // mode rather than insert.
        cacheuser = com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, userObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
    } else {
      // A null user clears any link the existing row had.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.userColKey, rowIndex);
    }
    ListingRealm listingObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) object).realmGet$listing();
    if (listingObj != null) {
      Long cachelisting = cache.get(listingObj);
      if (cachelisting == null) {
        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, listingObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, cachelisting, false);
    } else {
      // A null listing likewise clears the existing listing link.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.listingColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Same as the batch insert, calling insertOrUpdate for each element; offers already in the cache
   * are skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      OfferRealm object = (OfferRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged OfferRealm from a managed one, following the two links down to maxDepth.
   * Past that depth, or for a null source, the result is null. Example with maxDepth 1: the offer
   * at depth 0 gets its user and listing copied at depth 1, and their own links, reached at depth
   * 2, come back null.
   */
  public static OfferRealm createDetachedCopy(OfferRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    OfferRealm unmanagedObject;
    // On a first visit, a fresh unmanaged object is cached with its depth before any fields are
    // copied, so links that lead back here reuse it.
    if (cachedObject == null) {
      unmanagedObject = new OfferRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // An object met before at the same or a shallower depth already has at least as many
        // levels filled in. Example: cached at depth 1 and met again at depth 2, it is returned as
        // is; met again at depth 0, it is refilled below and minDepth becomes 0.
        return (OfferRealm) cachedObject.object;
      }
      unmanagedObject = (OfferRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Both the unmanaged target and the managed source are used through the proxy interface; each
    // field is read from the source once and set on the target.
    com_welsavo_models_realm_OfferRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_OfferRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_OfferRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_OfferRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$offerId(realmSource.realmGet$offerId());
    unmanagedCopy.realmSet$listingId(realmSource.realmGet$listingId());
    unmanagedCopy.realmSet$listingUid(realmSource.realmGet$listingUid());
    unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
    unmanagedCopy.realmSet$accountUid(realmSource.realmGet$accountUid());
    unmanagedCopy.realmSet$price(realmSource.realmGet$price());
    unmanagedCopy.realmSet$currencyType(realmSource.realmGet$currencyType());
    unmanagedCopy.realmSet$message(realmSource.realmGet$message());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$statusType(realmSource.realmGet$statusType());
    unmanagedCopy.realmSet$rentalPaymentPeriodType(realmSource.realmGet$rentalPaymentPeriodType());
    unmanagedCopy.realmSet$rentalPeriod(realmSource.realmGet$rentalPeriod());
    unmanagedCopy.realmSet$rentalPeriodType(realmSource.realmGet$rentalPeriodType());
    unmanagedCopy.realmSet$rentalMoveInAt(realmSource.realmGet$rentalMoveInAt());
    unmanagedCopy.realmSet$rentalOccupantsNames(realmSource.realmGet$rentalOccupantsNames());
    unmanagedCopy.realmSet$rentalOccupantsAges(realmSource.realmGet$rentalOccupantsAges());
    unmanagedCopy.realmSet$rentalOccupantsGenderTypes(realmSource.realmGet$rentalOccupantsGenderTypes());
    unmanagedCopy.realmSet$rentalOccupantsRelationshipTypes(realmSource.realmGet$rentalOccupantsRelationshipTypes());
    unmanagedCopy.realmSet$rentalOccupantsIdentificationNumberTypes(realmSource.realmGet$rentalOccupantsIdentificationNumberTypes());
    unmanagedCopy.realmSet$rentalOccupantsIdentificationNumbers(realmSource.realmGet$rentalOccupantsIdentificationNumbers());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$confirmedAt(realmSource.realmGet$confirmedAt());
    // Links are copied one level deeper with the same cache, so shared or circular references map
    // to one unmanaged object.
    unmanagedCopy.realmSet$user(com_welsavo_models_realm_UserRealmRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.createDetachedCopy(realmSource.realmGet$listing(), currentDepth + 1, maxDepth, cache));

    // The returned object is not tied to any realm, so later changes to the stored row do not
    // reach it.
    return unmanagedObject;
  }

  /**
   * Overwrites the row behind realmObject with every field of newObject, links included, then
   * returns realmObject itself. The nested user and listing are copied or updated with update
   * forced to true, whatever the caller passed.
   */
  static OfferRealm update(Realm realm, OfferRealmColumnInfo columnInfo, OfferRealm realmObject, OfferRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(OfferRealm.class), flags);
    // uid is added too. It equals the existing row's key, because copyOrUpdate found that row by
    // this uid.
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.offerIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$offerId());
    builder.addInteger(columnInfo.listingIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listingId());
    builder.addString(columnInfo.listingUidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listingUid());
    builder.addInteger(columnInfo.userIdColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$userId());
    builder.addString(columnInfo.accountUidColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$accountUid());
    builder.addString(columnInfo.priceColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$price());
    builder.addInteger(columnInfo.currencyTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$currencyType());
    builder.addString(columnInfo.messageColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$message());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.statusTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$statusType());
    builder.addInteger(columnInfo.rentalPaymentPeriodTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPaymentPeriodType());
    builder.addInteger(columnInfo.rentalPeriodColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPeriod());
    builder.addInteger(columnInfo.rentalPeriodTypeColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalPeriodType());
    builder.addInteger(columnInfo.rentalMoveInAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalMoveInAt());
    builder.addString(columnInfo.rentalOccupantsNamesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsNames());
    builder.addString(columnInfo.rentalOccupantsAgesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsAges());
    builder.addString(columnInfo.rentalOccupantsGenderTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsGenderTypes());
    builder.addString(columnInfo.rentalOccupantsRelationshipTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsRelationshipTypes());
    builder.addString(columnInfo.rentalOccupantsIdentificationNumberTypesColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsIdentificationNumberTypes());
    builder.addString(columnInfo.rentalOccupantsIdentificationNumbersColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$rentalOccupantsIdentificationNumbers());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.confirmedAtColKey, ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$confirmedAt());

    UserRealm userObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$user();
    if (userObj == null) {
      // A null source link is recorded as null, so updating clears a link the row had.
      builder.addNull(columnInfo.userColKey);
    } else {
      UserRealm cacheuser = (UserRealm) cache.get(userObj);
      if (cacheuser != null) {
        // A user already handled in this operation is linked from the cache without another copy.
        builder.addObject(columnInfo.userColKey, cacheuser);
      } else {
        builder.addObject(columnInfo.userColKey, com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(UserRealm.class), userObj, true, cache, flags));
      }
    }

    ListingRealm listingObj = ((com_welsavo_models_realm_OfferRealmRealmProxyInterface) newObject).realmGet$listing();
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

    // Nothing reaches the row until this call, which applies all collected values to the existing
    // object in one step.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates an offer from a JSONObject. With update true, an existing row with the JSON
   * uid is reused; otherwise a new row is created with that uid. Only keys present in the JSON are
   * written. An explicit null clears an optional field and throws for a required one. Nested user
   * and listing objects are created or updated recursively with the same update flag.
   */
  @SuppressWarnings("cast")
  public static OfferRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Capacity two fits the only two link fields. A link named here is skipped by its setter while
    // the object is being created, so the value set from JSON below is its only write.
    final List<String> excludeFields = new ArrayList<String>(2);
    if (json.has("user")) {
      excludeFields.add("user");
    }
    if (json.has("listing")) {
      excludeFields.add("listing");
    }
    OfferRealm obj = null;
    if (update) {
      Table table = realm.getTable(OfferRealm.class);
      OfferRealmColumnInfo columnInfo = (OfferRealmColumnInfo) realm.getSchema().getColumnInfo(OfferRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // json.isNull is true for an explicit null and also for a missing key, so with update true
      // and no uid the search is for the row whose key is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      // A match is wrapped in a proxy inside the object context. A miss leaves obj null, and
      // creation follows.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OfferRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_OfferRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // json.has tells a missing uid from an explicit null: a missing uid throws, and a null uid
      // creates a row keyed by null.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        // createObjectInternal is told to accept default values and is given the excluded link
        // names.
        obj = (com_welsavo_models_realm_OfferRealmRealmProxy) realm.createObjectInternal(OfferRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_OfferRealmRealmProxy) realm.createObjectInternal(OfferRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_OfferRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OfferRealmRealmProxyInterface) obj;
    // Only keys present in the JSON are written. An absent key leaves the field as it was stored
    // or created.
    if (json.has("id")) {
      if (json.isNull("id")) {
        // Required fields reject an explicit null with IllegalArgumentException. Fields handled
        // earlier in this method have already been written when it throws.
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // getLong throws JSONException when the value cannot be read as a number.
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("offerId")) {
      if (json.isNull("offerId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'offerId' to null.");
      } else {
        objProxy.realmSet$offerId((long) json.getLong("offerId"));
      }
    }
    if (json.has("listingId")) {
      if (json.isNull("listingId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
      } else {
        objProxy.realmSet$listingId((long) json.getLong("listingId"));
      }
    }
    if (json.has("listingUid")) {
      if (json.isNull("listingUid")) {
        // Optional strings accept an explicit null and store it.
        objProxy.realmSet$listingUid(null);
      } else {
        objProxy.realmSet$listingUid((String) json.getString("listingUid"));
      }
    }
    if (json.has("userId")) {
      if (json.isNull("userId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
      } else {
        objProxy.realmSet$userId((long) json.getLong("userId"));
      }
    }
    if (json.has("accountUid")) {
      if (json.isNull("accountUid")) {
        objProxy.realmSet$accountUid(null);
      } else {
        objProxy.realmSet$accountUid((String) json.getString("accountUid"));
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
        // getInt throws JSONException for non-numeric values, just as getLong does.
        objProxy.realmSet$currencyType((int) json.getInt("currencyType"));
      }
    }
    if (json.has("message")) {
      if (json.isNull("message")) {
        objProxy.realmSet$message(null);
      } else {
        objProxy.realmSet$message((String) json.getString("message"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("statusType")) {
      if (json.isNull("statusType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'statusType' to null.");
      } else {
        objProxy.realmSet$statusType((int) json.getInt("statusType"));
      }
    }
    if (json.has("rentalPaymentPeriodType")) {
      if (json.isNull("rentalPaymentPeriodType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPaymentPeriodType' to null.");
      } else {
        objProxy.realmSet$rentalPaymentPeriodType((int) json.getInt("rentalPaymentPeriodType"));
      }
    }
    if (json.has("rentalPeriod")) {
      if (json.isNull("rentalPeriod")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPeriod' to null.");
      } else {
        objProxy.realmSet$rentalPeriod((long) json.getLong("rentalPeriod"));
      }
    }
    if (json.has("rentalPeriodType")) {
      if (json.isNull("rentalPeriodType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPeriodType' to null.");
      } else {
        objProxy.realmSet$rentalPeriodType((int) json.getInt("rentalPeriodType"));
      }
    }
    if (json.has("rentalMoveInAt")) {
      if (json.isNull("rentalMoveInAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentalMoveInAt' to null.");
      } else {
        objProxy.realmSet$rentalMoveInAt((long) json.getLong("rentalMoveInAt"));
      }
    }
    if (json.has("rentalOccupantsNames")) {
      if (json.isNull("rentalOccupantsNames")) {
        objProxy.realmSet$rentalOccupantsNames(null);
      } else {
        objProxy.realmSet$rentalOccupantsNames((String) json.getString("rentalOccupantsNames"));
      }
    }
    if (json.has("rentalOccupantsAges")) {
      if (json.isNull("rentalOccupantsAges")) {
        objProxy.realmSet$rentalOccupantsAges(null);
      } else {
        objProxy.realmSet$rentalOccupantsAges((String) json.getString("rentalOccupantsAges"));
      }
    }
    if (json.has("rentalOccupantsGenderTypes")) {
      if (json.isNull("rentalOccupantsGenderTypes")) {
        objProxy.realmSet$rentalOccupantsGenderTypes(null);
      } else {
        objProxy.realmSet$rentalOccupantsGenderTypes((String) json.getString("rentalOccupantsGenderTypes"));
      }
    }
    if (json.has("rentalOccupantsRelationshipTypes")) {
      if (json.isNull("rentalOccupantsRelationshipTypes")) {
        objProxy.realmSet$rentalOccupantsRelationshipTypes(null);
      } else {
        objProxy.realmSet$rentalOccupantsRelationshipTypes((String) json.getString("rentalOccupantsRelationshipTypes"));
      }
    }
    if (json.has("rentalOccupantsIdentificationNumberTypes")) {
      if (json.isNull("rentalOccupantsIdentificationNumberTypes")) {
        objProxy.realmSet$rentalOccupantsIdentificationNumberTypes(null);
      } else {
        objProxy.realmSet$rentalOccupantsIdentificationNumberTypes((String) json.getString("rentalOccupantsIdentificationNumberTypes"));
      }
    }
    if (json.has("rentalOccupantsIdentificationNumbers")) {
      if (json.isNull("rentalOccupantsIdentificationNumbers")) {
        objProxy.realmSet$rentalOccupantsIdentificationNumbers(null);
      } else {
        objProxy.realmSet$rentalOccupantsIdentificationNumbers((String) json.getString("rentalOccupantsIdentificationNumbers"));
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
    if (json.has("confirmedAt")) {
      if (json.isNull("confirmedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'confirmedAt' to null.");
      } else {
        objProxy.realmSet$confirmedAt((long) json.getLong("confirmedAt"));
      }
    }
    if (json.has("user")) {
      if (json.isNull("user")) {
        objProxy.realmSet$user(null);
      } else {
        // The nested user is created or updated first with the same update flag, then linked.
        // Because 'user' was excluded above, this is the only write of that link.
        UserRealm userObj = com_welsavo_models_realm_UserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
        objProxy.realmSet$user(userObj);
      }
    }
    if (json.has("listing")) {
      if (json.isNull("listing")) {
        objProxy.realmSet$listing(null);
      } else {
        // The listing follows the same path as the user.
        ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("listing"), update);
        objProxy.realmSet$listing(listingObj);
      }
    }
    // Returns the proxy, whether it was found or newly created.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged OfferRealm, then stores it with
   * copyToRealmOrUpdate, so a stored row with the same uid is updated. Unknown keys are skipped.
   * uid must appear, as a value or as null; a missing uid is only detected after the whole object
   * has been read.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static OfferRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Fields are gathered on a plain unmanaged object, so nothing is written for the offer itself
    // until the final copy.
    final OfferRealm obj = new OfferRealm();
    final com_welsavo_models_realm_OfferRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_OfferRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The always-false first branch exists only so that every real key can be an else-if; it
      // never runs.
      if (false) {
      } else if (name.equals("uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          // For a null token, skipValue consumes it so the reader stays positioned at the next
          // name.
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // Set for a null uid as well, since a null key is allowed.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null is consumed before throwing. The exception leaves the rest of the object
          // unread and nothing of this offer stored.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("offerId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$offerId((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'offerId' to null.");
        }
      } else if (name.equals("listingId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listingId((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
        }
      } else if (name.equals("listingUid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listingUid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$listingUid(null);
        }
      } else if (name.equals("userId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userId((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
      } else if (name.equals("accountUid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$accountUid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$accountUid(null);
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
          // nextInt throws NumberFormatException when the value cannot be read as an int.
          objProxy.realmSet$currencyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'currencyType' to null.");
        }
      } else if (name.equals("message")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$message((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$message(null);
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("statusType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$statusType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'statusType' to null.");
        }
      } else if (name.equals("rentalPaymentPeriodType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalPaymentPeriodType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPaymentPeriodType' to null.");
        }
      } else if (name.equals("rentalPeriod")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalPeriod((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPeriod' to null.");
        }
      } else if (name.equals("rentalPeriodType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalPeriodType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentalPeriodType' to null.");
        }
      } else if (name.equals("rentalMoveInAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalMoveInAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentalMoveInAt' to null.");
        }
      } else if (name.equals("rentalOccupantsNames")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsNames((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsNames(null);
        }
      } else if (name.equals("rentalOccupantsAges")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsAges((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsAges(null);
        }
      } else if (name.equals("rentalOccupantsGenderTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsGenderTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsGenderTypes(null);
        }
      } else if (name.equals("rentalOccupantsRelationshipTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsRelationshipTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsRelationshipTypes(null);
        }
      } else if (name.equals("rentalOccupantsIdentificationNumberTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsIdentificationNumberTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsIdentificationNumberTypes(null);
        }
      } else if (name.equals("rentalOccupantsIdentificationNumbers")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentalOccupantsIdentificationNumbers((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$rentalOccupantsIdentificationNumbers(null);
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
      } else if (name.equals("confirmedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$confirmedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'confirmedAt' to null.");
        }
      } else if (name.equals("user")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$user(null);
        } else {
          // The nested call reads the whole user object from this reader, so the loop continues at
          // the offer's next key.
          UserRealm userObj = com_welsavo_models_realm_UserRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$user(userObj);
        }
      } else if (name.equals("listing")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$listing(null);
        } else {
          ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$listing(listingObj);
        }
      } else {
        // An unknown key is skipped together with its whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    // endObject expects the closing brace, which the loop has reached once hasNext returns false.
    reader.endObject();
    // Checked after the loop, so a missing uid is reported only once the whole object has been
    // consumed.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // copyToRealmOrUpdate stores the offer and its links. The value returned is the managed
    // object, not obj.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Lists each field as {name:value} inside an OfferRealm = proxy[...] wrapper. Links show only
   * the target class name or null, so printing never walks into the user or listing. An invalid
   * object returns Invalid object without reading the row.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("OfferRealm = proxy[");
    stringBuilder.append("{uid:");
    // Optional strings print as the word null. Each getter runs twice here, with a validity check
    // each time.
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{offerId:");
    stringBuilder.append(realmGet$offerId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listingId:");
    stringBuilder.append(realmGet$listingId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listingUid:");
    stringBuilder.append(realmGet$listingUid() != null ? realmGet$listingUid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{accountUid:");
    stringBuilder.append(realmGet$accountUid() != null ? realmGet$accountUid() : "null");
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
    stringBuilder.append("{message:");
    stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{statusType:");
    stringBuilder.append(realmGet$statusType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalPaymentPeriodType:");
    stringBuilder.append(realmGet$rentalPaymentPeriodType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalPeriod:");
    stringBuilder.append(realmGet$rentalPeriod());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalPeriodType:");
    stringBuilder.append(realmGet$rentalPeriodType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalMoveInAt:");
    stringBuilder.append(realmGet$rentalMoveInAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsNames:");
    stringBuilder.append(realmGet$rentalOccupantsNames() != null ? realmGet$rentalOccupantsNames() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsAges:");
    stringBuilder.append(realmGet$rentalOccupantsAges() != null ? realmGet$rentalOccupantsAges() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsGenderTypes:");
    stringBuilder.append(realmGet$rentalOccupantsGenderTypes() != null ? realmGet$rentalOccupantsGenderTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsRelationshipTypes:");
    stringBuilder.append(realmGet$rentalOccupantsRelationshipTypes() != null ? realmGet$rentalOccupantsRelationshipTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsIdentificationNumberTypes:");
    stringBuilder.append(realmGet$rentalOccupantsIdentificationNumberTypes() != null ? realmGet$rentalOccupantsIdentificationNumberTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentalOccupantsIdentificationNumbers:");
    stringBuilder.append(realmGet$rentalOccupantsIdentificationNumbers() != null ? realmGet$rentalOccupantsIdentificationNumbers() : "null");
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
    stringBuilder.append("{confirmedAt:");
    stringBuilder.append(realmGet$confirmedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user:");
    // Only whether the link exists is printed, which keeps the output flat and avoids loops
    // through links.
    stringBuilder.append(realmGet$user() != null ? "UserRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listing:");
    stringBuilder.append(realmGet$listing() != null ? "ListingRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns null until realm$injectObjectContext has run. copy, update and the link setters read
   * other proxies' object keys through this.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines realm path, table name and object key with the usual 31-multiplier scheme. It leaves
   * out the frozen state and version that equals also checks, which keeps the two consistent,
   * because equal proxies still hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit key folds into 32 bits by xoring its halves: key 5 contributes 5, and key
    // 4294967296 contributes 1.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they come from the same realm path, are both frozen or both
   * live, see the same version, and point at the same table and object key.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass must match exactly, so an unmanaged OfferRealm never equals a proxy, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_OfferRealmRealmProxy other = (com_welsavo_models_realm_OfferRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live view of the same row are not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Versions must match too, so the same row seen by two live instances at different versions
    // compares unequal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Identity ends with the object key; field values are never compared.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
