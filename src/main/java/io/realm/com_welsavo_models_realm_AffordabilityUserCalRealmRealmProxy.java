/*
 * Binds an AffordabilityUserCalRealm model to one row of a Realm table. Each realmGet$/realmSet$
 * accessor reads or writes a column of the row held in proxyState, using column keys from the
 * nested ColumnInfo class. The static helpers bring objects into a Realm and read them back out.
 * copyOrUpdate looks up the uid primary key to choose between update and copy, insert and
 * insertOrUpdate write columns straight into the table, two JSON entry points build objects, and
 * createDetachedCopy copies rows back out into plain objects up to a depth limit. A proxy must be
 * constructed between a set and a clear of the thread-local BaseRealm.objectContext, because
 * realm$injectObjectContext takes its realm, row, column info and flags from there. The users link
 * list recurses into the owners proxy's matching helper, and one shared cache map makes an object
 * reached twice in a graph map to a single row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AffordabilityUserCalRealm;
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

/** Realm's generated proxy of AffordabilityUserCalRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy extends AffordabilityUserCalRealm
    implements RealmObjectProxy, com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface {

  /**
   * Passed as the first argument of each OsObjectSchemaInfo.Builder call in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the internal class name of the model's table, which getSimpleClassName returns.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AffordabilityUserCalRealm";
  }

  /**
   * Built once when the class is loaded. getExpectedObjectSchemaInfo hands back this same instance
   * on every call rather than rebuilding the schema.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Keeps one column key per persisted property, so accessors and the static writers can address
   * columns by key instead of looking them up by name on every access.
   */
  public static final class AffordabilityUserCalRealmColumnInfo extends ColumnInfo {
    long uidColKey;
    long idColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long deletedColKey;
    long user_idColKey;
    long nameColKey;
    long buyingTypeColKey;
    long isFirstTimeBuyerColKey;
    long isTakingSecondLoanColKey;
    long flagColKey;
    long maxLoanAmountColKey;
    long maxLoanTenureYearsColKey;
    long usersColKey;

    /**
     * Resolves each key by name from the schema's "AffordabilityUserCalRealm" object. The 14
     * passed to super matches the 14 addColumnDetails calls here and the 14 properties declared in
     * createExpectedObjectSchemaInfo. A new field has to be added in all three places, plus in the
     * copy method below, or its key stays zero.
     */
    AffordabilityUserCalRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(14);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AffordabilityUserCalRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.buyingTypeColKey = addColumnDetails("buyingType", "buyingType", objectSchemaInfo);
      this.isFirstTimeBuyerColKey = addColumnDetails("isFirstTimeBuyer", "isFirstTimeBuyer", objectSchemaInfo);
      this.isTakingSecondLoanColKey = addColumnDetails("isTakingSecondLoan", "isTakingSecondLoan", objectSchemaInfo);
      this.flagColKey = addColumnDetails("flag", "flag", objectSchemaInfo);
      this.maxLoanAmountColKey = addColumnDetails("maxLoanAmount", "maxLoanAmount", objectSchemaInfo);
      this.maxLoanTenureYearsColKey = addColumnDetails("maxLoanTenureYears", "maxLoanTenureYears", objectSchemaInfo);
      this.usersColKey = addColumnDetails("users", "users", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). The base constructor takes the mutability flag, then
     * copy(src, this) fills in every column key from src.
     */
    AffordabilityUserCalRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Produces a duplicate with the requested mutability by going through the copy constructor
     * above.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AffordabilityUserCalRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if a ColumnInfo belonging to another model is passed
      // in. Every key field has to appear in this list, or the duplicate loses it.
      final AffordabilityUserCalRealmColumnInfo src = (AffordabilityUserCalRealmColumnInfo) rawSrc;
      final AffordabilityUserCalRealmColumnInfo dst = (AffordabilityUserCalRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.deletedColKey = src.deletedColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.nameColKey = src.nameColKey;
      dst.buyingTypeColKey = src.buyingTypeColKey;
      dst.isFirstTimeBuyerColKey = src.isFirstTimeBuyerColKey;
      dst.isTakingSecondLoanColKey = src.isTakingSecondLoanColKey;
      dst.flagColKey = src.flagColKey;
      dst.maxLoanAmountColKey = src.maxLoanAmountColKey;
      dst.maxLoanTenureYearsColKey = src.maxLoanTenureYearsColKey;
      dst.usersColKey = src.usersColKey;
    }
  }

  /**
   * The column keys and proxyState are filled in by realm$injectObjectContext. Every accessor
   * dereferences both, so neither may be null once construction is over.
   */
  private AffordabilityUserCalRealmColumnInfo columnInfo;
  private ProxyState<AffordabilityUserCalRealm> proxyState;
  /**
   * Caches the RealmList wrapper that realmGet$users builds lazily. realmSet$users resets it to
   * null so the next read rebuilds it from the row.
   */
  private RealmList<AffordabilityUserCalOwnersRealm> usersRealmList;

  /**
   * Dereferences proxyState, so it must already be set when this runs, and
   * realm$injectObjectContext is what sets it. Marking construction finished switches every setter
   * from its under-construction branch to the direct row-write branch.
   */
  com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Injection only happens once. A second call keeps the first realm, row and flags instead of
    // overwriting them with whatever the context holds now.
    if (this.proxyState != null) {
      return;
    }
    // The thread-local context is set just before a proxy is constructed by newProxyInstance,
    // copyOrUpdate and createOrUpdateUsingJsonObject, and cleared right after.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AffordabilityUserCalRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<AffordabilityUserCalRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    // Each getter first calls checkIfValid on the owning Realm, so an unusable Realm fails at that
    // point rather than during the row read.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  @Override
  public void realmSet$uid(String value) {
    // The uid primary key is written when the row is created, through createObjectInternal,
    // createRowWithPrimaryKey or OsObjectBuilder. A proxy that is still being built therefore
    // ignores this call instead of failing.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Once construction is over, any attempt to change uid throws, after first checking that the
    // Realm is valid.
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    // While the proxy is under construction, a value is stored only if the context accepted
    // default values. It is then written through the Table with the trailing true flag. Every
    // objectContext.set call in this file passes false, so those proxies drop constructor-time
    // assignments.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // After construction, each setter validates the Realm and then writes straight into the row.
    // The same pattern repeats for every scalar field below.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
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
  public boolean realmGet$deleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
  }

  @Override
  public void realmSet$deleted(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$user_id() {
    // user_id is nullable in the schema, so isNull is checked first. getLong has no way to report
    // a missing value.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.user_idColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  @Override
  public void realmSet$user_id(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // A null Long becomes an explicit null in the column. Unboxing it for setLong would throw
      // NullPointerException instead.
      if (value == null) {
        row.getTable().setNull(columnInfo.user_idColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.user_idColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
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
      // name is a nullable string column, so null goes to setNull on both the construction path
      // and the direct path.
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
  public int realmGet$buyingType() {
    proxyState.getRealm$realm().checkIfValid();
    // The value is stored in a 64-bit INTEGER column and narrowed to int on read. For example, a
    // stored 4294967297 comes back as 1, so only values written through this int setter round-trip
    // exactly.
    return (int) proxyState.getRow$realm().getLong(columnInfo.buyingTypeColKey);
  }

  @Override
  public void realmSet$buyingType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.buyingTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.buyingTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isFirstTimeBuyer() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFirstTimeBuyerColKey);
  }

  @Override
  public void realmSet$isFirstTimeBuyer(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isFirstTimeBuyerColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isFirstTimeBuyerColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isTakingSecondLoan() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTakingSecondLoanColKey);
  }

  @Override
  public void realmSet$isTakingSecondLoan(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isTakingSecondLoanColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isTakingSecondLoanColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$flag() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as a 64-bit integer and narrowed to int on read, the same way as buyingType.
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagColKey);
  }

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
  public double realmGet$maxLoanAmount() {
    proxyState.getRealm$realm().checkIfValid();
    // maxLoanAmount is a required DOUBLE column, so it is read without a null check.
    return (double) proxyState.getRow$realm().getDouble(columnInfo.maxLoanAmountColKey);
  }

  @Override
  public void realmSet$maxLoanAmount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.maxLoanAmountColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.maxLoanAmountColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$maxLoanTenureYears() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as a 64-bit integer and narrowed to int on read, like the other int fields.
    return (int) proxyState.getRow$realm().getLong(columnInfo.maxLoanTenureYearsColKey);
  }

  @Override
  public void realmSet$maxLoanTenureYears(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.maxLoanTenureYearsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.maxLoanTenureYearsColKey, value);
  }

  @Override
  public RealmList<AffordabilityUserCalOwnersRealm> realmGet$users() {
    proxyState.getRealm$realm().checkIfValid();
    // Repeated calls return the same RealmList instance until realmSet$users clears the cache.
    // Edits made through it go straight to the row's list.
    if (usersRealmList != null) {
      return usersRealmList;
    }
    // Wraps the row's native link list. No items are copied here, so the wrapper reflects later
    // changes to the row.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.usersColKey);
    usersRealmList = new RealmList<AffordabilityUserCalOwnersRealm>(AffordabilityUserCalOwnersRealm.class, osList, proxyState.getRealm$realm());
    return usersRealmList;
  }

  @Override
  public void realmSet$users(RealmList<AffordabilityUserCalOwnersRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // createOrUpdateUsingJsonObject puts "users" in the excluded fields when its JSON carries
      // that key. A default list set during construction is skipped here, and the JSON value is
      // applied afterwards.
      if (proxyState.getExcludeFields$realm().contains("users")) {
        return;
      }
      // An unmanaged incoming list is rebuilt so that it holds only managed items. Unmanaged
      // non-null items are upserted with copyToRealmOrUpdate, while nulls and already-managed
      // items are kept as they are.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<AffordabilityUserCalOwnersRealm> original = value;
        value = new RealmList<AffordabilityUserCalOwnersRealm>();
        for (AffordabilityUserCalOwnersRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    // The construction branch falls through to this point instead of returning, so the list is
    // written to the row even while the proxy is being built.
    proxyState.getRealm$realm().checkIfValid();
    // Drops the cached wrapper so that realmGet$users rebuilds it from the row after this write.
    usersRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.usersColKey);
    // The items are snapshotted before removeAll. If value is this object's own managed list,
    // clearing osList first would empty value before the loop could read it.
    List<AffordabilityUserCalOwnersRealm> items = (value == null) ? null : new ArrayList<AffordabilityUserCalOwnersRealm>(value);
    osList.removeAll();
    // A null value leaves the row's list empty rather than unset.
    if (value == null) {
      return;
    }
    for (AffordabilityUserCalOwnersRealm linkedObject : items) {
      // Each item is checked by proxyState before its row key is read. The cast that follows needs
      // the item to be a RealmObjectProxy.
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 14 passed here matches the fourteen property declarations that follow: thirteen scalar
    // columns and one link list.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AffordabilityUserCalRealm", false, 14, 0);
    // uid is the primary key and is not REQUIRED, so a null uid is permitted. The lookups in
    // copyOrUpdate, insert and the JSON code handle that case with a findFirstNull search.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "deleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // user_id and name are the only non-REQUIRED scalar columns besides uid. That is why their
    // setters and the insert paths have null branches and the other fields do not.
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "buyingType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isFirstTimeBuyer", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isTakingSecondLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flag", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "maxLoanAmount", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "maxLoanTenureYears", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // users links to the AffordabilityUserCalOwnersRealm table as an ordered list, which matches
    // the OsList handling in the accessors and writers.
    builder.addPersistedLinkProperty(NO_ALIAS, "users", RealmFieldType.LIST, "AffordabilityUserCalOwnersRealm");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Called with the Realm's schema to resolve column keys by name. The result is what
   * copyOrUpdate, copy and update take as their columnInfo argument.
   */
  public static AffordabilityUserCalRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AffordabilityUserCalRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The context carries the schema's column info,
   * acceptDefaultValue false and no excluded fields. It is cleared as soon as the constructor
   * returns, so the thread-local does not leak into the next construction.
   */
  static com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(AffordabilityUserCalRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy obj = new com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the managed counterpart of object, creating or updating a row as needed. The cache
   * maps each source object to the proxy already made for it within the current operation.
   */
  public static AffordabilityUserCalRealm copyOrUpdate(Realm realm, AffordabilityUserCalRealmColumnInfo columnInfo, AffordabilityUserCalRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live managed object goes through the checks below. Frozen or unmanaged objects skip
    // straight to the cache lookup and copy.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // A managed object owned by a Realm on another thread is rejected before anything is
      // written.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // An object already managed by a Realm at this same path is returned unchanged, with no copy
      // made.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // When the same source object appears twice in a graph, for example in two owners' lists, both
    // places resolve to the one proxy made the first time.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AffordabilityUserCalRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // In update mode the uid is looked up first. A null uid searches for the row whose key is
    // null, and a non-null uid does a string match.
    if (canUpdate) {
      Table table = realm.getTable(AffordabilityUserCalRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // If no row has this uid, the call falls back to copy, which creates one. The update flag is
      // still passed on, so linked owners are upserted too.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy();
          // The proxy is cached before update runs, so a link cycle that leads back to this object
          // resolves to this proxy instead of recursing again.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the matched row and returns realmObject. copy creates a new row and
    // returns its proxy.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's fields, including uid. If a row with that key already
   * exists, the outcome is decided inside OsObjectBuilder.
   */
  public static AffordabilityUserCalRealm copy(Realm realm, AffordabilityUserCalRealmColumnInfo columnInfo, AffordabilityUserCalRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AffordabilityUserCalRealm) cachedRealmObject;
    }

    // All scalar columns are collected in the builder first. createNewObject then writes them to a
    // single new row in one step.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AffordabilityUserCalRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addBoolean(columnInfo.deletedColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$deleted());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.buyingTypeColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$buyingType());
    builder.addBoolean(columnInfo.isFirstTimeBuyerColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$isFirstTimeBuyer());
    builder.addBoolean(columnInfo.isTakingSecondLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$isTakingSecondLoan());
    builder.addInteger(columnInfo.flagColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$flag());
    builder.addDouble(columnInfo.maxLoanAmountColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$maxLoanAmount());
    builder.addInteger(columnInfo.maxLoanTenureYearsColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$maxLoanTenureYears());

    // The row is created and wrapped before the users list is handled, so that the link items
    // below can refer back to it.
    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // The copy is cached right after creation. A cycle through the users list then finds this
    // object instead of creating a duplicate.
    cache.put(newObject, realmObjectCopy);

    RealmList<AffordabilityUserCalOwnersRealm> usersList = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$users();
    if (usersList != null) {
      RealmList<AffordabilityUserCalOwnersRealm> usersManaged = new RealmList<AffordabilityUserCalOwnersRealm>();
      for (AffordabilityUserCalOwnersRealm usersItem : usersList) {
        // Owners already copied during this operation are reused. The rest go through the owners
        // proxy's copyOrUpdate with the same update flag and cache.
        AffordabilityUserCalOwnersRealm cacheusers = (AffordabilityUserCalOwnersRealm) cache.get(usersItem);
        if (cacheusers != null) {
          usersManaged.add(cacheusers);
        } else {
          usersManaged.add(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class), usersItem, update, cache, flags));
        }
      }
      // realmObjectCopy has finished construction, so this goes straight to the direct path of
      // realmSet$users. That path clears the row's list and appends each item's row key.
      realmObjectCopy.realmSet$users(usersManaged);
    } else {
      // A null source list becomes an empty list in the row.
      realmObjectCopy.realmSet$users(null);
    }

    return realmObjectCopy;
  }

  /**
   * Writes object into the table without creating proxies. It returns the new row's key and
   * records it in cache.
   */
  public static long insert(Realm realm, AffordabilityUserCalRealm object, Map<RealmModel,Long> cache) {
    // An object that is already live and managed at this Realm path is not written again, and its
    // existing key is returned. Unlike copyOrUpdate, this path has no thread check.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AffordabilityUserCalRealm.class);
    long tableNativePtr = table.getNativePtr();
    AffordabilityUserCalRealmColumnInfo columnInfo = (AffordabilityUserCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // insert only ever creates rows. An existing row with the same uid makes
    // throwDuplicatePrimaryKeyException raise an exception before any column is written.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is recorded before the users list is filled, so nested references back to this
    // object reuse the row instead of inserting it again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$deleted(), false);
    Long user_idValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$user_id();
    // A null user_id or name is simply skipped here, since the row was just created.
    // insertOrUpdate has to write the null explicitly because it may be overwriting an older
    // value.
    if (user_idValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, user_idValue, false);
    }
    String nameValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$buyingType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$isFirstTimeBuyer(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$isTakingSecondLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$flag(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$maxLoanAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$maxLoanTenureYears(), false);
    // This call created the row, so, unlike insertOrUpdate, the list is not cleared before items
    // are appended.
    OsList usersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.usersColKey);
    RealmList<AffordabilityUserCalOwnersRealm> usersList = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$users();
    if (usersList != null) {
      for (AffordabilityUserCalOwnersRealm usersItem : usersList) {
        // Owners already inserted during this operation are linked by their cached key. Others are
        // inserted through the owners proxy's insert, which can throw on a duplicate key too.
        Long cacheItemIndexusers = cache.get(usersItem);
        if (cacheItemIndexusers == null) {
          cacheItemIndexusers = com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insert(realm, usersItem, cache);
        }
        usersOsList.addRow(cacheItemIndexusers);
      }
    }
    return rowIndex;
  }

  /**
   * The bulk form skips any object already in cache, for example one that was inserted earlier as
   * a linked item of another element. Each element is cast to AffordabilityUserCalRealm, so any
   * other model type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AffordabilityUserCalRealm object = (AffordabilityUserCalRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, except that an existing row with the same uid is reused and every column of
   * it is overwritten rather than rejected.
   */
  public static long insertOrUpdate(Realm realm, AffordabilityUserCalRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(AffordabilityUserCalRealm.class);
    long tableNativePtr = table.getNativePtr();
    AffordabilityUserCalRealmColumnInfo columnInfo = (AffordabilityUserCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A matching uid keeps its row. Only a missing uid creates a new row keyed by primaryKeyValue.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$deleted(), false);
    Long user_idValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$user_id();
    if (user_idValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, user_idValue, false);
    } else {
      // Null values are written explicitly. A reused row could otherwise keep the old user_id or
      // name.
      Table.nativeSetNull(tableNativePtr, columnInfo.user_idColKey, rowIndex, false);
    }
    String nameValue = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$buyingType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$isFirstTimeBuyer(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$isTakingSecondLoan(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$flag(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$maxLoanAmount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$maxLoanTenureYears(), false);
    OsList usersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.usersColKey);
    // Clearing the list first means the row's users end up exactly matching the source list, with
    // no entries left over from an earlier version of the row.
    usersOsList.removeAll();
    RealmList<AffordabilityUserCalOwnersRealm> usersList = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) object).realmGet$users();
    if (usersList != null) {
      for (AffordabilityUserCalOwnersRealm usersItem : usersList) {
        Long cacheItemIndexusers = cache.get(usersItem);
        if (cacheItemIndexusers == null) {
          // Owners not yet in cache are upserted by the owners proxy, so a linked owner is updated
          // rather than rejected when its key already exists.
          cacheItemIndexusers = com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insertOrUpdate(realm, usersItem, cache);
        }
        usersOsList.addRow(cacheItemIndexusers);
      }
    }
    return rowIndex;
  }

  /**
   * The bulk upsert skips objects that cache already holds, so each source object is written at
   * most once per call.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      AffordabilityUserCalRealm object = (AffordabilityUserCalRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed object into a plain one, following links down to maxDepth. For example,
   * currentDepth 2 with maxDepth 1 returns null. A null realmObject also returns null.
   */
  public static AffordabilityUserCalRealm createDetachedCopy(AffordabilityUserCalRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AffordabilityUserCalRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AffordabilityUserCalRealm();
      // The cache records the depth at which each source object was first copied. Later visits
      // compare their own depth against it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (AffordabilityUserCalRealm) cachedObject.object;
      }
      // If this object was first copied at depth 2 and is now reached at depth 0, the same
      // instance is refilled and minDepth drops to 0. With a large enough maxDepth, its users list
      // can then be copied where it was cut off before.
      unmanagedObject = (AffordabilityUserCalRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) realmObject;
    // Each getter on realmSource goes through the managed accessors above, so the source Realm has
    // to be valid on the calling thread.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$buyingType(realmSource.realmGet$buyingType());
    unmanagedCopy.realmSet$isFirstTimeBuyer(realmSource.realmGet$isFirstTimeBuyer());
    unmanagedCopy.realmSet$isTakingSecondLoan(realmSource.realmGet$isTakingSecondLoan());
    unmanagedCopy.realmSet$flag(realmSource.realmGet$flag());
    unmanagedCopy.realmSet$maxLoanAmount(realmSource.realmGet$maxLoanAmount());
    unmanagedCopy.realmSet$maxLoanTenureYears(realmSource.realmGet$maxLoanTenureYears());
    // At the depth limit users is set to null, not to an empty list, so links beyond maxDepth are
    // not copied.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$users(null);
    } else {
      RealmList<AffordabilityUserCalOwnersRealm> managedusersList = realmSource.realmGet$users();
      RealmList<AffordabilityUserCalOwnersRealm> unmanagedusersList = new RealmList<AffordabilityUserCalOwnersRealm>();
      // The empty list is attached to the copy first and filled afterwards. The copy holds the
      // same list instance that the loop appends to.
      unmanagedCopy.realmSet$users(unmanagedusersList);
      for (AffordabilityUserCalOwnersRealm item : managedusersList) {
        // In this branch currentDepth is below maxDepth, so currentDepth + 1 never exceeds
        // maxDepth and the callee's depth check does not turn items into null.
        unmanagedusersList.add(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every field of newObject and returns
   * realmObject itself. Linked owners are always upserted with update true, whatever flag the
   * caller started with.
   */
  static AffordabilityUserCalRealm update(Realm realm, AffordabilityUserCalRealmColumnInfo columnInfo, AffordabilityUserCalRealm realmObject, AffordabilityUserCalRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(AffordabilityUserCalRealm.class), flags);
    // uid is written again with the value that located the row, so the primary key stays the same.
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addBoolean(columnInfo.deletedColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$deleted());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addInteger(columnInfo.buyingTypeColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$buyingType());
    builder.addBoolean(columnInfo.isFirstTimeBuyerColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$isFirstTimeBuyer());
    builder.addBoolean(columnInfo.isTakingSecondLoanColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$isTakingSecondLoan());
    builder.addInteger(columnInfo.flagColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$flag());
    builder.addDouble(columnInfo.maxLoanAmountColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$maxLoanAmount());
    builder.addInteger(columnInfo.maxLoanTenureYearsColKey, ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$maxLoanTenureYears());

    RealmList<AffordabilityUserCalOwnersRealm> usersList = ((com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) newObject).realmGet$users();
    // A null users list on newObject produces an empty managed list. The update therefore clears
    // the row's users instead of leaving the old ones in place.
    RealmList<AffordabilityUserCalOwnersRealm> usersManagedCopy = new RealmList<AffordabilityUserCalOwnersRealm>();
    if (usersList != null) {
      for (AffordabilityUserCalOwnersRealm usersItem : usersList) {
        AffordabilityUserCalOwnersRealm cacheusers = (AffordabilityUserCalOwnersRealm) cache.get(usersItem);
        if (cacheusers != null) {
          usersManagedCopy.add(cacheusers);
        } else {
          usersManagedCopy.add(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalOwnersRealm.class), usersItem, true, cache, flags));
        }
      }
    }
    // The list is queued in the builder with the scalar columns, so it is replaced in the same
    // write as the other fields.
    builder.addObjectList(columnInfo.usersColKey, usersManagedCopy);

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Builds or updates a managed object from a JSONObject. Only keys present in the JSON are
   * applied, and absent keys keep the row's current or default value.
   */
  @SuppressWarnings("cast")
  public static AffordabilityUserCalRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // With "users" excluded, the object is created without its default list. The list from the
    // JSON is applied once, at the end of this method.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("users")) {
      excludeFields.add("users");
    }
    AffordabilityUserCalRealm obj = null;
    if (update) {
      Table table = realm.getTable(AffordabilityUserCalRealm.class);
      AffordabilityUserCalRealmColumnInfo columnInfo = (AffordabilityUserCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityUserCalRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // org.json's isNull is true for a missing key as well as for an explicit null. With update
      // set and no "uid" key, the search looks for the row whose uid is null.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AffordabilityUserCalRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A new object needs "uid" to be present. An explicit JSON null is accepted and creates a
      // row with a null primary key.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        obj = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy) realm.createObjectInternal(AffordabilityUserCalRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy) realm.createObjectInternal(AffordabilityUserCalRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) obj;
    // An explicit null for a required field throws IllegalArgumentException. By that point the
    // object exists and the fields before it have already been written.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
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
    if (json.has("deleted")) {
      if (json.isNull("deleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
      } else {
        objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
      }
    }
    // user_id and name are nullable, so a JSON null clears them instead of throwing.
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        objProxy.realmSet$user_id(null);
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("buyingType")) {
      if (json.isNull("buyingType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'buyingType' to null.");
      } else {
        objProxy.realmSet$buyingType((int) json.getInt("buyingType"));
      }
    }
    if (json.has("isFirstTimeBuyer")) {
      if (json.isNull("isFirstTimeBuyer")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isFirstTimeBuyer' to null.");
      } else {
        objProxy.realmSet$isFirstTimeBuyer((boolean) json.getBoolean("isFirstTimeBuyer"));
      }
    }
    if (json.has("isTakingSecondLoan")) {
      if (json.isNull("isTakingSecondLoan")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isTakingSecondLoan' to null.");
      } else {
        objProxy.realmSet$isTakingSecondLoan((boolean) json.getBoolean("isTakingSecondLoan"));
      }
    }
    if (json.has("flag")) {
      if (json.isNull("flag")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
      } else {
        objProxy.realmSet$flag((int) json.getInt("flag"));
      }
    }
    if (json.has("maxLoanAmount")) {
      if (json.isNull("maxLoanAmount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanAmount' to null.");
      } else {
        objProxy.realmSet$maxLoanAmount((double) json.getDouble("maxLoanAmount"));
      }
    }
    if (json.has("maxLoanTenureYears")) {
      if (json.isNull("maxLoanTenureYears")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanTenureYears' to null.");
      } else {
        objProxy.realmSet$maxLoanTenureYears((int) json.getInt("maxLoanTenureYears"));
      }
    }
    // Nested owners are created or updated with the same update flag. The row's list is then
    // replaced as a whole by realmSet$users.
    if (json.has("users")) {
      if (json.isNull("users")) {
        objProxy.realmSet$users(null);
      } else {
        RealmList<AffordabilityUserCalOwnersRealm> usersItems = new RealmList<AffordabilityUserCalOwnersRealm>();
        JSONArray array = json.getJSONArray("users");
        for (int i = 0; i < array.length(); i++) {
          usersItems.add(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$users(usersItems);
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged instance, then upserts it with
   * copyToRealmOrUpdate. An existing row with the same uid is therefore updated, whatever the
   * caller wants.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static AffordabilityUserCalRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final AffordabilityUserCalRealm obj = new AffordabilityUserCalRealm();
    final com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        // A JSON null uid is stored as null, and it still counts as the key being present.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // skipValue consumes the null token before the exception is thrown, so the reader is
          // positioned just past it.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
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
      } else if (name.equals("deleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$deleted((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
        }
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$user_id(null);
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("buyingType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$buyingType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'buyingType' to null.");
        }
      } else if (name.equals("isFirstTimeBuyer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isFirstTimeBuyer((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isFirstTimeBuyer' to null.");
        }
      } else if (name.equals("isTakingSecondLoan")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isTakingSecondLoan((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isTakingSecondLoan' to null.");
        }
      } else if (name.equals("flag")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flag((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
        }
      } else if (name.equals("maxLoanAmount")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$maxLoanAmount((double) reader.nextDouble());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanAmount' to null.");
        }
      } else if (name.equals("maxLoanTenureYears")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$maxLoanTenureYears((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanTenureYears' to null.");
        }
      } else if (name.equals("users")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$users(null);
        } else {
          // A fresh list replaces any earlier value. Owners read from the array are then appended
          // by reading that list back through realmGet$users.
          objProxy.realmSet$users(new RealmList<AffordabilityUserCalOwnersRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            AffordabilityUserCalOwnersRealm item = com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$users().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unknown keys are skipped along with their whole value, including nested objects or
        // arrays.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The key check runs only after the whole object has been read, so "uid" may appear in any
    // position within the JSON object.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid proxy returns a fixed marker, so no accessor below runs against a row that can no
    // longer be read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AffordabilityUserCalRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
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
    stringBuilder.append("{deleted:");
    stringBuilder.append(realmGet$deleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{buyingType:");
    stringBuilder.append(realmGet$buyingType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isFirstTimeBuyer:");
    stringBuilder.append(realmGet$isFirstTimeBuyer());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isTakingSecondLoan:");
    stringBuilder.append(realmGet$isTakingSecondLoan());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flag:");
    stringBuilder.append(realmGet$flag());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxLoanAmount:");
    stringBuilder.append(realmGet$maxLoanAmount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxLoanTenureYears:");
    stringBuilder.append(realmGet$maxLoanTenureYears());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{users:");
    // Linked owners are shown only as a count. For example, three owners print as
    // "{users:RealmList<AffordabilityUserCalOwnersRealm>[3]}".
    stringBuilder.append("RealmList<AffordabilityUserCalOwnersRealm>[" + realmGet$users().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Returns the state that realm$injectObjectContext set up. Helpers in this file read the realm
    // and row of other proxies through this method.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash is built only from the Realm path, the table name and the object key. Two proxies
    // of the same row therefore hash alike, even across frozen states and versions, which keeps it
    // consistent with equals.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int. A key of 5 adds 5, while a key of 4294967296 gives
    // 4294967296 ^ 1 and narrows to 1.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Proxies are equal only when they share the proxy class, Realm path, frozen state, snapshot
    // version, table name and object key.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy other = (com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Two proxies of the same row taken at different snapshot versions compare unequal, even
    // though their hash codes match.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Object keys are compared last, after the Realm and table checks have confirmed the keys
    // belong to the same table.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
