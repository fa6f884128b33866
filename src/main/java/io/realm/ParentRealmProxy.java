/*
 * Backs a Parent object with one row of the class_Parent table, reading and writing each field
 * through the column indexes held in ParentColumnInfo. realm$injectObjectContext must run before
 * the constructor body: it takes the realm, row, column info, default-value flag and excluded
 * fields from the thread's object context. Until construction finishes, setters take a separate
 * path that writes field defaults only when the context accepts them. validateTable checks the
 * stored table against the four expected columns and the ParentId primary key, and returns the
 * column info. copyOrUpdate, copy and update move an unmanaged Parent into the realm keyed by
 * ParentId, with a cache of already made objects; createDetachedCopy copies the other way, into an
 * unmanaged Parent.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braletro.mmit.com.formulary.model.Parent;

@SuppressWarnings("all")
public class ParentRealmProxy extends Parent
    implements RealmObjectProxy, ParentRealmProxyInterface {

    /**
     * Column index of each field of Parent, looked up by name in the stored table.
     */
    static final class ParentColumnInfo extends ColumnInfo {

        /**
         * The constructor fills these indexes by looking up each field's column by name, and copy
         * keeps them in step between instances.
         */
        long NameIndex;
        long ParentIdIndex;
        long ParentTypeIdIndex;
        long ShortNameIndex;

        /**
         * super(4) matches the four columns added below; each index is resolved against the table
         * that is passed in.
         */
        ParentColumnInfo(SharedRealm sharedRealm, Table table) {
            super(4);
            this.NameIndex = addColumnDetails(table, "Name", RealmFieldType.STRING);
            this.ParentIdIndex = addColumnDetails(table, "ParentId", RealmFieldType.INTEGER);
            this.ParentTypeIdIndex = addColumnDetails(table, "ParentTypeId", RealmFieldType.INTEGER);
            this.ShortNameIndex = addColumnDetails(table, "ShortName", RealmFieldType.STRING);
        }

        /**
         * The copy constructor passes mutable to the base class and then takes all four indexes
         * from src.
         */
        ParentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParentColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ParentColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParentColumnInfo src = (ParentColumnInfo) rawSrc;
            final ParentColumnInfo dst = (ParentColumnInfo) rawDst;
            dst.NameIndex = src.NameIndex;
            dst.ParentIdIndex = src.ParentIdIndex;
            dst.ParentTypeIdIndex = src.ParentTypeIdIndex;
            dst.ShortNameIndex = src.ShortNameIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext sets them; every getter and setter
     * dereferences them.
     */
    private ParentColumnInfo columnInfo;
    private ProxyState<Parent> proxyState;
    /**
     * The names are in the same order as the columns in ParentColumnInfo and the properties in the
     * schema. The list is wrapped as unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("Name");
        fieldNames.add("ParentId");
        fieldNames.add("ParentTypeId");
        fieldNames.add("ShortName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is set by realm$injectObjectContext, which Parent's constructor calls first.
     */
    ParentRealmProxy() {
        // From this point on, setters write straight to the row after a validity check, instead of
        // going through the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if proxyState is already set, so it runs only once per instance. It reads
     * the thread-local context, which the caller must fill beforehand, as copyOrUpdate does with
     * objectContext.set before calling new ParentRealmProxy().
     */
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Parent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$Name() {
        // The validity check runs before every read, so the row is not touched once the realm can
        // no longer be used.
        proxyState.getRealm$realm().checkIfValid();
        // This can return null, because Name is a nullable column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    public void realmSet$Name(String value) {
        // Once construction is over, a null value clears the column with setNull, and any other
        // value is written as given.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.NameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
            return;
        }
        // During construction the value comes from a field initializer. It is written only if the
        // context accepts defaults; otherwise it is dropped and the row keeps its stored value.
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            // The write goes through the table with the row's index, and the trailing true marks
            // it as a default value.
            row.getTable().setNull(columnInfo.NameIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.NameIndex, row.getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$ParentId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; the int cast keeps only its low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ParentIdIndex);
    }

    /**
     * ParentId is the primary key: it is given when the row is created and cannot change after.
     */
    public void realmSet$ParentId(int value) {
        // During construction the call does nothing, because the key was already written when
        // createObjectInternal made the row.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'ParentId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$ParentTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ParentTypeIdIndex);
    }

    /**
     * This follows the same two paths as realmSet$Name, but has no null branch because the field
     * is a primitive int.
     */
    public void realmSet$ParentTypeId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ParentTypeIdIndex, value);
            return;
        }
        // If the context does not accept defaults, the initializer's value is dropped during
        // construction.
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        final Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.ParentTypeIdIndex, row.getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$ShortName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ShortNameIndex);
    }

    public void realmSet$ShortName(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ShortNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.ShortNameIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.ShortNameIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.ShortNameIndex, row.getIndex(), value, true);
    }

    /**
     * ParentId is the primary key, indexed and required; the strings are nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Parent");
        // The three flags after the type are primary key, indexed and required. Only ParentId has
        // all three set to true.
        builder.addProperty("Name", RealmFieldType.STRING, false, false, false);
        builder.addProperty("ParentId", RealmFieldType.INTEGER, true, true, true);
        // ParentTypeId is required but not indexed, which matches the non-nullable check in
        // validateTable.
        builder.addProperty("ParentTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("ShortName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * The schema is built once, when the class loads, and the same instance is returned on every
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The checks run in order: the table exists, the column count, the primary key, and then, for
     * each field, that it is present, its type and whether it is nullable, plus a search index for
     * ParentId. The first failure throws RealmMigrationNeededException with the realm's path. For
     * example, five columns with allowExtraColumns true only logs a debug line and goes on, while
     * three columns always throws.
     */
    public static ParentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Parent")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Parent' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Parent");
        final long columnCount = table.getColumnCount();
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Every column is mapped, including any extra columns, so each field can be looked up by
        // name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the key check, because that check compares the table's
        // key column with ParentIdIndex.
        final ParentColumnInfo columnInfo = new ParentColumnInfo(sharedRealm, table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'ParentId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // When a key exists but sits on another column, the message names that column.
            if (table.getPrimaryKey() != columnInfo.ParentIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field ParentId");
            }
        }

        if (!columnTypes.containsKey("Name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
        }
        // Both string fields must be stored as nullable columns; a non-nullable column fails here.
        if (!table.isColumnNullable(columnInfo.NameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ParentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ParentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ParentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ParentId' in existing Realm file.");
        }
        // The int fields must be stored as non-nullable columns.
        if (table.isColumnNullable(columnInfo.ParentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ParentId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ParentId' or migrate using RealmObjectSchema.setNullable().");
        }
        // ParentId must carry a search index, matching the indexed flag in the expected schema.
        if (!table.hasSearchIndex(table.getColumnIndex("ParentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'ParentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ParentTypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ParentTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ParentTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ParentTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ParentTypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ParentTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ParentTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ShortName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ShortName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ShortName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ShortName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ShortNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ShortName' is required. Either set @Required to field 'ShortName' or migrate using RealmObjectSchema.setNullable().");
        }
        // The proxies built for this realm read and write through the indexes returned here.
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a stored Parent of the same ParentId is overwritten; otherwise, or when
     * none is stored, a new row is made.
     */
    public static Parent copyOrUpdate(Realm realm, Parent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a realm on another thread is rejected with
        // IllegalArgumentException.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same path is returned as it is, without
        // being copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // On a cache hit, the managed object already made for this source object is returned, so
        // the source yields only one row per call tree.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Parent) cachedRealmObject;
        }
        Parent realmObject = null;
        // canUpdate starts as the update flag and drops to false when no stored row has the key.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Parent.class);
            long pkColumnIndex = table.getPrimaryKey();
            // For example, with update true and ParentId 7 stored at row 3, a proxy is bound to
            // row 3 and update overwrites its fields. If no row holds 7, copy creates a new row
            // with key 7.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ParentRealmProxyInterface) object).realmGet$ParentId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set so that the proxy constructor's realm$injectObjectContext
                    // binds to this row. acceptDefault is false, so field initializers cannot
                    // overwrite stored values. The finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Parent.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ParentRealmProxy();
                    // The proxy is cached before update runs, so the same source object resolves
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Parent copy(Realm realm, Parent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit returns the managed object already made for this source object, and no
        // second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Parent) cachedRealmObject;
        }
        // The key is given at creation; the other fields are copied after.
        Parent realmObject = realm.createObjectInternal(Parent.class, ((ParentRealmProxyInterface) newObject).realmGet$ParentId(), false, Collections.<String>emptyList());
        // The new object is cached before its fields are copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ParentRealmProxyInterface) realmObject).realmSet$Name(((ParentRealmProxyInterface) newObject).realmGet$Name());
        ((ParentRealmProxyInterface) realmObject).realmSet$ParentTypeId(((ParentRealmProxyInterface) newObject).realmGet$ParentTypeId());
        ((ParentRealmProxyInterface) realmObject).realmSet$ShortName(((ParentRealmProxyInterface) newObject).realmGet$ShortName());
        // ParentId is not copied by a setter here, because it was already set at creation.
        return realmObject;
    }

    public static Parent createDetachedCopy(Parent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null object, or a depth past maxDepth, gives null. For example, with maxDepth 0 a call
        // at depth 0 copies the object, while depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Parent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Parent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as it is. One cached deeper
            // is refilled and its minDepth lowered; for example, minDepth 2 met at depth 1 is
            // refilled and becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Parent) cachedObject.object;
            }
            unmanagedObject = (Parent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ParentRealmProxyInterface) unmanagedObject).realmSet$Name(((ParentRealmProxyInterface) realmObject).realmGet$Name());
        ((ParentRealmProxyInterface) unmanagedObject).realmSet$ParentId(((ParentRealmProxyInterface) realmObject).realmGet$ParentId());
        ((ParentRealmProxyInterface) unmanagedObject).realmSet$ParentTypeId(((ParentRealmProxyInterface) realmObject).realmGet$ParentTypeId());
        ((ParentRealmProxyInterface) unmanagedObject).realmSet$ShortName(((ParentRealmProxyInterface) realmObject).realmGet$ShortName());
        return unmanagedObject;
    }

    /**
     * Overwrites every field but the key, nulls included.
     */
    static Parent update(Realm realm, Parent realmObject, Parent newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ParentRealmProxyInterface) realmObject).realmSet$Name(((ParentRealmProxyInterface) newObject).realmGet$Name());
        ((ParentRealmProxyInterface) realmObject).realmSet$ParentTypeId(((ParentRealmProxyInterface) newObject).realmGet$ParentTypeId());
        ((ParentRealmProxyInterface) realmObject).realmSet$ShortName(((ParentRealmProxyInterface) newObject).realmGet$ShortName());
        // The returned object is the managed realmObject that was passed in, not newObject.
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.isValid is false, this returns early and reads no field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like this: Parent =
        // proxy[{Name:A},{ParentId:1},{ParentTypeId:2},{ShortName:null}].
        StringBuilder stringBuilder = new StringBuilder("Parent = proxy[");
        stringBuilder.append("{Name:").append(realmGet$Name() != null ? realmGet$Name() : "null").append("}").append(",");
        stringBuilder.append("{ParentId:").append(realmGet$ParentId()).append("}").append(",");
        stringBuilder.append("{ParentTypeId:").append(realmGet$ParentTypeId()).append("}").append(",");
        stringBuilder.append("{ShortName:").append(realmGet$ShortName() != null ? realmGet$ShortName() : "null").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row (path, table name, row index), as equals compares.
     */
    @Override
    public int hashCode() {
        // The hash is built from the realm path, table name and row index, which are the same
        // values equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the long row index into an int by XOR-ing its high 32 bits into its low 32
        // bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ParentRealmProxy can be equal; an unmanaged Parent or a subclass never is.
        if (o == null || getClass() != o.getClass()) return false;

        ParentRealmProxy aParent = (ParentRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParent.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aParent.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxies for the same row of the same table in the same file are equal.
        if (proxyState.getRow$realm().getIndex() != aParent.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // The table name is the class name with a class_ prefix, the same name validateTable looks
        // up.
        return "class_Parent";
    }
}
