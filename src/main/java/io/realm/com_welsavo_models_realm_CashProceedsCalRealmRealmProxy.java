/*
 * Backs a managed CashProceedsCalRealm with one row of a Realm table and moves its 25 fields
 * between that row, plain objects and JSON. Each proxy reads and writes through proxyState, which
 * holds the owning Realm and row, and columnInfo, which holds the column keys. Both come from the
 * shared object context, which newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
 * fill just before constructing a proxy and clear afterwards. The static methods describe the
 * expected schema, copy or upsert objects keyed by the string uid, bulk-insert by primary key and
 * build detached copies. Setters behave differently until construction is finished, and uid cannot
 * change after that.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.CashProceedsCalRealm;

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

/** Realm's generated proxy of CashProceedsCalRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_CashProceedsCalRealmRealmProxy extends CashProceedsCalRealm
    implements RealmObjectProxy, com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface {

  /**
   * Shared by createExpectedObjectSchemaInfo as the alias argument for the class and for every
   * property it declares.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table name that getSimpleClassName reports. The same literal is used to look up this
   * class's column keys and to build the expected schema, so all three places must stay identical
   * or the lookups will not match.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "CashProceedsCalRealm";
  }

  /**
   * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo,
   * so every caller sees the same description of the 25 properties.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each persisted field to the column key it has in the schema of the open Realm. Accessors
   * and the static copy and insert paths look keys up here instead of assuming column positions,
   * and copies of an instance carry the same keys.
   */
  public static final class CashProceedsCalRealmColumnInfo extends ColumnInfo {
    /**
     * Doubles as the primary key column in every lookup done by copyOrUpdate, insert,
     * insertOrUpdate and createOrUpdateUsingJsonObject.
     */
    long uidColKey;
    long idColKey;
    long flagColKey;
    long sellingPriceColKey;
    long loanAmtColKey;
    long loanTypeColKey;
    long flatTypeColKey;
    long isUpgradingColKey;
    long isUsing2ndHDBLoanColKey;
    long isUsingAgentServicesColKey;
    long agentServicesAmtColKey;
    long agentServicesTypeColKey;
    long isPayingResaleLevyColKey;
    long resaleLevyAmtColKey;
    long isHavingOutstandingLoanColKey;
    long lawyerAmtColKey;
    long lawyerTypeColKey;
    long upgradingFeeColKey;
    long hdbAdminFeesColKey;
    long cpfRefundsColKey;
    /**
     * userJourney_id, userJourney2_id and userJourney_uid are plain columns: the schema stores
     * them as integers and a string, not as links, so copying never follows them to another
     * object.
     */
    long userJourney_idColKey;
    long userJourney2_idColKey;
    long userJourney_uidColKey;
    long createdAtColKey;
    long updatedAtColKey;

    /**
     * Resolves every column key from the schema entry for CashProceedsCalRealm. The capacity of 25
     * passed to the superclass matches the 25 addColumnDetails calls, one per persisted field, and
     * each call uses the same name for the Java field and the column. Adding a field means adding
     * a key field, a call here, a line in copy and a schema property.
     */
    CashProceedsCalRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(25);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CashProceedsCalRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.flagColKey = addColumnDetails("flag", "flag", objectSchemaInfo);
      this.sellingPriceColKey = addColumnDetails("sellingPrice", "sellingPrice", objectSchemaInfo);
      this.loanAmtColKey = addColumnDetails("loanAmt", "loanAmt", objectSchemaInfo);
      this.loanTypeColKey = addColumnDetails("loanType", "loanType", objectSchemaInfo);
      this.flatTypeColKey = addColumnDetails("flatType", "flatType", objectSchemaInfo);
      this.isUpgradingColKey = addColumnDetails("isUpgrading", "isUpgrading", objectSchemaInfo);
      this.isUsing2ndHDBLoanColKey = addColumnDetails("isUsing2ndHDBLoan", "isUsing2ndHDBLoan", objectSchemaInfo);
      this.isUsingAgentServicesColKey = addColumnDetails("isUsingAgentServices", "isUsingAgentServices", objectSchemaInfo);
      this.agentServicesAmtColKey = addColumnDetails("agentServicesAmt", "agentServicesAmt", objectSchemaInfo);
      this.agentServicesTypeColKey = addColumnDetails("agentServicesType", "agentServicesType", objectSchemaInfo);
      this.isPayingResaleLevyColKey = addColumnDetails("isPayingResaleLevy", "isPayingResaleLevy", objectSchemaInfo);
      this.resaleLevyAmtColKey = addColumnDetails("resaleLevyAmt", "resaleLevyAmt", objectSchemaInfo);
      this.isHavingOutstandingLoanColKey = addColumnDetails("isHavingOutstandingLoan", "isHavingOutstandingLoan", objectSchemaInfo);
      this.lawyerAmtColKey = addColumnDetails("lawyerAmt", "lawyerAmt", objectSchemaInfo);
      this.lawyerTypeColKey = addColumnDetails("lawyerType", "lawyerType", objectSchemaInfo);
      this.upgradingFeeColKey = addColumnDetails("upgradingFee", "upgradingFee", objectSchemaInfo);
      this.hdbAdminFeesColKey = addColumnDetails("hdbAdminFees", "hdbAdminFees", objectSchemaInfo);
      this.cpfRefundsColKey = addColumnDetails("cpfRefunds", "cpfRefunds", objectSchemaInfo);
      this.userJourney_idColKey = addColumnDetails("userJourney_id", "userJourney_id", objectSchemaInfo);
      this.userJourney2_idColKey = addColumnDetails("userJourney2_id", "userJourney2_id", objectSchemaInfo);
      this.userJourney_uidColKey = addColumnDetails("userJourney_uid", "userJourney_uid", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
    }

    /**
     * Builds a copy of another instance: the superclass constructor receives the mutability flag,
     * then copy transfers the 25 keys one by one.
     */
    CashProceedsCalRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a fresh instance with the same keys, differing only in the mutable flag given to the
     * superclass.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new CashProceedsCalRealmColumnInfo(this, mutable);
    }

    /**
     * Both arguments are cast to this subclass, so passing a ColumnInfo of another model class
     * throws ClassCastException. A key added to the class but left out here keeps its default of 0
     * in every copy.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CashProceedsCalRealmColumnInfo src = (CashProceedsCalRealmColumnInfo) rawSrc;
      final CashProceedsCalRealmColumnInfo dst = (CashProceedsCalRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.flagColKey = src.flagColKey;
      dst.sellingPriceColKey = src.sellingPriceColKey;
      dst.loanAmtColKey = src.loanAmtColKey;
      dst.loanTypeColKey = src.loanTypeColKey;
      dst.flatTypeColKey = src.flatTypeColKey;
      dst.isUpgradingColKey = src.isUpgradingColKey;
      dst.isUsing2ndHDBLoanColKey = src.isUsing2ndHDBLoanColKey;
      dst.isUsingAgentServicesColKey = src.isUsingAgentServicesColKey;
      dst.agentServicesAmtColKey = src.agentServicesAmtColKey;
      dst.agentServicesTypeColKey = src.agentServicesTypeColKey;
      dst.isPayingResaleLevyColKey = src.isPayingResaleLevyColKey;
      dst.resaleLevyAmtColKey = src.resaleLevyAmtColKey;
      dst.isHavingOutstandingLoanColKey = src.isHavingOutstandingLoanColKey;
      dst.lawyerAmtColKey = src.lawyerAmtColKey;
      dst.lawyerTypeColKey = src.lawyerTypeColKey;
      dst.upgradingFeeColKey = src.upgradingFeeColKey;
      dst.hdbAdminFeesColKey = src.hdbAdminFeesColKey;
      dst.cpfRefundsColKey = src.cpfRefundsColKey;
      dst.userJourney_idColKey = src.userJourney_idColKey;
      dst.userJourney2_idColKey = src.userJourney2_idColKey;
      dst.userJourney_uidColKey = src.userJourney_uidColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
    }
  }

  /**
   * Set only by realm$injectObjectContext from the object context and read by every accessor. They
   * hold values only when this proxy was created while that context was filled.
   */
  private CashProceedsCalRealmColumnInfo columnInfo;
  private ProxyState<CashProceedsCalRealm> proxyState;

  /**
   * proxyState has no initializer, so realm$injectObjectContext must already have filled it before
   * this line runs. Marking construction finished ends the phase in which setters either ignore
   * calls or write through the Table with true as the last argument. From then on, setters check
   * the Realm and write the row directly.
   */
  com_welsavo_models_realm_CashProceedsCalRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, column info, default-value flag and excluded fields from the shared
   * object context into a new ProxyState. The early return stops a second call from replacing
   * state already set, so the proxy stays bound to the first row it received. The context must be
   * filled before the call, and every caller in this class sets it immediately before the
   * constructor and clears it right after.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (CashProceedsCalRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<CashProceedsCalRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    // As in every accessor here, the owning Realm is checked before the row is touched, so use on
    // an invalid Realm fails before any column is read.
    proxyState.getRealm$realm().checkIfValid();
    // The uid column is not required in the schema, so this may return null.
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * During construction the call is ignored, so the row keeps the primary key it was created with.
   * After construction every call throws RealmException, even when value equals the current uid,
   * because uid is the key that copyOrUpdate, insert and insertOrUpdate use to find the row.
   */
  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    // An invalid Realm reports its own error here before the primary key error below is reached.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the full 64-bit value with no narrowing. id is required, so there is no null case.
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Has two paths. During construction the value is written through the Table with true as the
   * last argument, but only when the context allowed default values; otherwise the call returns
   * without writing. After construction the Realm is checked and the row is updated directly.
   * Example: a constructor assigning id = 5 writes nothing for proxies made by newProxyInstance or
   * by the lookups in this class, because those all pass false for default values.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fetches the row once so that the table and the object key passed to setLong refer to the
      // same row.
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$flag() {
    proxyState.getRealm$realm().checkIfValid();
    // The column stores a long and the cast narrows it to int, so only values within int range
    // come back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagColKey);
  }

  /**
   * The int widens to long for storage and realmGet$flag narrows it back, so any int written here
   * reads back exactly.
   */
  @Override
  public void realmSet$flag(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.flagColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.flagColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sellingPrice() {
    proxyState.getRealm$realm().checkIfValid();
    // Narrows the stored long as the other int getters do. Values written by this class's setters
    // and copy paths start as ints, so they fit.
    return (int) proxyState.getRow$realm().getLong(columnInfo.sellingPriceColKey);
  }

  /**
   * Example: realmSet$sellingPrice(450000) on a constructed proxy checks the Realm and then stores
   * 450000 in this row's sellingPrice column. Calling it again with the same value writes again,
   * because no comparison with the current value is made.
   */
  @Override
  public void realmSet$sellingPrice(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sellingPriceColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sellingPriceColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$loanAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.loanAmtColKey);
  }

  /**
   * No sign or range check is made, so values such as -1 or 0 are stored exactly as given.
   */
  @Override
  public void realmSet$loanAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.loanAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.loanAmtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$loanType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.loanTypeColKey);
  }

  /**
   * Stores the raw int. This class gives no meaning to particular loanType values and does not
   * validate them.
   */
  @Override
  public void realmSet$loanType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.loanTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.loanTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$flatType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.flatTypeColKey);
  }

  /**
   * Like the other required integer columns there is no null path, since an int parameter cannot
   * be null.
   */
  @Override
  public void realmSet$flatType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.flatTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.flatTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isUpgrading() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is required, so there is no null case to handle when reading it.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUpgradingColKey);
  }

  /**
   * Boolean counterpart of the integer setters. During construction setBoolean on the Table
   * receives true as its last argument, and afterwards the row is written directly.
   */
  @Override
  public void realmSet$isUpgrading(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isUpgradingColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isUpgradingColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isUsing2ndHDBLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUsing2ndHDBLoanColKey);
  }

  /**
   * Example: realmSet$isUsing2ndHDBLoan(true) on a proxy built by newProxyInstance, once
   * construction has finished, checks the Realm and then sets the column to true.
   */
  @Override
  public void realmSet$isUsing2ndHDBLoan(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isUsing2ndHDBLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isUsing2ndHDBLoanColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isUsingAgentServices() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUsingAgentServicesColKey);
  }

  /**
   * The two branches are exclusive: a construction-time call never reaches checkIfValid, so the
   * Realm is not checked on that path.
   */
  @Override
  public void realmSet$isUsingAgentServices(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isUsingAgentServicesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isUsingAgentServicesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$agentServicesAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.agentServicesAmtColKey);
  }

  /**
   * Writes the amount whatever isUsingAgentServices holds; this class keeps the two columns
   * independent.
   */
  @Override
  public void realmSet$agentServicesAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.agentServicesAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.agentServicesAmtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$agentServicesType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.agentServicesTypeColKey);
  }

  /**
   * Like agentServicesAmt, the type is stored as an unchecked int code.
   */
  @Override
  public void realmSet$agentServicesType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.agentServicesTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.agentServicesTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isPayingResaleLevy() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPayingResaleLevyColKey);
  }

  /**
   * Independent of resaleLevyAmt: setting this to false leaves the amount column unchanged.
   */
  @Override
  public void realmSet$isPayingResaleLevy(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isPayingResaleLevyColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isPayingResaleLevyColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$resaleLevyAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.resaleLevyAmtColKey);
  }

  /**
   * Example: 15000 written after construction is stored as the long 15000 and read back by
   * realmGet$resaleLevyAmt as the int 15000.
   */
  @Override
  public void realmSet$resaleLevyAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.resaleLevyAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.resaleLevyAmtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isHavingOutstandingLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHavingOutstandingLoanColKey);
  }

  /**
   * A plain boolean write. No other column is read or changed.
   */
  @Override
  public void realmSet$isHavingOutstandingLoan(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isHavingOutstandingLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isHavingOutstandingLoanColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$lawyerAmt() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.lawyerAmtColKey);
  }

  /**
   * lawyerAmt and lawyerType are separate columns with separate setters, so updating both takes
   * two calls, each with its own validity check.
   */
  @Override
  public void realmSet$lawyerAmt(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.lawyerAmtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.lawyerAmtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$lawyerType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.lawyerTypeColKey);
  }

  @Override
  public void realmSet$lawyerType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.lawyerTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.lawyerTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$upgradingFee() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.upgradingFeeColKey);
  }

  /**
   * When the context refuses default values, a construction-time assignment such as upgradingFee =
   * 0 is dropped and the row keeps whatever value it already holds.
   */
  @Override
  public void realmSet$upgradingFee(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.upgradingFeeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.upgradingFeeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$hdbAdminFees() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.hdbAdminFeesColKey);
  }

  @Override
  public void realmSet$hdbAdminFees(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.hdbAdminFeesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.hdbAdminFeesColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$cpfRefunds() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is nullable, so callers must be ready for null.
    return (String) proxyState.getRow$realm().getString(columnInfo.cpfRefundsColKey);
  }

  /**
   * The column is nullable, so on both paths null is routed to setNull instead of being passed to
   * setString. This lets the field be cleared during construction as well as afterwards.
   */
  @Override
  public void realmSet$cpfRefunds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.cpfRefundsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.cpfRefundsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cpfRefundsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.cpfRefundsColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$userJourney_id() {
    proxyState.getRealm$realm().checkIfValid();
    // Returned as a long without narrowing, unlike the int fields.
    return (long) proxyState.getRow$realm().getLong(columnInfo.userJourney_idColKey);
  }

  /**
   * Stores a plain number. The schema has no link here, so nothing checks that a matching row
   * exists elsewhere.
   */
  @Override
  public void realmSet$userJourney_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.userJourney_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userJourney_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$userJourney2_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.userJourney2_idColKey);
  }

  @Override
  public void realmSet$userJourney2_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.userJourney2_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userJourney2_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$userJourney_uid() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable like cpfRefunds, so this may return null.
    return (String) proxyState.getRow$realm().getString(columnInfo.userJourney_uidColKey);
  }

  /**
   * Routes null to setNull exactly as realmSet$cpfRefunds does, because this is the second
   * nullable string column.
   */
  @Override
  public void realmSet$userJourney_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userJourney_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.userJourney_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userJourney_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userJourney_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Any long is stored. No unit is applied and no ordering against updatedAt is enforced.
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

  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * No method here sets this automatically. copy, update and both insert paths take it from the
   * source object like every other field.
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
   * Declares the table this proxy expects: 25 persisted properties and 0 computed ones, matching
   * the count passed to the builder. uid is the string primary key and is not marked required, so
   * a null key is allowed. cpfRefunds and userJourney_uid are the other nullable columns, and
   * every integer and boolean property is required. No property sets the indexed flag.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CashProceedsCalRealm", false, 25, 0);
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flag", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "sellingPrice", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "loanAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "loanType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flatType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isUpgrading", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isUsing2ndHDBLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isUsingAgentServices", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "agentServicesAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "agentServicesType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isPayingResaleLevy", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "resaleLevyAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isHavingOutstandingLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "lawyerAmt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "lawyerType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "upgradingFee", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "hdbAdminFees", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "cpfRefunds", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userJourney_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userJourney2_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userJourney_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the schema built at class initialization, the same instance on every call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys against a live schema. The result is what copyOrUpdate, copy and update
   * expect as their columnInfo argument.
   */
  public static CashProceedsCalRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CashProceedsCalRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a proxy. It fills the shared object context, constructs the proxy so
   * that realm$injectObjectContext can read that context, and then clears it so later
   * constructions do not pick up this row. Default values are refused and no fields are excluded.
   */
  static com_welsavo_models_realm_CashProceedsCalRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(CashProceedsCalRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy obj = new com_welsavo_models_realm_CashProceedsCalRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Chooses between returning the object itself, a cached result, an update of an existing row or
   * a fresh copy. With update true, the uid is looked up, and a match binds a proxy to that row,
   * caches it and lets update overwrite its columns. Example: update true with uid "A" already
   * stored rewrites that row; uid "B" not stored sets canUpdate to false, and copy inserts a new
   * row.
   */
  public static CashProceedsCalRealm copyOrUpdate(Realm realm, CashProceedsCalRealmColumnInfo columnInfo, CashProceedsCalRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and objects with no Realm skip these checks and are copied like unmanaged
    // ones.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // A live proxy owned by a Realm on another thread is refused outright.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // The same file path means the object already lives in this Realm, so it is returned as is.
      // A different path falls through and the object is copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps source objects to results already produced in this operation, so one source
    // object yields one managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CashProceedsCalRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(CashProceedsCalRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid is a valid key, so it is searched with the null lookup instead of by string.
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
          // The context is set only for the constructor call and cleared in finally, so a failure
          // while building the proxy still leaves it empty.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_CashProceedsCalRealmRealmProxy();
          // Cached before update runs, so the same source met again maps to this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // canUpdate is true only when an update was requested and a row matched the uid.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from all 25 values, uid included, collected in an OsObjectBuilder, and then
   * wraps that row with newProxyInstance. The flags go to the builder unchanged. If the cache
   * already holds a result for this object, that result is returned and no row is created.
   */
  public static CashProceedsCalRealm copy(Realm realm, CashProceedsCalRealmColumnInfo columnInfo, CashProceedsCalRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CashProceedsCalRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(CashProceedsCalRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.flagColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$flag());
    builder.addInteger(columnInfo.sellingPriceColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$sellingPrice());
    builder.addInteger(columnInfo.loanAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$loanAmt());
    builder.addInteger(columnInfo.loanTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$loanType());
    builder.addInteger(columnInfo.flatTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$flatType());
    builder.addBoolean(columnInfo.isUpgradingColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUpgrading());
    builder.addBoolean(columnInfo.isUsing2ndHDBLoanColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUsing2ndHDBLoan());
    builder.addBoolean(columnInfo.isUsingAgentServicesColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUsingAgentServices());
    builder.addInteger(columnInfo.agentServicesAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$agentServicesAmt());
    builder.addInteger(columnInfo.agentServicesTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$agentServicesType());
    builder.addBoolean(columnInfo.isPayingResaleLevyColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isPayingResaleLevy());
    builder.addInteger(columnInfo.resaleLevyAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$resaleLevyAmt());
    builder.addBoolean(columnInfo.isHavingOutstandingLoanColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isHavingOutstandingLoan());
    builder.addInteger(columnInfo.lawyerAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$lawyerAmt());
    builder.addInteger(columnInfo.lawyerTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$lawyerType());
    builder.addInteger(columnInfo.upgradingFeeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$upgradingFee());
    builder.addInteger(columnInfo.hdbAdminFeesColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$hdbAdminFees());
    builder.addString(columnInfo.cpfRefundsColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$cpfRefunds());
    builder.addInteger(columnInfo.userJourney_idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney_id());
    builder.addInteger(columnInfo.userJourney2_idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney2_id());
    builder.addString(columnInfo.userJourney_uidColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney_uid());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    // createNewObject performs the write, and the proxy is made only afterwards, so it always
    // wraps the row just created.
    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Recorded so that later references to the same source object in this operation reuse this
    // copy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object to a new row without creating a proxy and returns its object key. An object
   * already managed by this same Realm file returns its key and writes nothing. Otherwise the uid
   * must not exist yet, and a match throws through throwDuplicatePrimaryKeyException. Example:
   * inserting uid "A" in two separate calls creates a row the first time and throws the second.
   */
  public static long insert(Realm realm, CashProceedsCalRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(CashProceedsCalRealm.class);
    long tableNativePtr = table.getNativePtr();
    CashProceedsCalRealmColumnInfo columnInfo = (CashProceedsCalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceedsCalRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The row is created with its primary key already set. The remaining columns are written
      // afterwards with false as the last argument.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache is filled before the field writes, so the iterator overload skips this object if
    // it appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$flag(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sellingPriceColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$sellingPrice(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.loanAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$loanAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$loanType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flatTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$flatType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpgradingColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUpgrading(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUsing2ndHDBLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsingAgentServicesColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUsingAgentServices(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$agentServicesAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$agentServicesType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPayingResaleLevyColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isPayingResaleLevy(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.resaleLevyAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$resaleLevyAmt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isHavingOutstandingLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.lawyerAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$lawyerAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.lawyerTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$lawyerType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.upgradingFeeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$upgradingFee(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.hdbAdminFeesColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$hdbAdminFees(), false);
    // A null string is not written at all, leaving the column of the new row at its initial value.
    // insertOrUpdate differs here because it may reuse a row that holds older data.
    String cpfRefundsValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$cpfRefunds();
    if (cpfRefundsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, rowIndex, cpfRefundsValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney2_id(), false);
    String userJourney_uidValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney_uid();
    if (userJourney_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, userJourney_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so the same instance listed twice is inserted once.
   * Two distinct instances with the same uid still reach the duplicate check, and the second one
   * throws.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      CashProceedsCalRealm object = (CashProceedsCalRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Upserts by uid: a matching row is reused and every non-key column is overwritten, while a
   * missing row is created. Objects already in this Realm file return early as in insert. Example:
   * a stored row with uid "A" and cpfRefunds "x", given an object with uid "A" and cpfRefunds
   * null, ends with cpfRefunds null.
   */
  public static long insertOrUpdate(Realm realm, CashProceedsCalRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(CashProceedsCalRealm.class);
    long tableNativePtr = table.getNativePtr();
    CashProceedsCalRealmColumnInfo columnInfo = (CashProceedsCalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceedsCalRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // There is no duplicate check here; a found row is simply reused.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$flag(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sellingPriceColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$sellingPrice(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.loanAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$loanAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$loanType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flatTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$flatType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpgradingColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUpgrading(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUsing2ndHDBLoan(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsingAgentServicesColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isUsingAgentServices(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$agentServicesAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$agentServicesType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPayingResaleLevyColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isPayingResaleLevy(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.resaleLevyAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$resaleLevyAmt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$isHavingOutstandingLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.lawyerAmtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$lawyerAmt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.lawyerTypeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$lawyerType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.upgradingFeeColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$upgradingFee(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.hdbAdminFeesColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$hdbAdminFees(), false);
    String cpfRefundsValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$cpfRefunds();
    if (cpfRefundsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, rowIndex, cpfRefundsValue, false);
    } else {
      // An explicit null is needed because a reused row may still hold an earlier string.
      Table.nativeSetNull(tableNativePtr, columnInfo.cpfRefundsColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney2_id(), false);
    String userJourney_uidValue = ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$userJourney_uid();
    if (userJourney_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, userJourney_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Applies the same cache skip as insert. Distinct objects with a uid already written overwrite
   * that row, so the last one in the iteration wins.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      CashProceedsCalRealm object = (CashProceedsCalRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed object into a plain CashProceedsCalRealm, respecting a depth limit. It
   * returns null past maxDepth or for null input. The cache records each source with the smallest
   * depth at which it was copied. Met again at the same or a greater depth, the cached copy is
   * returned; met at a smaller depth, the same copy is refilled and minDepth is lowered. Example:
   * copied first at depth 2 and then reached at depth 1, it is refilled and minDepth becomes 1.
   */
  public static CashProceedsCalRealm createDetachedCopy(CashProceedsCalRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CashProceedsCalRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CashProceedsCalRealm();
      // Cached before the fields are copied, so any later lookup of this source during the same
      // call finds the copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CashProceedsCalRealm) cachedObject.object;
      }
      unmanagedObject = (CashProceedsCalRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Values are read from the managed source and written to the plain object with the matching
    // setter, one field at a time, uid included. Each read checks the Realm, so an invalid Realm
    // makes the copy fail partway.
    com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$flag(realmSource.realmGet$flag());
    unmanagedCopy.realmSet$sellingPrice(realmSource.realmGet$sellingPrice());
    unmanagedCopy.realmSet$loanAmt(realmSource.realmGet$loanAmt());
    unmanagedCopy.realmSet$loanType(realmSource.realmGet$loanType());
    unmanagedCopy.realmSet$flatType(realmSource.realmGet$flatType());
    unmanagedCopy.realmSet$isUpgrading(realmSource.realmGet$isUpgrading());
    unmanagedCopy.realmSet$isUsing2ndHDBLoan(realmSource.realmGet$isUsing2ndHDBLoan());
    unmanagedCopy.realmSet$isUsingAgentServices(realmSource.realmGet$isUsingAgentServices());
    unmanagedCopy.realmSet$agentServicesAmt(realmSource.realmGet$agentServicesAmt());
    unmanagedCopy.realmSet$agentServicesType(realmSource.realmGet$agentServicesType());
    unmanagedCopy.realmSet$isPayingResaleLevy(realmSource.realmGet$isPayingResaleLevy());
    unmanagedCopy.realmSet$resaleLevyAmt(realmSource.realmGet$resaleLevyAmt());
    unmanagedCopy.realmSet$isHavingOutstandingLoan(realmSource.realmGet$isHavingOutstandingLoan());
    unmanagedCopy.realmSet$lawyerAmt(realmSource.realmGet$lawyerAmt());
    unmanagedCopy.realmSet$lawyerType(realmSource.realmGet$lawyerType());
    unmanagedCopy.realmSet$upgradingFee(realmSource.realmGet$upgradingFee());
    unmanagedCopy.realmSet$hdbAdminFees(realmSource.realmGet$hdbAdminFees());
    unmanagedCopy.realmSet$cpfRefunds(realmSource.realmGet$cpfRefunds());
    unmanagedCopy.realmSet$userJourney_id(realmSource.realmGet$userJourney_id());
    unmanagedCopy.realmSet$userJourney2_id(realmSource.realmGet$userJourney2_id());
    unmanagedCopy.realmSet$userJourney_uid(realmSource.realmGet$userJourney_uid());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

    return unmanagedObject;
  }

  /**
   * Overwrites every column of the already-bound row with newObject's values, uid included,
   * through one OsObjectBuilder. It returns the existing proxy instead of a new one. The uid
   * written equals the one copyOrUpdate used to find the row.
   */
  static CashProceedsCalRealm update(Realm realm, CashProceedsCalRealmColumnInfo columnInfo, CashProceedsCalRealm realmObject, CashProceedsCalRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(CashProceedsCalRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.flagColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$flag());
    builder.addInteger(columnInfo.sellingPriceColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$sellingPrice());
    builder.addInteger(columnInfo.loanAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$loanAmt());
    builder.addInteger(columnInfo.loanTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$loanType());
    builder.addInteger(columnInfo.flatTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$flatType());
    builder.addBoolean(columnInfo.isUpgradingColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUpgrading());
    builder.addBoolean(columnInfo.isUsing2ndHDBLoanColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUsing2ndHDBLoan());
    builder.addBoolean(columnInfo.isUsingAgentServicesColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isUsingAgentServices());
    builder.addInteger(columnInfo.agentServicesAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$agentServicesAmt());
    builder.addInteger(columnInfo.agentServicesTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$agentServicesType());
    builder.addBoolean(columnInfo.isPayingResaleLevyColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isPayingResaleLevy());
    builder.addInteger(columnInfo.resaleLevyAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$resaleLevyAmt());
    builder.addBoolean(columnInfo.isHavingOutstandingLoanColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$isHavingOutstandingLoan());
    builder.addInteger(columnInfo.lawyerAmtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$lawyerAmt());
    builder.addInteger(columnInfo.lawyerTypeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$lawyerType());
    builder.addInteger(columnInfo.upgradingFeeColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$upgradingFee());
    builder.addInteger(columnInfo.hdbAdminFeesColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$hdbAdminFees());
    builder.addString(columnInfo.cpfRefundsColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$cpfRefunds());
    builder.addInteger(columnInfo.userJourney_idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney_id());
    builder.addInteger(columnInfo.userJourney2_idColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney2_id());
    builder.addString(columnInfo.userJourney_uidColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$userJourney_uid());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    // All collected values are applied in this single call, and nothing is written to the row
    // before it.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Turns a JSONObject into a managed object. With update true the uid is looked up first. If no
   * row is bound, the JSON must contain uid, and a new object is created with it. Each other key
   * that is present is then written through the proxy setters, and absent keys leave the column as
   * it is.
   */
  @SuppressWarnings("cast")
  public static CashProceedsCalRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    CashProceedsCalRealm obj = null;
    if (update) {
      Table table = realm.getTable(CashProceedsCalRealm.class);
      CashProceedsCalRealmColumnInfo columnInfo = (CashProceedsCalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceedsCalRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // org.json's isNull is true for an absent key as well as for a JSON null. Example:
      // {"uid":"A"} searches for "A", while {"uid":null} and {} both search for the null key.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CashProceedsCalRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_CashProceedsCalRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Checked only when no existing row was bound; an update that found a row by the null key
      // never reaches this.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        // A JSON null creates an object whose primary key is null, which the nullable uid column
        // allows.
        obj = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxy) realm.createObjectInternal(CashProceedsCalRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxy) realm.createObjectInternal(CashProceedsCalRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) obj;
    // Required fields reject an explicit JSON null with IllegalArgumentException. Fields are
    // written in order, so those before the failing key have already been set on the managed
    // object.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // getLong converts values org.json can coerce, such as a numeric string, and throws
        // JSONException otherwise.
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("flag")) {
      if (json.isNull("flag")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
      } else {
        // getInt already returns an int, so the cast changes nothing. A value org.json cannot
        // convert throws JSONException.
        objProxy.realmSet$flag((int) json.getInt("flag"));
      }
    }
    if (json.has("sellingPrice")) {
      if (json.isNull("sellingPrice")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sellingPrice' to null.");
      } else {
        objProxy.realmSet$sellingPrice((int) json.getInt("sellingPrice"));
      }
    }
    if (json.has("loanAmt")) {
      if (json.isNull("loanAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'loanAmt' to null.");
      } else {
        objProxy.realmSet$loanAmt((int) json.getInt("loanAmt"));
      }
    }
    if (json.has("loanType")) {
      if (json.isNull("loanType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'loanType' to null.");
      } else {
        objProxy.realmSet$loanType((int) json.getInt("loanType"));
      }
    }
    if (json.has("flatType")) {
      if (json.isNull("flatType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flatType' to null.");
      } else {
        objProxy.realmSet$flatType((int) json.getInt("flatType"));
      }
    }
    if (json.has("isUpgrading")) {
      if (json.isNull("isUpgrading")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isUpgrading' to null.");
      } else {
        // org.json's getBoolean accepts a boolean or the strings "true" and "false" in any case,
        // and throws JSONException for anything else.
        objProxy.realmSet$isUpgrading((boolean) json.getBoolean("isUpgrading"));
      }
    }
    if (json.has("isUsing2ndHDBLoan")) {
      if (json.isNull("isUsing2ndHDBLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isUsing2ndHDBLoan' to null.");
      } else {
        objProxy.realmSet$isUsing2ndHDBLoan((boolean) json.getBoolean("isUsing2ndHDBLoan"));
      }
    }
    if (json.has("isUsingAgentServices")) {
      if (json.isNull("isUsingAgentServices")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isUsingAgentServices' to null.");
      } else {
        objProxy.realmSet$isUsingAgentServices((boolean) json.getBoolean("isUsingAgentServices"));
      }
    }
    if (json.has("agentServicesAmt")) {
      if (json.isNull("agentServicesAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesAmt' to null.");
      } else {
        objProxy.realmSet$agentServicesAmt((int) json.getInt("agentServicesAmt"));
      }
    }
    if (json.has("agentServicesType")) {
      if (json.isNull("agentServicesType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesType' to null.");
      } else {
        objProxy.realmSet$agentServicesType((int) json.getInt("agentServicesType"));
      }
    }
    if (json.has("isPayingResaleLevy")) {
      if (json.isNull("isPayingResaleLevy")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isPayingResaleLevy' to null.");
      } else {
        objProxy.realmSet$isPayingResaleLevy((boolean) json.getBoolean("isPayingResaleLevy"));
      }
    }
    if (json.has("resaleLevyAmt")) {
      if (json.isNull("resaleLevyAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'resaleLevyAmt' to null.");
      } else {
        objProxy.realmSet$resaleLevyAmt((int) json.getInt("resaleLevyAmt"));
      }
    }
    if (json.has("isHavingOutstandingLoan")) {
      if (json.isNull("isHavingOutstandingLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isHavingOutstandingLoan' to null.");
      } else {
        objProxy.realmSet$isHavingOutstandingLoan((boolean) json.getBoolean("isHavingOutstandingLoan"));
      }
    }
    if (json.has("lawyerAmt")) {
      if (json.isNull("lawyerAmt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lawyerAmt' to null.");
      } else {
        objProxy.realmSet$lawyerAmt((int) json.getInt("lawyerAmt"));
      }
    }
    if (json.has("lawyerType")) {
      if (json.isNull("lawyerType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lawyerType' to null.");
      } else {
        objProxy.realmSet$lawyerType((int) json.getInt("lawyerType"));
      }
    }
    if (json.has("upgradingFee")) {
      if (json.isNull("upgradingFee")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'upgradingFee' to null.");
      } else {
        objProxy.realmSet$upgradingFee((int) json.getInt("upgradingFee"));
      }
    }
    if (json.has("hdbAdminFees")) {
      if (json.isNull("hdbAdminFees")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'hdbAdminFees' to null.");
      } else {
        objProxy.realmSet$hdbAdminFees((int) json.getInt("hdbAdminFees"));
      }
    }
    // cpfRefunds is nullable, so an explicit JSON null clears it instead of throwing.
    if (json.has("cpfRefunds")) {
      if (json.isNull("cpfRefunds")) {
        objProxy.realmSet$cpfRefunds(null);
      } else {
        objProxy.realmSet$cpfRefunds((String) json.getString("cpfRefunds"));
      }
    }
    if (json.has("userJourney_id")) {
      if (json.isNull("userJourney_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney_id' to null.");
      } else {
        // Read with getLong, so values beyond int range are kept in full.
        objProxy.realmSet$userJourney_id((long) json.getLong("userJourney_id"));
      }
    }
    if (json.has("userJourney2_id")) {
      if (json.isNull("userJourney2_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney2_id' to null.");
      } else {
        objProxy.realmSet$userJourney2_id((long) json.getLong("userJourney2_id"));
      }
    }
    // Handled like cpfRefunds: an explicit null clears the column and does not throw.
    if (json.has("userJourney_uid")) {
      if (json.isNull("userJourney_uid")) {
        objProxy.realmSet$userJourney_uid(null);
      } else {
        objProxy.realmSet$userJourney_uid((String) json.getString("userJourney_uid"));
      }
    }
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        // A non-numeric value throws JSONException, and any keys already applied stay written.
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
   * Reads one JSON object from the stream into a plain CashProceedsCalRealm and hands it to
   * realm.copyToRealmOrUpdate. Unknown names are skipped, and required fields reject null. uid
   * must appear, though it may be null; otherwise the object is refused, but only after the reader
   * has consumed it.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static CashProceedsCalRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set as soon as uid is seen, even when its value is null. A missing uid is detected only
    // after the whole object has been read.
    boolean jsonHasPrimaryKey = false;
    // A plain object is filled here and nothing touches the Realm until the final call.
    final CashProceedsCalRealm obj = new CashProceedsCalRealm();
    final com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        // peek tells a JSON null from a value. The null token still has to be consumed with
        // skipValue before moving on.
        if (reader.peek() != JsonToken.NULL) {
          // The key is only stored on the plain object here; copyToRealmOrUpdate at the end uses
          // it to find or create the row.
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextLong reads the full 64-bit range, unlike the nextInt used for the int fields.
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null is consumed before throwing, so the reader sits after this value, but the
          // object under construction is abandoned.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("flag")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt throws NumberFormatException when the number does not fit in an int, for
          // example 3000000000.
          objProxy.realmSet$flag((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
        }
      } else if (name.equals("sellingPrice")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sellingPrice((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sellingPrice' to null.");
        }
      } else if (name.equals("loanAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$loanAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'loanAmt' to null.");
        }
      } else if (name.equals("loanType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$loanType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'loanType' to null.");
        }
      } else if (name.equals("flatType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flatType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flatType' to null.");
        }
      } else if (name.equals("isUpgrading")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextBoolean accepts only a JSON boolean token, so the string "true" fails here.
          objProxy.realmSet$isUpgrading((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isUpgrading' to null.");
        }
      } else if (name.equals("isUsing2ndHDBLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isUsing2ndHDBLoan((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isUsing2ndHDBLoan' to null.");
        }
      } else if (name.equals("isUsingAgentServices")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isUsingAgentServices((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isUsingAgentServices' to null.");
        }
      } else if (name.equals("agentServicesAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$agentServicesAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesAmt' to null.");
        }
      } else if (name.equals("agentServicesType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$agentServicesType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesType' to null.");
        }
      } else if (name.equals("isPayingResaleLevy")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isPayingResaleLevy((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isPayingResaleLevy' to null.");
        }
      } else if (name.equals("resaleLevyAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$resaleLevyAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'resaleLevyAmt' to null.");
        }
      } else if (name.equals("isHavingOutstandingLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isHavingOutstandingLoan((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isHavingOutstandingLoan' to null.");
        }
      } else if (name.equals("lawyerAmt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lawyerAmt((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lawyerAmt' to null.");
        }
      } else if (name.equals("lawyerType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lawyerType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lawyerType' to null.");
        }
      } else if (name.equals("upgradingFee")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$upgradingFee((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'upgradingFee' to null.");
        }
      } else if (name.equals("hdbAdminFees")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$hdbAdminFees((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'hdbAdminFees' to null.");
        }
      } else if (name.equals("cpfRefunds")) {
        if (reader.peek() != JsonToken.NULL) {
          // cpfRefunds is nullable: a null token is consumed and the field is cleared, with no
          // exception.
          objProxy.realmSet$cpfRefunds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$cpfRefunds(null);
        }
      } else if (name.equals("userJourney_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userJourney_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney_id' to null.");
        }
      } else if (name.equals("userJourney2_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userJourney2_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney2_id' to null.");
        }
      } else if (name.equals("userJourney_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userJourney_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userJourney_uid(null);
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
        // An unknown name has its whole value skipped, including nested objects or arrays, so the
        // loop stays aligned on the next name.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so the reader has consumed the object even when it is
    // rejected.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // Upserts by uid, so an existing row is overwritten with every field of obj. Fields absent
    // from the JSON carry whatever the plain object held and are written too. The JSONObject path
    // instead leaves absent keys untouched.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Returns "Invalid object" once the object is no longer valid, instead of reading columns that
   * would fail. Otherwise it lists each field as {name:value}, separated by commas inside
   * "CashProceedsCalRealm = proxy[...]", for example CashProceedsCalRealm =
   * proxy[{uid:A},{id:1},...,{updatedAt:0}]. Null strings print as null.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CashProceedsCalRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flag:");
    stringBuilder.append(realmGet$flag());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sellingPrice:");
    stringBuilder.append(realmGet$sellingPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{loanAmt:");
    stringBuilder.append(realmGet$loanAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{loanType:");
    stringBuilder.append(realmGet$loanType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flatType:");
    stringBuilder.append(realmGet$flatType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isUpgrading:");
    stringBuilder.append(realmGet$isUpgrading());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isUsing2ndHDBLoan:");
    stringBuilder.append(realmGet$isUsing2ndHDBLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isUsingAgentServices:");
    stringBuilder.append(realmGet$isUsingAgentServices());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{agentServicesAmt:");
    stringBuilder.append(realmGet$agentServicesAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{agentServicesType:");
    stringBuilder.append(realmGet$agentServicesType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isPayingResaleLevy:");
    stringBuilder.append(realmGet$isPayingResaleLevy());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{resaleLevyAmt:");
    stringBuilder.append(realmGet$resaleLevyAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isHavingOutstandingLoan:");
    stringBuilder.append(realmGet$isHavingOutstandingLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lawyerAmt:");
    stringBuilder.append(realmGet$lawyerAmt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lawyerType:");
    stringBuilder.append(realmGet$lawyerType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{upgradingFee:");
    stringBuilder.append(realmGet$upgradingFee());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hdbAdminFees:");
    stringBuilder.append(realmGet$hdbAdminFees());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cpfRefunds:");
    stringBuilder.append(realmGet$cpfRefunds() != null ? realmGet$cpfRefunds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userJourney_id:");
    stringBuilder.append(realmGet$userJourney_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userJourney2_id:");
    stringBuilder.append(realmGet$userJourney2_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userJourney_uid:");
    stringBuilder.append(realmGet$userJourney_uid() != null ? realmGet$userJourney_uid() : "null");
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

  /**
   * Returns the state injected at construction. copyOrUpdate, insert and insertOrUpdate use it to
   * tell managed, frozen and foreign-Realm objects apart.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm file path, the table name and the object key with the 17/31 scheme, folding
   * the key's two 32-bit halves together with XOR to fit an int. Field values are not included, so
   * the hash stays the same when columns change. Example: objKey 0x100000002 folds to 1 XOR 2 = 3.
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
   * Two proxies are equal only when they point at the same row of the same table in the same Realm
   * file, with the same frozen state and the same version. Values are not compared, so two rows
   * with identical data but different keys are unequal. Path, table and key, which hashCode uses,
   * are all required here, so equal objects share a hash.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares with getClass instead of instanceof, so a plain CashProceedsCalRealm is never equal
    // to a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy other = (com_welsavo_models_realm_CashProceedsCalRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies at different versions of the same file differ even when they point at the same row,
    // for example a frozen copy taken before a later write.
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
