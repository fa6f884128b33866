/*
 * Binds FormularyNotesPubliclyAvailable objects to rows of a Realm table with one int column and
 * four boolean columns. A nested column-info type maps each field name to a column index, and
 * every getter and setter uses that index to reach the row behind a managed object. Static helpers
 * do four jobs: check the stored table against the expected schema, build objects from JSON, copy
 * or bulk-insert objects into a Realm, and make detached unmanaged copies down to a given depth.
 * proxyState and columnInfo are filled by realm$injectObjectContext, and every accessor
 * dereferences them, so that call has to come before any getter or setter.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import braletro.mmit.com.formulary.model.FormularyNotesPubliclyAvailable;

/**
 * Managed form of the model. Every accessor goes through proxyState to the live row instead of the
 * inherited fields, and equality and hashing follow the row's location rather than its values.
 */
public class FormularyNotesPubliclyAvailableRealmProxy extends FormularyNotesPubliclyAvailable
    implements RealmObjectProxy, FormularyNotesPubliclyAvailableRealmProxyInterface {

    /**
     * Holds the column index of each of the five fields in one Realm's table. Indexes are looked
     * up by name, so they stay correct even if the stored column order differs from the declared
     * field order.
     */
    static final class FormularyNotesPubliclyAvailableColumnInfo extends ColumnInfo {
        /**
         * Index of the int column. The four fields below hold the boolean column indexes in the
         * same naming pattern.
         */
        long FormularyIdIndex;
        long PriorAuthorizationIndex;
        long StepTherapyIndex;
        long QuantityLimitIndex;
        long OtherNotesIndex;

        /**
         * Resolves every index by column name and type against the given table. super(5) sizes the
         * base for exactly five columns, so adding a field means raising this count and adding
         * another addColumnDetails call.
         */
        FormularyNotesPubliclyAvailableColumnInfo(SharedRealm realm, Table table) {
            super(5);
            this.FormularyIdIndex = addColumnDetails(table, "FormularyId", RealmFieldType.INTEGER);
            this.PriorAuthorizationIndex = addColumnDetails(table, "PriorAuthorization", RealmFieldType.BOOLEAN);
            this.StepTherapyIndex = addColumnDetails(table, "StepTherapy", RealmFieldType.BOOLEAN);
            this.QuantityLimitIndex = addColumnDetails(table, "QuantityLimit", RealmFieldType.BOOLEAN);
            this.OtherNotesIndex = addColumnDetails(table, "OtherNotes", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor: the base records the mutable flag, then copy fills in all five indexes
         * from src.
         */
        FormularyNotesPubliclyAvailableColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info with the requested mutability, keeping the concrete
         * subtype.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FormularyNotesPubliclyAvailableColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be of this nested type, or the casts throw ClassCastException. Any
         * index field left out of this list would keep its default value of zero in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FormularyNotesPubliclyAvailableColumnInfo src = (FormularyNotesPubliclyAvailableColumnInfo) rawSrc;
            final FormularyNotesPubliclyAvailableColumnInfo dst = (FormularyNotesPubliclyAvailableColumnInfo) rawDst;
            dst.FormularyIdIndex = src.FormularyIdIndex;
            dst.PriorAuthorizationIndex = src.PriorAuthorizationIndex;
            dst.StepTherapyIndex = src.StepTherapyIndex;
            dst.QuantityLimitIndex = src.QuantityLimitIndex;
            dst.OtherNotesIndex = src.OtherNotesIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Taken from the object context in realm$injectObjectContext. It is null until then, and every
     * accessor reads it.
     */
    private FormularyNotesPubliclyAvailableColumnInfo columnInfo;
    /**
     * Carries the Realm, row, default-value flag and excluded fields for this managed object. Like
     * columnInfo, it is null until injection.
     */
    private ProxyState<FormularyNotesPubliclyAvailable> proxyState;

    /**
     * Marks construction as finished. After this, setters skip the default-value branch and take
     * the checked row write instead.
     */
    FormularyNotesPubliclyAvailableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per instance, because the null check keeps a second call from replacing
     * existing state. Realm, row and column info all come from BaseRealm.objectContext, so that
     * context must describe this object when the method runs.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read once and all five values are taken from the same snapshot.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FormularyNotesPubliclyAvailableColumnInfo) context.getColumnInfo();
        // proxyState is created before any of its setters are called. The setters below would fail
        // on a null state.
        this.proxyState = new ProxyState<FormularyNotesPubliclyAvailable>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if the Realm can no longer be used, so a closed Realm fails here instead
     * of reading the row. The column stores a long that is narrowed to int, so a stored 4294967297
     * would read as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$FormularyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.FormularyIdIndex);
    }

    /**
     * Outside construction, the Realm is validated first, so a write to an unusable Realm throws
     * instead of touching the row.
     */
    @Override
    public void realmSet$FormularyId(int value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written as a default value, and only if defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            // Writes through the Table with the row index passed explicitly. The trailing true
            // flags the value as a default.
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.FormularyIdIndex, row.getIndex(), value, true);
            return;
        }
        // Normal path: validate the Realm, then write the value to the row at the cached column
        // index.
        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.FormularyIdIndex, value);
    }

    /**
     * Reads the prior-authorization flag after the same validity check. Each boolean getter
     * follows this pattern with its own column index.
     */
    @Override
    public boolean realmGet$PriorAuthorization() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.PriorAuthorizationIndex);
    }

    /**
     * Mirrors realmSet$FormularyId for a boolean column, with the same two paths: during
     * construction and after.
     */
    @Override
    public void realmSet$PriorAuthorization(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written as a default value, and only if defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            // The trailing true marks the value as a default, as in the int setter.
            row.getTable().setBoolean(columnInfo.PriorAuthorizationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.PriorAuthorizationIndex, value);
    }

    /**
     * Same read pattern as the other boolean getters, using StepTherapyIndex.
     */
    @Override
    public boolean realmGet$StepTherapy() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.StepTherapyIndex);
    }

    /**
     * Same two-path write as the other setters, targeting the StepTherapy column.
     */
    @Override
    public void realmSet$StepTherapy(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written as a default value, and only if defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.StepTherapyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.StepTherapyIndex, value);
    }

    /**
     * Same read pattern, using QuantityLimitIndex.
     */
    @Override
    public boolean realmGet$QuantityLimit() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.QuantityLimitIndex);
    }

    /**
     * Same two-path write, targeting the QuantityLimit column.
     */
    @Override
    public void realmSet$QuantityLimit(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written as a default value, and only if defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.QuantityLimitIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.QuantityLimitIndex, value);
    }

    /**
     * Same read pattern, using OtherNotesIndex.
     */
    @Override
    public boolean realmGet$OtherNotes() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.OtherNotesIndex);
    }

    /**
     * Same two-path write, targeting the OtherNotes column. A new field would need its own getter
     * and setter written in this pattern.
     */
    @Override
    public void realmSet$OtherNotes(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written as a default value, and only if defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.OtherNotesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.OtherNotesIndex, value);
    }

    /**
     * Declares the five properties in field order. The three flags mark each one as not a primary
     * key, not indexed and required, which matches validateTable rejecting a primary key and any
     * nullable column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormularyNotesPubliclyAvailable");
        builder.addProperty("FormularyId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("PriorAuthorization", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("StepTherapy", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("QuantityLimit", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("OtherNotes", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so all callers share one schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks that the stored table matches this model and returns its column indexes. It throws
     * RealmMigrationNeededException at the first mismatch. The checks run in this order: the table
     * exists, the column count, a name-to-type map of all stored columns, no primary key, and then
     * presence, type and non-nullability for each field.
     */
    public static FormularyNotesPubliclyAvailableColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_FormularyNotesPubliclyAvailable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'FormularyNotesPubliclyAvailable' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_FormularyNotesPubliclyAvailable");
        final long columnCount = table.getColumnCount();
        // With 5 columns the method goes on. With 4 it always throws. With 6 it only logs and
        // continues when allowExtraColumns is true; otherwise it throws.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every stored column name to its type, extra columns included, so the checks below
        // can look up each field by name without relying on position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the per-field checks. isColumnNullable uses them, and each
        // field's presence is confirmed by name just before its index is used.
        final FormularyNotesPubliclyAvailableColumnInfo columnInfo = new FormularyNotesPubliclyAvailableColumnInfo(sharedRealm, table);

        // This model declares no primary key, so a key on the stored table counts as a schema
        // difference.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets three checks in turn: present, stored with the expected type, and not
        // nullable. The first failure ends the method with an exception.
        if (!columnTypes.containsKey("FormularyId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FormularyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FormularyId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'FormularyId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.FormularyIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FormularyId' does support null values in the existing Realm file. Use corresponding boxed type for field 'FormularyId' or migrate using RealmObjectSchema.setNullable().");
        }
        // The same three checks repeat for each boolean field, here and below.
        if (!columnTypes.containsKey("PriorAuthorization")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PriorAuthorization' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PriorAuthorization") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'PriorAuthorization' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.PriorAuthorizationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PriorAuthorization' does support null values in the existing Realm file. Use corresponding boxed type for field 'PriorAuthorization' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("StepTherapy")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StepTherapy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StepTherapy") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'StepTherapy' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.StepTherapyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StepTherapy' does support null values in the existing Realm file. Use corresponding boxed type for field 'StepTherapy' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("QuantityLimit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'QuantityLimit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("QuantityLimit") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'QuantityLimit' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.QuantityLimitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'QuantityLimit' does support null values in the existing Realm file. Use corresponding boxed type for field 'QuantityLimit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("OtherNotes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'OtherNotes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("OtherNotes") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'OtherNotes' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.OtherNotesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'OtherNotes' does support null values in the existing Realm file. Use corresponding boxed type for field 'OtherNotes' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed, so the returned indexes are bound to this
        // table.
        return columnInfo;
    }

    /**
     * Order matches the declared fields. The list cannot be modified by callers.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row first, then sets only the keys present in json. Keys that are
     * absent keep the values the row was created with. Because there is no primary key to match
     * on, each call adds a new row whatever the update flag says. A key with a JSON null throws
     * IllegalArgumentException after the row already exists.
     */
    @SuppressWarnings("cast")
    public static FormularyNotesPubliclyAvailable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument and empty list are passed to object creation: default values are
        // accepted and no field is excluded from them.
        final FormularyNotesPubliclyAvailable obj = realm.createObjectInternal(FormularyNotesPubliclyAvailable.class, true, excludeFields);

        final FormularyNotesPubliclyAvailableRealmProxyInterface objProxy = (FormularyNotesPubliclyAvailableRealmProxyInterface) obj;
        // For example, {"FormularyId": 7} sets 7, {"FormularyId": null} throws, and a missing key
        // leaves the field untouched.
        if (json.has("FormularyId")) {
            if (json.isNull("FormularyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FormularyId' to null.");
            } else {
                objProxy.realmSet$FormularyId((int) json.getInt("FormularyId"));
            }
        }
        // The same present, null or value handling applies to each boolean key below.
        if (json.has("PriorAuthorization")) {
            if (json.isNull("PriorAuthorization")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PriorAuthorization' to null.");
            } else {
                objProxy.realmSet$PriorAuthorization((boolean) json.getBoolean("PriorAuthorization"));
            }
        }
        if (json.has("StepTherapy")) {
            if (json.isNull("StepTherapy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'StepTherapy' to null.");
            } else {
                objProxy.realmSet$StepTherapy((boolean) json.getBoolean("StepTherapy"));
            }
        }
        if (json.has("QuantityLimit")) {
            if (json.isNull("QuantityLimit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'QuantityLimit' to null.");
            } else {
                objProxy.realmSet$QuantityLimit((boolean) json.getBoolean("QuantityLimit"));
            }
        }
        if (json.has("OtherNotes")) {
            if (json.isNull("OtherNotes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'OtherNotes' to null.");
            } else {
                objProxy.realmSet$OtherNotes((boolean) json.getBoolean("OtherNotes"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged instance and copies it into the Realm only after
     * endObject. An exception partway through the stream therefore adds nothing to the Realm.
     * Unlike the JSONObject variant, no row exists until the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static FormularyNotesPubliclyAvailable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final FormularyNotesPubliclyAvailable obj = new FormularyNotesPubliclyAvailable();
        final FormularyNotesPubliclyAvailableRealmProxyInterface objProxy = (FormularyNotesPubliclyAvailableRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Each name is matched exactly and case-sensitively. A name that appears twice calls
            // its setter twice.
            String name = reader.nextName();
            if (name.equals("FormularyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader is positioned past that
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'FormularyId' to null.");
                } else {
                    // nextInt fails if the token cannot be read as an int, for example a string
                    // that is not a number.
                    objProxy.realmSet$FormularyId((int) reader.nextInt());
                }
            } else if (name.equals("PriorAuthorization")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PriorAuthorization' to null.");
                } else {
                    objProxy.realmSet$PriorAuthorization((boolean) reader.nextBoolean());
                }
            } else if (name.equals("StepTherapy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'StepTherapy' to null.");
                } else {
                    objProxy.realmSet$StepTherapy((boolean) reader.nextBoolean());
                }
            } else if (name.equals("QuantityLimit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'QuantityLimit' to null.");
                } else {
                    objProxy.realmSet$QuantityLimit((boolean) reader.nextBoolean());
                }
            } else if (name.equals("OtherNotes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'OtherNotes' to null.");
                } else {
                    objProxy.realmSet$OtherNotes((boolean) reader.nextBoolean());
                }
            } else {
                // Names with no matching field have their whole value skipped, whatever its shape,
                // so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The result is the managed object returned by copyToRealm, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * The order of checks matters. An object from a Realm on another thread is rejected first. One
     * already managed by a Realm at the same path is returned as it is. One already copied in this
     * pass comes from cache. Anything else goes to copy. An object managed by a Realm with a
     * different path on the same thread passes the first two checks and is copied.
     */
    public static FormularyNotesPubliclyAvailable copyOrUpdate(Realm realm, FormularyNotesPubliclyAvailable object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Compares thread ids only. Realm objects are tied to the thread of the Realm
                // instance that manages them.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The same file path means the object already lives in this Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one copy pass, so a source
        // seen twice maps to a single row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (FormularyNotesPubliclyAvailable) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies the five values from newObject. newObject may be
     * managed or unmanaged, because values are read through the accessor interface.
     */
    public static FormularyNotesPubliclyAvailable copy(Realm realm, FormularyNotesPubliclyAvailable newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (FormularyNotesPubliclyAvailable) realmObject;
        } else {
            // rejecting default values
            final FormularyNotesPubliclyAvailable realmObjectSource = newObject;
            final List<String> excludeFields = Collections.<String> emptyList();
            // The false argument and empty list are passed to object creation: default values are
            // refused and nothing is excluded.
            FormularyNotesPubliclyAvailable realmObjectCopy = realm.createObjectInternal(FormularyNotesPubliclyAvailable.class, false, excludeFields);

            // The mapping is stored before the fields are copied, so a later lookup of newObject
            // in the same pass finds this copy.
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

            FormularyNotesPubliclyAvailableRealmProxyInterface realmObjectSourceProxy = (FormularyNotesPubliclyAvailableRealmProxyInterface) realmObjectSource;
            FormularyNotesPubliclyAvailableRealmProxyInterface realmObjectCopyProxy = (FormularyNotesPubliclyAvailableRealmProxyInterface) realmObjectCopy;

            // Fields are copied one at a time through the accessors. A new field must be added
            // here, or copies will keep the row's initial value for it.
            realmObjectCopyProxy.realmSet$FormularyId(realmObjectSourceProxy.realmGet$FormularyId());
            realmObjectCopyProxy.realmSet$PriorAuthorization(realmObjectSourceProxy.realmGet$PriorAuthorization());
            realmObjectCopyProxy.realmSet$StepTherapy(realmObjectSourceProxy.realmGet$StepTherapy());
            realmObjectCopyProxy.realmSet$QuantityLimit(realmObjectSourceProxy.realmGet$QuantityLimit());
            realmObjectCopyProxy.realmSet$OtherNotes(realmObjectSourceProxy.realmGet$OtherNotes());
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object through native table setters, without creating a proxy, and returns its
     * row index. An object already managed by a Realm at this path is not written again; its
     * existing index is returned. cache is written but not read here, so two calls with the same
     * unmanaged object give two rows.
     */
    public static long insert(Realm realm, FormularyNotesPubliclyAvailable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(FormularyNotesPubliclyAvailable.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        FormularyNotesPubliclyAvailableColumnInfo columnInfo = (FormularyNotesPubliclyAvailableColumnInfo) realm.schema.getColumnInfo(FormularyNotesPubliclyAvailable.class);
        long rowIndex = OsObject.createRow(table);
        // The object-to-row mapping is recorded before the writes, so the caller's cache holds the
        // row even if a later write throws.
        cache.put(object, rowIndex);
        // The trailing false marks each value as an explicit write rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$FormularyId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.PriorAuthorizationIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$PriorAuthorization(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.StepTherapyIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$StepTherapy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.QuantityLimitIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$QuantityLimit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.OtherNotesIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$OtherNotes(), false);
        return rowIndex;
    }

    /**
     * Performs the same writes as the single-object insert, but fetches the table, pointer and
     * column info once for the whole batch. Objects already in cache are skipped, so an object
     * listed twice yields one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormularyNotesPubliclyAvailable.class);
        long tableNativePtr = table.getNativePtr();
        FormularyNotesPubliclyAvailableColumnInfo columnInfo = (FormularyNotesPubliclyAvailableColumnInfo) realm.schema.getColumnInfo(FormularyNotesPubliclyAvailable.class);
        FormularyNotesPubliclyAvailable object = null;
        while (objects.hasNext()) {
            object = (FormularyNotesPubliclyAvailable) objects.next();
            // A managed object from this Realm is cached with its existing row index and skipped.
            // It is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each object not seen before gets a fresh row, whose index is cached before its
                // five columns are set.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$FormularyId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.PriorAuthorizationIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$PriorAuthorization(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.StepTherapyIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$StepTherapy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.QuantityLimitIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$QuantityLimit(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.OtherNotesIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$OtherNotes(), false);
            }
        }
    }

    /**
     * Behaves exactly like the single-object insert. The table has no primary key to look up an
     * existing row, so an object not managed by this Realm always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, FormularyNotesPubliclyAvailable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(FormularyNotesPubliclyAvailable.class);
        long tableNativePtr = table.getNativePtr();
        FormularyNotesPubliclyAvailableColumnInfo columnInfo = (FormularyNotesPubliclyAvailableColumnInfo) realm.schema.getColumnInfo(FormularyNotesPubliclyAvailable.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$FormularyId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.PriorAuthorizationIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$PriorAuthorization(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.StepTherapyIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$StepTherapy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.QuantityLimitIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$QuantityLimit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.OtherNotesIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$OtherNotes(), false);
        return rowIndex;
    }

    /**
     * Behaves exactly like the batch insert, for the same reason: with no primary key, nothing is
     * matched, and only cached or already-managed objects are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormularyNotesPubliclyAvailable.class);
        long tableNativePtr = table.getNativePtr();
        FormularyNotesPubliclyAvailableColumnInfo columnInfo = (FormularyNotesPubliclyAvailableColumnInfo) realm.schema.getColumnInfo(FormularyNotesPubliclyAvailable.class);
        FormularyNotesPubliclyAvailable object = null;
        while (objects.hasNext()) {
            object = (FormularyNotesPubliclyAvailable) objects.next();
            // The cache check makes repeated entries in the iterator cost nothing after the first
            // one.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$FormularyId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.PriorAuthorizationIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$PriorAuthorization(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.StepTherapyIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$StepTherapy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.QuantityLimitIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$QuantityLimit(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.OtherNotesIndex, rowIndex, ((FormularyNotesPubliclyAvailableRealmProxyInterface) object).realmGet$OtherNotes(), false);
            }
        }
    }

    /**
     * Builds an unmanaged object holding the five values from realmObject. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth; for example, with maxDepth 0, depth 0
     * copies and depth 1 returns null. The cache maps each source to its copy and the shallowest
     * depth at which it was reached.
     */
    public static FormularyNotesPubliclyAvailable createDetachedCopy(FormularyNotesPubliclyAvailable realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FormularyNotesPubliclyAvailable unmanagedObject;
        // First sighting: a fresh unmanaged object is cached with this depth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new FormularyNotesPubliclyAvailable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FormularyNotesPubliclyAvailable)cachedObject.object;
            }
            unmanagedObject = (FormularyNotesPubliclyAvailable)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        FormularyNotesPubliclyAvailableRealmProxyInterface unmanagedCopy = (FormularyNotesPubliclyAvailableRealmProxyInterface) unmanagedObject;
        FormularyNotesPubliclyAvailableRealmProxyInterface realmSource = (FormularyNotesPubliclyAvailableRealmProxyInterface) realmObject;
        // Values are read through the interface, so a managed source gives the row's values as
        // they are at this moment.
        unmanagedCopy.realmSet$FormularyId(realmSource.realmGet$FormularyId());
        unmanagedCopy.realmSet$PriorAuthorization(realmSource.realmGet$PriorAuthorization());
        unmanagedCopy.realmSet$StepTherapy(realmSource.realmGet$StepTherapy());
        unmanagedCopy.realmSet$QuantityLimit(realmSource.realmGet$QuantityLimit());
        unmanagedCopy.realmSet$OtherNotes(realmSource.realmGet$OtherNotes());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or a Realm that is no longer usable. Otherwise it
     * gives output such as FormularyNotesPubliclyAvailable =
     * proxy[{FormularyId:12},{PriorAuthorization:true},{StepTherapy:false},{QuantityLimit:false},{OtherNotes:true}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first, because the getters below would throw on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FormularyNotesPubliclyAvailable = proxy[");
        stringBuilder.append("{FormularyId:");
        stringBuilder.append(realmGet$FormularyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PriorAuthorization:");
        stringBuilder.append(realmGet$PriorAuthorization());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StepTherapy:");
        stringBuilder.append(realmGet$StepTherapy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{QuantityLimit:");
        stringBuilder.append(realmGet$QuantityLimit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OtherNotes:");
        stringBuilder.append(realmGet$OtherNotes());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so the static helpers here can tell whether an object is managed, and by
     * which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index, matching equals, so two proxies for
     * the same row hash alike. Starting from 17, each part is folded in as 31 * result + part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index to an int by xoring its high and low halves, so index 5 adds 5 and
        // index 4294967296 adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when the other object is of exactly this class and points at the same row index
     * of the same table, in a Realm with the same path. Field values are never compared, so two
     * rows with identical values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FormularyNotesPubliclyAvailableRealmProxy aFormularyNotesPubliclyAvailable = (FormularyNotesPubliclyAvailableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFormularyNotesPubliclyAvailable.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal. The table-name check below
        // uses the same form.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFormularyNotesPubliclyAvailable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table name but a different row index means a different row.
        if (proxyState.getRow$realm().getIndex() != aFormularyNotesPubliclyAvailable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The model name with a class_ prefix. validateTable looks up the same string.
     */
    public static String getTableName() {
        return "class_FormularyNotesPubliclyAvailable";
    }

    /**
     * Set once in the static block below. The unmodifiable wrapper makes any add or remove by a
     * caller throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> listFieldNames = new ArrayList<String>();
        listFieldNames.add("FormularyId");
        listFieldNames.add("PriorAuthorization");
        listFieldNames.add("StepTherapy");
        listFieldNames.add("QuantityLimit");
        listFieldNames.add("OtherNotes");
        FIELD_NAMES = Collections.unmodifiableList(listFieldNames);
    }
}
