/*
 * Backs the AffordabilityUserCalOwnersRealm model with a Realm table row: a nested column-key
 * holder resolves the 20 persisted column names to keys, and each realmGet$/realmSet$ pair reads
 * or writes the bound Row after checking that the owning Realm is still valid. Static helpers
 * bring data in: copyOrUpdate picks between update and copy by looking up the string primary key
 * _id, insert and insertOrUpdate write columns straight through Table native calls, and two JSON
 * entry points build objects from a JSONObject or a streaming JsonReader. createDetachedCopy goes
 * the other way, copying a managed row into a plain instance. A proxy can only be constructed
 * while the per-thread BaseRealm.objectContext holds the target Realm, row and column info, so
 * every creation path sets that context just before construction and clears it just after. equals
 * and hashCode identify a proxy by Realm path, table name and object key, never by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;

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

/** Realm's generated proxy of AffordabilityUserCalOwnersRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy extends AffordabilityUserCalOwnersRealm
    implements RealmObjectProxy, com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface {

  /**
   * Passed as the first argument to the schema builder for the class entry and for every property
   * entry in createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * The class name held here must stay identical to the literal used for the schema lookup in the
   * column-info constructor and for the builder in createExpectedObjectSchemaInfo, because all
   * three name the same table.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AffordabilityUserCalOwnersRealm";
  }

  /**
   * Built once when the class is initialized; NO_ALIAS is a compile-time constant, so it already
   * has its value while this initializer runs.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one long key per persisted column; the keys are looked up by column name in the opened
   * schema, so their values come from that schema, not from the order of the fields below.
   */
  public static final class AffordabilityUserCalOwnersRealmColumnInfo extends ColumnInfo {
    long _idColKey;
    long calculator_idColKey;
    long calculator_uidColKey;
    long nameColKey;
    long flagsColKey;
    long ageColKey;
    long earnAmountColKey;
    long carLoanColKey;
    long homeLoanColKey;
    long otherLoanColKey;
    long cpfOrdinaryAcctAmtColKey;
    long cpfRefundAmtColKey;
    long cashProceedsAmtColKey;
    long cashContributionAmtColKey;
    long cpfOffsetAmtColKey;
    long cashOffsetAmtColKey;
    long haveCarLoanColKey;
    long haveHomeLoanColKey;
    long haveOtherCommitmentsColKey;
    long haveAdditionalCashToContributeColKey;

    /**
     * Looks up this class's object schema and stores, for each field, the key that
     * addColumnDetails returns; the Java field name and the stored column name are the same string
     * in every call. Adding a column means adding a key field, a line here, a line in
     * copy(ColumnInfo, ColumnInfo) and an entry in createExpectedObjectSchemaInfo.
     */
    AffordabilityUserCalOwnersRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 20 matches the number of addColumnDetails calls below and the property count given to
      // the schema builder.
      super(20);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AffordabilityUserCalOwnersRealm");
      this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
      this.calculator_idColKey = addColumnDetails("calculator_id", "calculator_id", objectSchemaInfo);
      this.calculator_uidColKey = addColumnDetails("calculator_uid", "calculator_uid", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.ageColKey = addColumnDetails("age", "age", objectSchemaInfo);
      this.earnAmountColKey = addColumnDetails("earnAmount", "earnAmount", objectSchemaInfo);
      this.carLoanColKey = addColumnDetails("carLoan", "carLoan", objectSchemaInfo);
      this.homeLoanColKey = addColumnDetails("homeLoan", "homeLoan", objectSchemaInfo);
      this.otherLoanColKey = addColumnDetails("otherLoan", "otherLoan", objectSchemaInfo);
      this.cpfOrdinaryAcctAmtColKey = addColumnDetails("cpfOrdinaryAcctAmt", "cpfOrdinaryAcctAmt", objectSchemaInfo);
      this.cpfRefundAmtColKey = addColumnDetails("cpfRefundAmt", "cpfRefundAmt", objectSchemaInfo);
      this.cashProceedsAmtColKey = addColumnDetails("cashProceedsAmt", "cashProceedsAmt", objectSchemaInfo);
      this.cashContributionAmtColKey = addColumnDetails("cashContributionAmt", "cashContributionAmt", objectSchemaInfo);
      this.cpfOffsetAmtColKey = addColumnDetails("cpfOffsetAmt", "cpfOffsetAmt", objectSchemaInfo);
      this.cashOffsetAmtColKey = addColumnDetails("cashOffsetAmt", "cashOffsetAmt", objectSchemaInfo);
      this.haveCarLoanColKey = addColumnDetails("haveCarLoan", "haveCarLoan", objectSchemaInfo);
      this.haveHomeLoanColKey = addColumnDetails("haveHomeLoan", "haveHomeLoan", objectSchemaInfo);
      this.haveOtherCommitmentsColKey = addColumnDetails("haveOtherCommitments", "haveOtherCommitments", objectSchemaInfo);
      this.haveAdditionalCashToContributeColKey = addColumnDetails("haveAdditionalCashToContribute", "haveAdditionalCashToContribute", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean): the superclass constructor takes the mutable flag, then copy(src,
     * this) transfers every column key from the source.
     */
    AffordabilityUserCalOwnersRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a fresh holder with the same keys, so the copy can be marked mutable or immutable
     * independently of this one.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AffordabilityUserCalOwnersRealmColumnInfo(this, mutable);
    }

    /**
     * Both casts assume the arguments are instances of this holder class; any other ColumnInfo
     * subclass fails with ClassCastException before a key is copied.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AffordabilityUserCalOwnersRealmColumnInfo src = (AffordabilityUserCalOwnersRealmColumnInfo) rawSrc;
      final AffordabilityUserCalOwnersRealmColumnInfo dst = (AffordabilityUserCalOwnersRealmColumnInfo) rawDst;
      dst._idColKey = src._idColKey;
      dst.calculator_idColKey = src.calculator_idColKey;
      dst.calculator_uidColKey = src.calculator_uidColKey;
      dst.nameColKey = src.nameColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.ageColKey = src.ageColKey;
      dst.earnAmountColKey = src.earnAmountColKey;
      dst.carLoanColKey = src.carLoanColKey;
      dst.homeLoanColKey = src.homeLoanColKey;
      dst.otherLoanColKey = src.otherLoanColKey;
      dst.cpfOrdinaryAcctAmtColKey = src.cpfOrdinaryAcctAmtColKey;
      dst.cpfRefundAmtColKey = src.cpfRefundAmtColKey;
      dst.cashProceedsAmtColKey = src.cashProceedsAmtColKey;
      dst.cashContributionAmtColKey = src.cashContributionAmtColKey;
      dst.cpfOffsetAmtColKey = src.cpfOffsetAmtColKey;
      dst.cashOffsetAmtColKey = src.cashOffsetAmtColKey;
      dst.haveCarLoanColKey = src.haveCarLoanColKey;
      dst.haveHomeLoanColKey = src.haveHomeLoanColKey;
      dst.haveOtherCommitmentsColKey = src.haveOtherCommitmentsColKey;
      dst.haveAdditionalCashToContributeColKey = src.haveAdditionalCashToContributeColKey;
    }
  }

  /**
   * The column keys taken from the object context in realm$injectObjectContext; every accessor
   * indexes the row with these keys, so they must belong to the same schema as the row.
   */
  private AffordabilityUserCalOwnersRealmColumnInfo columnInfo;
  /**
   * Binding to the owning Realm and row; it stays null until realm$injectObjectContext runs.
   * Neither field has an initializer, so a value assigned before this class's constructor body
   * runs is not overwritten.
   */
  private ProxyState<AffordabilityUserCalOwnersRealm> proxyState;

  /**
   * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
   * from the thread's object context; marking construction finished is what makes later realmSet$
   * calls write to the row instead of taking the under-construction branch.
   */
  com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Idempotent: once proxyState exists the method returns at once, so a second call never rebinds
   * the proxy to another row.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // This context is per thread and is only meaningful between the objectContext.set and
    // objectContext.clear calls made by the creation paths in this class; the cast assumes the
    // context carries this class's column info.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AffordabilityUserCalOwnersRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AffordabilityUserCalOwnersRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter validates the Realm before touching the row, then reads by the column key; _id is
   * a nullable string column, so null is a possible result.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo._idColKey);
  }

  /**
   * While the object is under construction the call is ignored, so the key given at row creation
   * stays. After construction it always throws, because the primary key cannot change. The
   * validity check runs first, so a Realm that is no longer valid reports that problem instead.
   */
  @Override
  public void realmSet$_id(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
  }

  /**
   * calculator_id is the only INTEGER column exposed as long, so it is returned without narrowing.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$calculator_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.calculator_idColKey);
  }

  /**
   * During construction the value is written only when the context accepted default values, going
   * through the Table with a trailing true that marks it as a default-value write; otherwise it is
   * dropped. After construction it is an ordinary validated row write. The other realmSet$ methods
   * follow the same two branches.
   */
  @Override
  public void realmSet$calculator_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.calculator_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.calculator_idColKey, value);
  }

  /**
   * calculator_uid is declared not required, so a row may hold null and this getter then returns
   * null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$calculator_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.calculator_uidColKey);
  }

  /**
   * Because the column is nullable, a null argument becomes setNull in both the under-construction
   * branch and the normal branch instead of being passed to setString.
   */
  @Override
  public void realmSet$calculator_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.calculator_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.calculator_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.calculator_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.calculator_uidColKey, value);
  }

  /**
   * name is the second nullable string column; null comes back as null, not as an empty string.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  /**
   * Same null handling as realmSet$calculator_uid: null clears the column through setNull, any
   * other string is stored as given.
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
   * The column stores a long and the cast narrows it to int, keeping only the low 32 bits; for
   * example a stored 4294967297 (2^32 + 1) reads back as 1. The other int getters narrow the same
   * way.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
  }

  /**
   * The int argument widens to long without loss, so every int value round-trips unchanged through
   * this setter and realmGet$flags.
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
   * age is a required INTEGER column, so a row always holds a number here and never null.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$age() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.ageColKey);
  }

  /**
   * Shares the pattern of realmSet$flags; under construction the value is written only when
   * default values are accepted.
   */
  @Override
  public void realmSet$age(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.ageColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.ageColKey, value);
  }

  /**
   * earnAmount is read as long and narrowed to int like the other amount columns.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$earnAmount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.earnAmountColKey);
  }

  /**
   * Writes the amount as a long; nothing checks the sign or range of the value.
   */
  @Override
  public void realmSet$earnAmount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.earnAmountColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.earnAmountColKey, value);
  }

  /**
   * carLoan is one of the required integer columns, so the read cannot yield null.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$carLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.carLoanColKey);
  }

  /**
   * Under construction with defaults not accepted, the value is discarded and the row keeps what
   * it was created with.
   */
  @Override
  public void realmSet$carLoan(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.carLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.carLoanColKey, value);
  }

  /**
   * homeLoan is narrowed to int on read like every other int column here.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$homeLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.homeLoanColKey);
  }

  /**
   * Same two-branch write as the other int setters; the validity check guards only the
   * after-construction path.
   */
  @Override
  public void realmSet$homeLoan(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.homeLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.homeLoanColKey, value);
  }

  /**
   * otherLoan uses its own column key but the same read path as the other loan amounts.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$otherLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.otherLoanColKey);
  }

  /**
   * Stored as long; any int, including negative ones, is accepted.
   */
  @Override
  public void realmSet$otherLoan(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.otherLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.otherLoanColKey, value);
  }

  /**
   * cpfOrdinaryAcctAmt is a required integer column read back as int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cpfOrdinaryAcctAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cpfOrdinaryAcctAmtColKey);
  }

  /**
   * Follows the common setter pattern; the Table call with the trailing true is reached only while
   * the object is under construction.
   */
  @Override
  public void realmSet$cpfOrdinaryAcctAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cpfOrdinaryAcctAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cpfOrdinaryAcctAmtColKey, value);
  }

  /**
   * cpfRefundAmt is narrowed to int on read.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cpfRefundAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cpfRefundAmtColKey);
  }

  /**
   * Same default-value handling as the other int setters during construction.
   */
  @Override
  public void realmSet$cpfRefundAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cpfRefundAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cpfRefundAmtColKey, value);
  }

  /**
   * cashProceedsAmt is a required integer column, so null never comes back here.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cashProceedsAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cashProceedsAmtColKey);
  }

  /**
   * Writes through the row once construction has finished, after validating the Realm.
   */
  @Override
  public void realmSet$cashProceedsAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cashProceedsAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cashProceedsAmtColKey, value);
  }

  /**
   * cashContributionAmt is narrowed from the stored long to int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cashContributionAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cashContributionAmtColKey);
  }

  /**
   * Under construction, writes go to the table by object key rather than through the row, with the
   * default-value marker set.
   */
  @Override
  public void realmSet$cashContributionAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cashContributionAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cashContributionAmtColKey, value);
  }

  /**
   * cpfOffsetAmt follows the same narrowing read as the other amounts.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cpfOffsetAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cpfOffsetAmtColKey);
  }

  /**
   * Same write path as the other amount setters.
   */
  @Override
  public void realmSet$cpfOffsetAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cpfOffsetAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cpfOffsetAmtColKey, value);
  }

  /**
   * cashOffsetAmt is the last of the int columns in schema order.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$cashOffsetAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cashOffsetAmtColKey);
  }

  /**
   * Same write path as the other amount setters; the value is widened to long before storage.
   */
  @Override
  public void realmSet$cashOffsetAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.cashOffsetAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cashOffsetAmtColKey, value);
  }

  /**
   * The four boolean columns are required, so getBoolean always has a value to return.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$haveCarLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveCarLoanColKey);
  }

  /**
   * Boolean setters mirror the int setters, using setBoolean on the table during construction and
   * on the row afterwards.
   */
  @Override
  public void realmSet$haveCarLoan(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.haveCarLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.haveCarLoanColKey, value);
  }

  /**
   * haveHomeLoan is read like the other flags in this group.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$haveHomeLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveHomeLoanColKey);
  }

  /**
   * Same two-branch write as realmSet$haveCarLoan.
   */
  @Override
  public void realmSet$haveHomeLoan(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.haveHomeLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.haveHomeLoanColKey, value);
  }

  /**
   * haveOtherCommitments is a required boolean column.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$haveOtherCommitments() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveOtherCommitmentsColKey);
  }

  /**
   * Same two-branch write as the other boolean setters.
   */
  @Override
  public void realmSet$haveOtherCommitments(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.haveOtherCommitmentsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.haveOtherCommitmentsColKey, value);
  }

  /**
   * haveAdditionalCashToContribute is the last column in schema order.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$haveAdditionalCashToContribute() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveAdditionalCashToContributeColKey);
  }

  /**
   * Same two-branch write as the other boolean setters.
   */
  @Override
  public void realmSet$haveAdditionalCashToContribute(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.haveAdditionalCashToContributeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.haveAdditionalCashToContributeColKey, value);
  }

  /**
   * Describes the table the code expects: 20 persisted properties and 0 computed ones. _id is a
   * STRING primary key that is not required, calculator_uid and name are optional strings, and
   * every other column is required; these flags are why only those three fields accept null
   * anywhere in this class.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AffordabilityUserCalOwnersRealm", false, 20, 0);
    // Because the primary key is not required, null is itself a valid _id, which is why every
    // lookup below has a separate findFirstNull branch.
    builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "calculator_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "calculator_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "age", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "earnAmount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "carLoan", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "homeLoan", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "otherLoan", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cpfOrdinaryAcctAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cpfRefundAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cashProceedsAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cashContributionAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cpfOffsetAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cashOffsetAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "haveCarLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "haveHomeLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "haveOtherCommitments", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "haveAdditionalCashToContribute", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the single instance built at class initialization, so every caller gets the same
   * object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a new key holder on each call, resolving every column name against the given schema.
   */
  public static AffordabilityUserCalOwnersRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AffordabilityUserCalOwnersRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the same class name used for the schema lookup and table.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Binds a new proxy to an existing row. The context passes acceptDefaultValue as false and no
   * excluded fields, so setters run during construction do not write defaults into the row; the
   * context is cleared right after construction so the next creation on this thread starts clean.
   */
  static com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy obj = new com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Decides how to bring an object into this Realm. A managed, unfrozen object from another thread
   * causes an IllegalArgumentException; one already in the same file is returned as is; a source
   * already handled in this operation returns its cached proxy. With update set, the _id is looked
   * up: a match yields a proxy on that row which update then overwrites, and no match or update
   * false leads to copy, which inserts a new row.
   */
  public static AffordabilityUserCalOwnersRealm copyOrUpdate(Realm realm, AffordabilityUserCalOwnersRealmColumnInfo columnInfo, AffordabilityUserCalOwnersRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and unmanaged ones skip this block entirely, so they always go through the
    // cache check and then copy or update.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same path means the object already lives in this file, so nothing is copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to the proxy made for it during this operation, so an
    // object reached twice maps to a single row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AffordabilityUserCalOwnersRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(AffordabilityUserCalOwnersRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo._idColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$_id();
      long rowIndex = Table.NO_MATCH;
      // A null key is searched with findFirstNull because _id is nullable.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // No row holds this key, so the update path is abandoned and copy inserts a new row instead.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The context is set to the matched row inside try/finally so it is cleared even if
        // construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy();
          // Cached before update runs, so a later encounter of the same source object returns this
          // proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update receives the proxy bound to the matched row; copy creates a new row from the source's
    // values.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Collects all 20 values, including _id, into one builder and creates the row in a single
   * createNewObject call. Values are read through the proxy interface cast, which works for plain
   * model instances and proxies alike.
   */
  public static AffordabilityUserCalOwnersRealm copy(Realm realm, AffordabilityUserCalOwnersRealmColumnInfo columnInfo, AffordabilityUserCalOwnersRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The same cache check as in copyOrUpdate, since copy can also be called directly.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AffordabilityUserCalOwnersRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AffordabilityUserCalOwnersRealm.class), flags);
    builder.addString(columnInfo._idColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$_id());
    builder.addInteger(columnInfo.calculator_idColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$calculator_id());
    builder.addString(columnInfo.calculator_uidColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$calculator_uid());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.ageColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$age());
    builder.addInteger(columnInfo.earnAmountColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$earnAmount());
    builder.addInteger(columnInfo.carLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$carLoan());
    builder.addInteger(columnInfo.homeLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$homeLoan());
    builder.addInteger(columnInfo.otherLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$otherLoan());
    builder.addInteger(columnInfo.cpfOrdinaryAcctAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfOrdinaryAcctAmt());
    builder.addInteger(columnInfo.cpfRefundAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfRefundAmt());
    builder.addInteger(columnInfo.cashProceedsAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashProceedsAmt());
    builder.addInteger(columnInfo.cashContributionAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashContributionAmt());
    builder.addInteger(columnInfo.cpfOffsetAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfOffsetAmt());
    builder.addInteger(columnInfo.cashOffsetAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashOffsetAmt());
    builder.addBoolean(columnInfo.haveCarLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveCarLoan());
    builder.addBoolean(columnInfo.haveHomeLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveHomeLoan());
    builder.addBoolean(columnInfo.haveOtherCommitmentsColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveOtherCommitments());
    builder.addBoolean(columnInfo.haveAdditionalCashToContributeColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveAdditionalCashToContribute());

    // The new row is wrapped by newProxyInstance and cached against the source object, so the same
    // source maps to this copy from now on.
    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into the table without creating a proxy and returns the row's key.
   * A managed object already in this file returns its key without writing. A duplicate _id throws,
   * so inserting two objects both keyed "a" fails on the second; a null calculator_uid or name is
   * skipped, leaving the new row's starting value.
   */
  public static long insert(Realm realm, AffordabilityUserCalOwnersRealm object, Map<RealmModel,Long> cache) {
    // Unlike copyOrUpdate, no thread check is made here; only frozen state, a bound Realm and an
    // equal path decide the shortcut.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AffordabilityUserCalOwnersRealm.class);
    long tableNativePtr = table.getNativePtr();
    AffordabilityUserCalOwnersRealmColumnInfo columnInfo = (AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class);
    long pkColumnKey = columnInfo._idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A new row is created with the key already set, so the primary key is never written
    // afterwards by the column setters below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache stores the row key per source object; the batch insert uses it to skip objects it
    // has already written.
    cache.put(object, rowIndex);
    // The trailing false in these native setters marks an ordinary write rather than a
    // default-value write.
    Table.nativeSetLong(tableNativePtr, columnInfo.calculator_idColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$calculator_id(), false);
    String calculator_uidValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$calculator_uid();
    if (calculator_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, calculator_uidValue, false);
    }
    String nameValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$age(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$earnAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$carLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$homeLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.otherLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$otherLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfOrdinaryAcctAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfRefundAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashProceedsAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashContributionAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashContributionAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfOffsetAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashOffsetAmt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveCarLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveHomeLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveOtherCommitments(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveAdditionalCashToContribute(), false);
    return rowIndex;
  }

  /**
   * Inserts each object the cache has not seen, so an object appearing twice in the iterator is
   * written once. Every element must be an AffordabilityUserCalOwnersRealm or the cast throws.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AffordabilityUserCalOwnersRealm object = (AffordabilityUserCalOwnersRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Same flow as insert, except an existing row with the same _id is reused and overwritten
   * instead of causing an exception; the row key is returned either way.
   */
  public static long insertOrUpdate(Realm realm, AffordabilityUserCalOwnersRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AffordabilityUserCalOwnersRealm.class);
    long tableNativePtr = table.getNativePtr();
    AffordabilityUserCalOwnersRealmColumnInfo columnInfo = (AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class);
    long pkColumnKey = columnInfo._idColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A row is created only when no row has this key; otherwise the found row receives the writes
    // below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.calculator_idColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$calculator_id(), false);
    String calculator_uidValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$calculator_uid();
    if (calculator_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, calculator_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, false);
    }
    String nameValue = ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$age(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$earnAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$carLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$homeLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.otherLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$otherLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfOrdinaryAcctAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfRefundAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashProceedsAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashContributionAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashContributionAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cpfOffsetAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$cashOffsetAmt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveCarLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveHomeLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveOtherCommitments(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) object).realmGet$haveAdditionalCashToContribute(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate with the same skip-if-cached rule and the same cast requirement
   * as the batch insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AffordabilityUserCalOwnersRealm object = (AffordabilityUserCalOwnersRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed object into a plain, unmanaged instance. Nothing is copied when currentDepth
   * exceeds maxDepth or the source is null: with maxDepth 0 a call at depth 0 copies, one at depth
   * 1 returns null. The cache records the shallowest depth at which each source was copied.
   */
  public static AffordabilityUserCalOwnersRealm createDetachedCopy(AffordabilityUserCalOwnersRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AffordabilityUserCalOwnersRealm unmanagedObject;
    if (cachedObject == null) {
      // A new plain instance is cached before its fields are filled, together with the depth it
      // was made at.
      unmanagedObject = new AffordabilityUserCalOwnersRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Already copied at this depth or a shallower one, so the existing copy is reused
        // unchanged.
        return (AffordabilityUserCalOwnersRealm) cachedObject.object;
      }
      unmanagedObject = (AffordabilityUserCalOwnersRealm) cachedObject.object;
      // Reached first at a deeper level; the same instance is refilled and its recorded depth
      // lowered to the current one.
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) realmObject;
    // The copy is a plain model instance, not this proxy, so the primary-key guard in this class's
    // realmSet$_id does not apply to it.
    unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
    unmanagedCopy.realmSet$calculator_id(realmSource.realmGet$calculator_id());
    unmanagedCopy.realmSet$calculator_uid(realmSource.realmGet$calculator_uid());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
    unmanagedCopy.realmSet$age(realmSource.realmGet$age());
    unmanagedCopy.realmSet$earnAmount(realmSource.realmGet$earnAmount());
    unmanagedCopy.realmSet$carLoan(realmSource.realmGet$carLoan());
    unmanagedCopy.realmSet$homeLoan(realmSource.realmGet$homeLoan());
    unmanagedCopy.realmSet$otherLoan(realmSource.realmGet$otherLoan());
    unmanagedCopy.realmSet$cpfOrdinaryAcctAmt(realmSource.realmGet$cpfOrdinaryAcctAmt());
    unmanagedCopy.realmSet$cpfRefundAmt(realmSource.realmGet$cpfRefundAmt());
    unmanagedCopy.realmSet$cashProceedsAmt(realmSource.realmGet$cashProceedsAmt());
    unmanagedCopy.realmSet$cashContributionAmt(realmSource.realmGet$cashContributionAmt());
    unmanagedCopy.realmSet$cpfOffsetAmt(realmSource.realmGet$cpfOffsetAmt());
    unmanagedCopy.realmSet$cashOffsetAmt(realmSource.realmGet$cashOffsetAmt());
    unmanagedCopy.realmSet$haveCarLoan(realmSource.realmGet$haveCarLoan());
    unmanagedCopy.realmSet$haveHomeLoan(realmSource.realmGet$haveHomeLoan());
    unmanagedCopy.realmSet$haveOtherCommitments(realmSource.realmGet$haveOtherCommitments());
    unmanagedCopy.realmSet$haveAdditionalCashToContribute(realmSource.realmGet$haveAdditionalCashToContribute());

    return unmanagedObject;
  }

  /**
   * Fills a builder with all 20 values from newObject and applies them to the existing object
   * through updateExistingTopLevelObject instead of creating a row. The returned object is the
   * realmObject passed in, the proxy copyOrUpdate bound to the matched row, so its reads reflect
   * the new values.
   */
  static AffordabilityUserCalOwnersRealm update(Realm realm, AffordabilityUserCalOwnersRealmColumnInfo columnInfo, AffordabilityUserCalOwnersRealm realmObject, AffordabilityUserCalOwnersRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AffordabilityUserCalOwnersRealm.class), flags);
    builder.addString(columnInfo._idColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$_id());
    builder.addInteger(columnInfo.calculator_idColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$calculator_id());
    builder.addString(columnInfo.calculator_uidColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$calculator_uid());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.ageColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$age());
    builder.addInteger(columnInfo.earnAmountColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$earnAmount());
    builder.addInteger(columnInfo.carLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$carLoan());
    builder.addInteger(columnInfo.homeLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$homeLoan());
    builder.addInteger(columnInfo.otherLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$otherLoan());
    builder.addInteger(columnInfo.cpfOrdinaryAcctAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfOrdinaryAcctAmt());
    builder.addInteger(columnInfo.cpfRefundAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfRefundAmt());
    builder.addInteger(columnInfo.cashProceedsAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashProceedsAmt());
    builder.addInteger(columnInfo.cashContributionAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashContributionAmt());
    builder.addInteger(columnInfo.cpfOffsetAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cpfOffsetAmt());
    builder.addInteger(columnInfo.cashOffsetAmtColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$cashOffsetAmt());
    builder.addBoolean(columnInfo.haveCarLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveCarLoan());
    builder.addBoolean(columnInfo.haveHomeLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveHomeLoan());
    builder.addBoolean(columnInfo.haveOtherCommitmentsColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveOtherCommitments());
    builder.addBoolean(columnInfo.haveAdditionalCashToContributeColKey, ((com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) newObject).realmGet$haveAdditionalCashToContribute());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates a managed object from a JSONObject. Only keys present in the JSON are
   * applied; a JSON null on a required column throws IllegalArgumentException, while on
   * calculator_uid or name it clears the value. With update set, the row found by _id is reused;
   * otherwise a new object is created with the JSON's _id, which must be present.
   */
  @SuppressWarnings("cast")
  public static AffordabilityUserCalOwnersRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    AffordabilityUserCalOwnersRealm obj = null;
    if (update) {
      Table table = realm.getTable(AffordabilityUserCalOwnersRealm.class);
      AffordabilityUserCalOwnersRealmColumnInfo columnInfo = (AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class);
      long pkColumnKey = columnInfo._idColKey;
      // JSONObject.isNull is also true when the key is missing, so an update request without _id
      // looks for the row whose key is null.
      long rowIndex = json.isNull("_id") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("_id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched; here _id must be present as a key, though
    // its value may be null.
    if (obj == null) {
      if (!json.has("_id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
      }
      // A JSON null _id creates the object with a null primary key.
      if (json.isNull("_id")) {
        obj = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy) realm.createObjectInternal(AffordabilityUserCalOwnersRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy) realm.createObjectInternal(AffordabilityUserCalOwnersRealm.class, json.getString("_id"), true, excludeFields);
      }
    }

    // The object is managed and fully constructed at this point, so each setter below writes
    // directly to its row; _id is not set again because it was fixed at creation.
    final com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) obj;
    // calculator_id is read with getLong to match its long accessor.
    if (json.has("calculator_id")) {
      if (json.isNull("calculator_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'calculator_id' to null.");
      } else {
        objProxy.realmSet$calculator_id((long) json.getLong("calculator_id"));
      }
    }
    // A JSON null stores null; any other value goes through getString.
    if (json.has("calculator_uid")) {
      if (json.isNull("calculator_uid")) {
        objProxy.realmSet$calculator_uid(null);
      } else {
        objProxy.realmSet$calculator_uid((String) json.getString("calculator_uid"));
      }
    }
    // Same handling as calculator_uid: null clears the column.
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    // For required columns a key that is absent leaves the current value, while an explicit null
    // throws. getInt coerces numbers, so {"flags": 3.7} stores 3.
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
      } else {
        objProxy.realmSet$flags((int) json.getInt("flags"));
      }
    }
    // Same required-column rule as flags; a missing key keeps the existing or initial age.
    if (json.has("age")) {
      if (json.isNull("age")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
      } else {
        objProxy.realmSet$age((int) json.getInt("age"));
      }
    }
    // getInt accepts numeric strings as well as numbers.
    if (json.has("earnAmount")) {
      if (json.isNull("earnAmount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'earnAmount' to null.");
      } else {
        objProxy.realmSet$earnAmount((int) json.getInt("earnAmount"));
      }
    }
    // carLoan follows the required-int rule: explicit null throws.
    if (json.has("carLoan")) {
      if (json.isNull("carLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'carLoan' to null.");
      } else {
        objProxy.realmSet$carLoan((int) json.getInt("carLoan"));
      }
    }
    // homeLoan follows the required-int rule.
    if (json.has("homeLoan")) {
      if (json.isNull("homeLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'homeLoan' to null.");
      } else {
        objProxy.realmSet$homeLoan((int) json.getInt("homeLoan"));
      }
    }
    // otherLoan follows the required-int rule.
    if (json.has("otherLoan")) {
      if (json.isNull("otherLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'otherLoan' to null.");
      } else {
        objProxy.realmSet$otherLoan((int) json.getInt("otherLoan"));
      }
    }
    // cpfOrdinaryAcctAmt follows the required-int rule.
    if (json.has("cpfOrdinaryAcctAmt")) {
      if (json.isNull("cpfOrdinaryAcctAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOrdinaryAcctAmt' to null.");
      } else {
        objProxy.realmSet$cpfOrdinaryAcctAmt((int) json.getInt("cpfOrdinaryAcctAmt"));
      }
    }
    // cpfRefundAmt follows the required-int rule.
    if (json.has("cpfRefundAmt")) {
      if (json.isNull("cpfRefundAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cpfRefundAmt' to null.");
      } else {
        objProxy.realmSet$cpfRefundAmt((int) json.getInt("cpfRefundAmt"));
      }
    }
    // cashProceedsAmt follows the required-int rule.
    if (json.has("cashProceedsAmt")) {
      if (json.isNull("cashProceedsAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cashProceedsAmt' to null.");
      } else {
        objProxy.realmSet$cashProceedsAmt((int) json.getInt("cashProceedsAmt"));
      }
    }
    // cashContributionAmt follows the required-int rule.
    if (json.has("cashContributionAmt")) {
      if (json.isNull("cashContributionAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cashContributionAmt' to null.");
      } else {
        objProxy.realmSet$cashContributionAmt((int) json.getInt("cashContributionAmt"));
      }
    }
    // cpfOffsetAmt follows the required-int rule.
    if (json.has("cpfOffsetAmt")) {
      if (json.isNull("cpfOffsetAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOffsetAmt' to null.");
      } else {
        objProxy.realmSet$cpfOffsetAmt((int) json.getInt("cpfOffsetAmt"));
      }
    }
    // cashOffsetAmt follows the required-int rule.
    if (json.has("cashOffsetAmt")) {
      if (json.isNull("cashOffsetAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cashOffsetAmt' to null.");
      } else {
        objProxy.realmSet$cashOffsetAmt((int) json.getInt("cashOffsetAmt"));
      }
    }
    // Booleans are read with getBoolean; a JSON null throws like the int columns.
    if (json.has("haveCarLoan")) {
      if (json.isNull("haveCarLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'haveCarLoan' to null.");
      } else {
        objProxy.realmSet$haveCarLoan((boolean) json.getBoolean("haveCarLoan"));
      }
    }
    // haveHomeLoan follows the boolean rule above.
    if (json.has("haveHomeLoan")) {
      if (json.isNull("haveHomeLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'haveHomeLoan' to null.");
      } else {
        objProxy.realmSet$haveHomeLoan((boolean) json.getBoolean("haveHomeLoan"));
      }
    }
    // haveOtherCommitments follows the boolean rule above.
    if (json.has("haveOtherCommitments")) {
      if (json.isNull("haveOtherCommitments")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'haveOtherCommitments' to null.");
      } else {
        objProxy.realmSet$haveOtherCommitments((boolean) json.getBoolean("haveOtherCommitments"));
      }
    }
    // haveAdditionalCashToContribute follows the boolean rule above.
    if (json.has("haveAdditionalCashToContribute")) {
      if (json.isNull("haveAdditionalCashToContribute")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'haveAdditionalCashToContribute' to null.");
      } else {
        objProxy.realmSet$haveAdditionalCashToContribute((boolean) json.getBoolean("haveAdditionalCashToContribute"));
      }
    }
    // The result may be a proxy on an existing row or a newly created one, depending on the
    // lookup.
    return obj;
  }

  /**
   * Reads one JSON object from a stream into a plain instance and only then hands it to
   * copyToRealmOrUpdate, so fields may appear in any order and a repeated name keeps its last
   * value. Unknown names are skipped. The _id key must appear, with a null or string value, or an
   * IllegalArgumentException follows once the whole object has been read.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static AffordabilityUserCalOwnersRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final AffordabilityUserCalOwnersRealm obj = new AffordabilityUserCalOwnersRealm();
    final com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The empty always-false branch lets every field test below take the same else-if form.
      if (false) {
      } else if (name.equals("_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_id((String) reader.nextString());
        } else {
          // skipValue consumes the null token so the reader stays positioned on the next name.
          reader.skipValue();
          objProxy.realmSet$_id(null);
        }
        // Set whether _id was null or a string; only a missing key fails the check after the loop.
        jsonHasPrimaryKey = true;
      } else if (name.equals("calculator_id")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextLong also parses a numeric string value.
          objProxy.realmSet$calculator_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          // The null is consumed before throwing, but the exception ends the whole read.
          throw new IllegalArgumentException("Trying to set non-nullable field 'calculator_id' to null.");
        }
      } else if (name.equals("calculator_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          // A string value is stored as given; null is handled in the else branch.
          objProxy.realmSet$calculator_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$calculator_uid(null);
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt throws NumberFormatException for a value that is not an exact int, so 3.7
          // fails here while the JSONObject path would store 3.
          objProxy.realmSet$flags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
        }
      } else if (name.equals("age")) {
        if (reader.peek() != JsonToken.NULL) {
          // age uses the same nextInt rule.
          objProxy.realmSet$age((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
        }
      } else if (name.equals("earnAmount")) {
        if (reader.peek() != JsonToken.NULL) {
          // earnAmount uses the same nextInt rule.
          objProxy.realmSet$earnAmount((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'earnAmount' to null.");
        }
      } else if (name.equals("carLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          // carLoan uses the same nextInt rule.
          objProxy.realmSet$carLoan((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'carLoan' to null.");
        }
      } else if (name.equals("homeLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          // homeLoan uses the same nextInt rule.
          objProxy.realmSet$homeLoan((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'homeLoan' to null.");
        }
      } else if (name.equals("otherLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          // otherLoan uses the same nextInt rule.
          objProxy.realmSet$otherLoan((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'otherLoan' to null.");
        }
      } else if (name.equals("cpfOrdinaryAcctAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cpfOrdinaryAcctAmt uses the same nextInt rule.
          objProxy.realmSet$cpfOrdinaryAcctAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOrdinaryAcctAmt' to null.");
        }
      } else if (name.equals("cpfRefundAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cpfRefundAmt uses the same nextInt rule.
          objProxy.realmSet$cpfRefundAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cpfRefundAmt' to null.");
        }
      } else if (name.equals("cashProceedsAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cashProceedsAmt uses the same nextInt rule.
          objProxy.realmSet$cashProceedsAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cashProceedsAmt' to null.");
        }
      } else if (name.equals("cashContributionAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cashContributionAmt uses the same nextInt rule.
          objProxy.realmSet$cashContributionAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cashContributionAmt' to null.");
        }
      } else if (name.equals("cpfOffsetAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cpfOffsetAmt uses the same nextInt rule.
          objProxy.realmSet$cpfOffsetAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOffsetAmt' to null.");
        }
      } else if (name.equals("cashOffsetAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          // cashOffsetAmt uses the same nextInt rule.
          objProxy.realmSet$cashOffsetAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cashOffsetAmt' to null.");
        }
      } else if (name.equals("haveCarLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextBoolean reads the JSON literal true or false.
          objProxy.realmSet$haveCarLoan((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'haveCarLoan' to null.");
        }
      } else if (name.equals("haveHomeLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          // haveHomeLoan uses the same nextBoolean read.
          objProxy.realmSet$haveHomeLoan((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'haveHomeLoan' to null.");
        }
      } else if (name.equals("haveOtherCommitments")) {
        if (reader.peek() != JsonToken.NULL) {
          // haveOtherCommitments uses the same nextBoolean read.
          objProxy.realmSet$haveOtherCommitments((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'haveOtherCommitments' to null.");
        }
      } else if (name.equals("haveAdditionalCashToContribute")) {
        if (reader.peek() != JsonToken.NULL) {
          // haveAdditionalCashToContribute uses the same nextBoolean read.
          objProxy.realmSet$haveAdditionalCashToContribute((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'haveAdditionalCashToContribute' to null.");
        }
      } else {
        // Unknown names are skipped together with their whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    // The closing brace is consumed before the primary-key check, so on success the reader is left
    // just past this object.
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }
    // The plain instance is copied into the Realm; an existing row with the same _id is updated
    // rather than rejected.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Lists every column in schema order in the form AffordabilityUserCalOwnersRealm =
   * proxy[{_id:a},{calculator_id:5},...]; null strings print as null. An object that is no longer
   * valid yields "Invalid object" without touching the row.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AffordabilityUserCalOwnersRealm = proxy[");
    stringBuilder.append("{_id:");
    // Each getter call validates the Realm again, so a nullable string is read twice here: once
    // for the null test and once for the value.
    stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{calculator_id:");
    stringBuilder.append(realmGet$calculator_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{calculator_uid:");
    stringBuilder.append(realmGet$calculator_uid() != null ? realmGet$calculator_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{age:");
    stringBuilder.append(realmGet$age());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{earnAmount:");
    stringBuilder.append(realmGet$earnAmount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{carLoan:");
    stringBuilder.append(realmGet$carLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{homeLoan:");
    stringBuilder.append(realmGet$homeLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{otherLoan:");
    stringBuilder.append(realmGet$otherLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cpfOrdinaryAcctAmt:");
    stringBuilder.append(realmGet$cpfOrdinaryAcctAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cpfRefundAmt:");
    stringBuilder.append(realmGet$cpfRefundAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cashProceedsAmt:");
    stringBuilder.append(realmGet$cashProceedsAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cashContributionAmt:");
    stringBuilder.append(realmGet$cashContributionAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cpfOffsetAmt:");
    stringBuilder.append(realmGet$cpfOffsetAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cashOffsetAmt:");
    stringBuilder.append(realmGet$cashOffsetAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{haveCarLoan:");
    stringBuilder.append(realmGet$haveCarLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{haveHomeLoan:");
    stringBuilder.append(realmGet$haveHomeLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{haveOtherCommitments:");
    stringBuilder.append(realmGet$haveOtherCommitments());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{haveAdditionalCashToContribute:");
    stringBuilder.append(realmGet$haveAdditionalCashToContribute());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Lets Realm internals and the static helpers reach this proxy's Realm and row binding.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes Realm path, table name and object key with the usual 17/31 scheme, so the result never
   * changes when field values change. The key is folded to 32 bits: key 5 contributes 5, while
   * 4294967297 XOR its upper half 1 gives 4294967296, which casts to 0.
   */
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

  /**
   * Two proxies are equal only when they are of the same class, come from the same Realm path,
   * have the same frozen state and snapshot version, and point at the same table and object key;
   * field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy other = (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Null-safe path comparison: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies for the same row taken from different versions of the Realm are not equal, even
    // though their hash codes match.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    // Null-safe table name comparison like the path check.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key is compared last, after Realm and table match, so equal keys in different
    // tables never make two proxies equal.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
