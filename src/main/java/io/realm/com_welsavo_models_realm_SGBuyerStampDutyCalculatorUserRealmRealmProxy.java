/*
 * Binds the SGBuyerStampDutyCalculatorUserRealm model to a Realm table with five columns: two
 * required integers (calculator_id, existingPropertyCount) and three nullable strings.
 * SGBuyerStampDutyCalculatorUserRealmColumnInfo resolves column keys from the schema once. Each
 * proxy holds those keys plus a ProxyState naming its Realm and Row, so the realmGet$/realmSet$
 * accessors read and write the database rather than Java fields. The static helpers move data both
 * ways: copy and insert turn plain objects into rows, createDetachedCopy turns a row back into a
 * plain object, and the JSON methods build rows from a JSONObject or a stream. newProxyInstance
 * creates proxies by filling the thread's object context before construction and clearing it
 * afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass of the model that swaps field storage for row access. A proxy is bound to one Row of
 * one Realm, and equals and hashCode identify it by Realm path, table name and object key.
 */
public class com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy extends SGBuyerStampDutyCalculatorUserRealm
    implements RealmObjectProxy, com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface {

  /**
   * Passed as the alias argument to each schema entry built below.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    /**
     * Table name in the schema. The same literal is used when looking up column keys and when
     * building the expected schema, so all three must change together.
     */
    public static final String INTERNAL_CLASS_NAME = "SGBuyerStampDutyCalculatorUserRealm";
  }

  /**
   * Built once when the class loads and shared by all callers; getExpectedObjectSchemaInfo hands
   * out this single instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the numeric column key for each persisted field, looked up by name from the live schema,
   * so accessors never search by name at runtime.
   */
  public static final class SGBuyerStampDutyCalculatorUserRealmColumnInfo extends ColumnInfo {
    long calculator_idColKey;
    long calculator_uidColKey;
    long nationalityColKey;
    long existingPropertyCountColKey;
    long nameColKey;

    /**
     * super(5) reserves room for the five columns. Each addColumnDetails call maps a Java field
     * name to a column name (identical here) and returns the key kept in the matching field.
     */
    SGBuyerStampDutyCalculatorUserRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SGBuyerStampDutyCalculatorUserRealm");
      this.calculator_idColKey = addColumnDetails("calculator_id", "calculator_id", objectSchemaInfo);
      this.calculator_uidColKey = addColumnDetails("calculator_uid", "calculator_uid", objectSchemaInfo);
      this.nationalityColKey = addColumnDetails("nationality", "nationality", objectSchemaInfo);
      this.existingPropertyCountColKey = addColumnDetails("existingPropertyCount", "existingPropertyCount", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). The parent handles the mutable flag, and copy(src,
     * this) transfers the five keys.
     */
    SGBuyerStampDutyCalculatorUserRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new SGBuyerStampDutyCalculatorUserRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SGBuyerStampDutyCalculatorUserRealmColumnInfo src = (SGBuyerStampDutyCalculatorUserRealmColumnInfo) rawSrc;
      final SGBuyerStampDutyCalculatorUserRealmColumnInfo dst = (SGBuyerStampDutyCalculatorUserRealmColumnInfo) rawDst;
      dst.calculator_idColKey = src.calculator_idColKey;
      dst.calculator_uidColKey = src.calculator_uidColKey;
      dst.nationalityColKey = src.nationalityColKey;
      dst.existingPropertyCountColKey = src.existingPropertyCountColKey;
      dst.nameColKey = src.nameColKey;
    }
  }

  /**
   * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
   * dereferences them without a check.
   */
  private SGBuyerStampDutyCalculatorUserRealmColumnInfo columnInfo;
  private ProxyState<SGBuyerStampDutyCalculatorUserRealm> proxyState;

  /**
   * proxyState must already exist when this body runs. realm$injectObjectContext builds it from
   * the thread's object context, which newProxyInstance fills before calling this constructor.
   * Marking construction finished switches the setters from default-value handling to normal
   * writes.
   */
  com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (SGBuyerStampDutyCalculatorUserRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<SGBuyerStampDutyCalculatorUserRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$calculator_id() {
    // checkIfValid fails before the row is touched if the Realm is no longer usable. The column
    // stores a long; values written by this class come from an int, so the cast keeps them intact.
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.calculator_idColKey);
  }

  @Override
  public void realmSet$calculator_id(int value) {
    // While the object is still being built, a setter call stands for a field initializer. It is
    // dropped unless default values are accepted; otherwise it is written straight to the table,
    // with the final true argument as the default flag.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.calculator_idColKey, row.getObjectKey(), value, true);
      return;
    }

    // After construction, writes go through the Row, after the same validity check the getters
    // use.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.calculator_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$calculator_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.calculator_uidColKey);
  }

  @Override
  public void realmSet$calculator_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // calculator_uid is a nullable column, so null becomes an explicit setNull rather than a
      // string write.
      if (value == null) {
        row.getTable().setNull(columnInfo.calculator_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.calculator_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Same null handling as in the construction branch, but through the Row instead of the Table.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.calculator_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.calculator_uidColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$nationality() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nationalityColKey);
  }

  @Override
  public void realmSet$nationality(String value) {
    // Mirrors realmSet$calculator_uid: default-value handling during construction, then a validity
    // check and a null-aware write to the nationality column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nationalityColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nationalityColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nationalityColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nationalityColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$existingPropertyCount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.existingPropertyCountColKey);
  }

  @Override
  public void realmSet$existingPropertyCount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.existingPropertyCountColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.existingPropertyCountColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameColKey);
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

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The counts 5 and 0 leave room for five persisted properties and no computed ones, matching
    // the five calls below. The two integer columns are REQUIRED because their Java type is int
    // and cannot hold null. The three strings are optional, which is why their setters accept null
    // and the JSON readers throw only for the integers.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SGBuyerStampDutyCalculatorUserRealm", false, 5, 0);
    builder.addPersistedProperty(NO_ALIAS, "calculator_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "calculator_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "nationality", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "existingPropertyCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a fresh key set by resolving every column by name in the given schema.
   */
  public static SGBuyerStampDutyCalculatorUserRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SGBuyerStampDutyCalculatorUserRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Puts the realm, row, column info, acceptDefaultValue=false and an empty excluded-field list
   * into the thread-local context. It then constructs the proxy, whose injection reads them, and
   * clears the context so a later construction cannot pick up this row. Because default values are
   * rejected, initializer setter calls during construction leave the existing row untouched.
   */
  static com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorUserRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy obj = new com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static SGBuyerStampDutyCalculatorUserRealm copyOrUpdate(Realm realm, SGBuyerStampDutyCalculatorUserRealmColumnInfo columnInfo, SGBuyerStampDutyCalculatorUserRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live managed object (not frozen, with a Realm) is checked first. One from another thread
    // is rejected with IllegalArgumentException, and one already in a Realm at the same path is
    // returned unchanged with no copy. Frozen objects and objects from another path fall through
    // to copying.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps source objects to the proxies already made in this operation, so a source
    // copied twice yields one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SGBuyerStampDutyCalculatorUserRealm) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static SGBuyerStampDutyCalculatorUserRealm copy(Realm realm, SGBuyerStampDutyCalculatorUserRealmColumnInfo columnInfo, SGBuyerStampDutyCalculatorUserRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Checked again here because copy is public and can be called directly, without going through
    // copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SGBuyerStampDutyCalculatorUserRealm) cachedRealmObject;
    }

    // Values are gathered in an OsObjectBuilder and written as one new row by createNewObject,
    // with flags handed to the builder. Each getter goes through the model interface, so this
    // works for plain objects and for proxies alike.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SGBuyerStampDutyCalculatorUserRealm.class), flags);
    builder.addInteger(columnInfo.calculator_idColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) newObject).realmGet$calculator_id());
    builder.addString(columnInfo.calculator_uidColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) newObject).realmGet$calculator_uid());
    builder.addString(columnInfo.nationalityColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) newObject).realmGet$nationality());
    builder.addInteger(columnInfo.existingPropertyCountColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) newObject).realmGet$existingPropertyCount());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) newObject).realmGet$name());

    // The new row is wrapped in a proxy and cached against the source before returning, so later
    // references to the same source in this operation reuse it.
    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  public static long insert(Realm realm, SGBuyerStampDutyCalculatorUserRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by a Realm at the same path is not copied; its existing object key
    // is returned. Unlike copyOrUpdate, there is no thread comparison here.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(SGBuyerStampDutyCalculatorUserRealm.class);
    long tableNativePtr = table.getNativePtr();
    SGBuyerStampDutyCalculatorUserRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorUserRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorUserRealm.class);
    // The row is created and the cache entry made before any value is written. The key stored in
    // the cache is also the return value.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    // Required integer, written unconditionally. The final false marks the write as not a default
    // value.
    Table.nativeSetLong(tableNativePtr, columnInfo.calculator_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$calculator_id(), false);
    String calculator_uidValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$calculator_uid();
    // A null string is skipped, leaving whatever the new row holds in that column; insertOrUpdate
    // writes an explicit null instead.
    if (calculator_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, calculator_uidValue, false);
    }
    String nationalityValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$nationality();
    if (nationalityValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalityColKey, rowIndex, nationalityValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.existingPropertyCountColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$existingPropertyCount(), false);
    String nameValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so a duplicate in the iterator, or one inserted
   * earlier in the same batch, gets a single row. Each element is cast to this model type, so a
   * mixed iterator throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      SGBuyerStampDutyCalculatorUserRealm object = (SGBuyerStampDutyCalculatorUserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * There is no primary key to match against, so apart from the same-Realm shortcut this creates a
   * new row just as insert does. The difference is that null strings are written as explicit
   * nulls.
   */
  public static long insertOrUpdate(Realm realm, SGBuyerStampDutyCalculatorUserRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(SGBuyerStampDutyCalculatorUserRealm.class);
    long tableNativePtr = table.getNativePtr();
    SGBuyerStampDutyCalculatorUserRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorUserRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorUserRealm.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.calculator_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$calculator_id(), false);
    String calculator_uidValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$calculator_uid();
    if (calculator_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, calculator_uidValue, false);
    } else {
      // An explicit null means the column's value does not depend on what a new row starts with.
      Table.nativeSetNull(tableNativePtr, columnInfo.calculator_uidColKey, rowIndex, false);
    }
    String nationalityValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$nationality();
    if (nationalityValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalityColKey, rowIndex, nationalityValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nationalityColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.existingPropertyCountColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$existingPropertyCount(), false);
    String nameValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form, with the same cache-based skipping as insert(Realm, Iterator, Map).
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      SGBuyerStampDutyCalculatorUserRealm object = (SGBuyerStampDutyCalculatorUserRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Returns null when the depth limit is passed or the input is null. Example: with maxDepth 0, a
   * call at depth 0 copies the fields, while a call at depth 1 returns null.
   */
  public static SGBuyerStampDutyCalculatorUserRealm createDetachedCopy(SGBuyerStampDutyCalculatorUserRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SGBuyerStampDutyCalculatorUserRealm unmanagedObject;
    // On the first visit, a new plain object is cached together with the depth at which it was
    // reached.
    if (cachedObject == null) {
      unmanagedObject = new SGBuyerStampDutyCalculatorUserRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: an object cached at minDepth 2 and met again at depth 2 or 3 is returned as is.
        // Met at depth 1, it is refilled and minDepth drops to 1.
        return (SGBuyerStampDutyCalculatorUserRealm) cachedObject.object;
      }
      unmanagedObject = (SGBuyerStampDutyCalculatorUserRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Fields are read from the managed source and set on the plain object through the shared
    // interface. This model has no links, so nothing recurses to currentDepth + 1.
    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$calculator_id(realmSource.realmGet$calculator_id());
    unmanagedCopy.realmSet$calculator_uid(realmSource.realmGet$calculator_uid());
    unmanagedCopy.realmSet$nationality(realmSource.realmGet$nationality());
    unmanagedCopy.realmSet$existingPropertyCount(realmSource.realmGet$existingPropertyCount());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());

    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  public static SGBuyerStampDutyCalculatorUserRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // No fields are excluded, and createObjectInternal is called with true so default values are
    // accepted. The row therefore exists before any JSON key is read, and keys missing from the
    // JSON leave what the row got at creation.
    final List<String> excludeFields = Collections.<String>emptyList();
    SGBuyerStampDutyCalculatorUserRealm obj = null;
    obj = realm.createObjectInternal(SGBuyerStampDutyCalculatorUserRealm.class, true, excludeFields);

    final com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) obj;
    // An absent key is ignored, a JSON null on a required integer throws IllegalArgumentException,
    // and a null on a string column stores null. Example: {calculator_id: 7, name: null} sets
    // calculator_id to 7 and name to null and leaves the other three columns untouched.
    if (json.has("calculator_id")) {
      if (json.isNull("calculator_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'calculator_id' to null.");
      } else {
        // org.json's getInt coerces numeric values and throws JSONException when the value cannot
        // be read as a number.
        objProxy.realmSet$calculator_id((int) json.getInt("calculator_id"));
      }
    }
    if (json.has("calculator_uid")) {
      if (json.isNull("calculator_uid")) {
        objProxy.realmSet$calculator_uid(null);
      } else {
        objProxy.realmSet$calculator_uid((String) json.getString("calculator_uid"));
      }
    }
    if (json.has("nationality")) {
      if (json.isNull("nationality")) {
        objProxy.realmSet$nationality(null);
      } else {
        objProxy.realmSet$nationality((String) json.getString("nationality"));
      }
    }
    if (json.has("existingPropertyCount")) {
      if (json.isNull("existingPropertyCount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'existingPropertyCount' to null.");
      } else {
        objProxy.realmSet$existingPropertyCount((int) json.getInt("existingPropertyCount"));
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static SGBuyerStampDutyCalculatorUserRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The stream is parsed into a plain object first and copied into the Realm only after the
    // whole JSON object has been read, so a failure while reading creates no row.
    final SGBuyerStampDutyCalculatorUserRealm obj = new SGBuyerStampDutyCalculatorUserRealm();
    final com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The empty if (false) branch lets every real field share the same else-if form.
      if (false) {
      } else if (name.equals("calculator_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$calculator_id((int) reader.nextInt());
        } else {
          // The null token is consumed before throwing. The exception still ends parsing, and
          // copyToRealm is never reached.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'calculator_id' to null.");
        }
      } else if (name.equals("calculator_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$calculator_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$calculator_uid(null);
        }
      } else if (name.equals("nationality")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nationality((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nationality(null);
        }
      } else if (name.equals("existingPropertyCount")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$existingPropertyCount((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'existingPropertyCount' to null.");
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else {
        // An unknown key is skipped along with its whole value, nested objects included, so extra
        // JSON fields do not break parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    return realm.copyToRealm(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object, such as one deleted or from a closed Realm, prints a fixed text instead
    // of reading columns.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: SGBuyerStampDutyCalculatorUserRealm =
    // proxy[{calculator_id:7},{calculator_uid:null},{nationality:null},{existingPropertyCount:2},{name:null}].
    StringBuilder stringBuilder = new StringBuilder("SGBuyerStampDutyCalculatorUserRealm = proxy[");
    stringBuilder.append("{calculator_id:");
    stringBuilder.append(realmGet$calculator_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{calculator_uid:");
    stringBuilder.append(realmGet$calculator_uid() != null ? realmGet$calculator_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nationality:");
    stringBuilder.append(realmGet$nationality() != null ? realmGet$nationality() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{existingPropertyCount:");
    stringBuilder.append(realmGet$existingPropertyCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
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
    // The hash uses only the Realm path, table name and object key. These are the same values
    // equals checks, apart from frozen state and version, so equal proxies always hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    // Starts at 17 and multiplies by 31 before adding each part. With all parts 0 the result would
    // be 17 * 31 * 31 * 31 = 506447.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits. Example: objKey 4294967297 gives 4294967297 ^ 1 =
    // 4294967296, whose low 32 bits are 0, so it contributes the same 0 as key 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class must match, so a proxy never equals a plain model object or a proxy of
    // another model.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy other = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Two proxies match only if their Realms share the same path, frozen state and version, and
    // they then point to the same table and object key. A frozen snapshot of a row therefore never
    // equals a live proxy of that row.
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
