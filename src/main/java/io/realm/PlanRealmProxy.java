/*
 * Maps the Plan model onto rows of the Realm table "class_Plan". A proxy bound to one row serves
 * every realmGet$ and realmSet$ accessor from that row, using column indices cached in
 * PlanColumnInfo. Static helpers bring data into the Realm from plain Plan objects (copyOrUpdate,
 * copy, update, insert, insertOrUpdate) or from JSON (createOrUpdateUsingJsonObject,
 * createUsingJsonStream), and turn managed rows back into plain objects (createDetachedCopy).
 * validateTable checks an existing file against the expected 20-column layout before the index
 * cache is used. Each helper that follows the Address link hands it to AddressRealmProxy, sharing
 * one identity cache so each source object is written once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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

import braletro.mmit.com.formulary.model.Address;
import braletro.mmit.com.formulary.model.Plan;

/**
 * Subclass of Plan whose accessors read and write a stored row instead of Java fields. An instance
 * is usable only after realm$injectObjectContext has filled proxyState and columnInfo from the
 * object context. The create paths in this class set that context just before calling the
 * constructor and clear it right after.
 */
@SuppressWarnings("all")
public class PlanRealmProxy extends Plan
    implements RealmObjectProxy, PlanRealmProxyInterface {

    /**
     * Caches the column index of each of the 20 Plan fields in the current table, looked up by
     * name and type. Accessors then address columns by number on every read and write instead of
     * searching by name.
     */
    static final class PlanColumnInfo extends ColumnInfo {

        /**
         * Each field holds a position inside class_Plan, found by name rather than assumed from
         * declaration order. A file whose columns sit in a different order still works, as long as
         * code reads these fields instead of hard-coding positions.
         */
        long PlanIdIndex;
        long NameIndex;
        long MonthIdIndex;
        long NationalIndex;
        long PayerIdIndex;
        long PayerIndex;
        long LivesIndex;
        long ControllerIdIndex;
        long ControllerIndex;
        long FormularyIndex;
        long PBMIdIndex;
        long PBMIndex;
        long PBMTypeIdIndex;
        long PBMTypeIndex;
        long BenefitDesignIdIndex;
        long BenefitDesignIndex;
        long PlanTypeIdIndex;
        long ChannelIdIndex;
        long FormularyIdIndex;
        long AddressIndex;

        /**
         * Fills every index by calling addColumnDetails with the column's name and expected
         * RealmFieldType. validateTable calls this after confirming the table exists, and returns
         * the result as the column info that accessors use.
         */
        PlanColumnInfo(SharedRealm sharedRealm, Table table) {
            // 20 is the number of addColumnDetails calls below. It is also the column count
            // validateTable demands, so a new field must raise all three together.
            super(20);
            this.PlanIdIndex = addColumnDetails(table, "PlanId", RealmFieldType.INTEGER);
            this.NameIndex = addColumnDetails(table, "Name", RealmFieldType.STRING);
            this.MonthIdIndex = addColumnDetails(table, "MonthId", RealmFieldType.INTEGER);
            this.NationalIndex = addColumnDetails(table, "National", RealmFieldType.BOOLEAN);
            this.PayerIdIndex = addColumnDetails(table, "PayerId", RealmFieldType.INTEGER);
            this.PayerIndex = addColumnDetails(table, "Payer", RealmFieldType.STRING);
            this.LivesIndex = addColumnDetails(table, "Lives", RealmFieldType.INTEGER);
            this.ControllerIdIndex = addColumnDetails(table, "ControllerId", RealmFieldType.INTEGER);
            this.ControllerIndex = addColumnDetails(table, "Controller", RealmFieldType.STRING);
            this.FormularyIndex = addColumnDetails(table, "Formulary", RealmFieldType.STRING);
            this.PBMIdIndex = addColumnDetails(table, "PBMId", RealmFieldType.INTEGER);
            this.PBMIndex = addColumnDetails(table, "PBM", RealmFieldType.STRING);
            this.PBMTypeIdIndex = addColumnDetails(table, "PBMTypeId", RealmFieldType.INTEGER);
            this.PBMTypeIndex = addColumnDetails(table, "PBMType", RealmFieldType.STRING);
            this.BenefitDesignIdIndex = addColumnDetails(table, "BenefitDesignId", RealmFieldType.INTEGER);
            this.BenefitDesignIndex = addColumnDetails(table, "BenefitDesign", RealmFieldType.STRING);
            this.PlanTypeIdIndex = addColumnDetails(table, "PlanTypeId", RealmFieldType.INTEGER);
            this.ChannelIdIndex = addColumnDetails(table, "ChannelId", RealmFieldType.INTEGER);
            this.FormularyIdIndex = addColumnDetails(table, "FormularyId", RealmFieldType.INTEGER);
            this.AddressIndex = addColumnDetails(table, "Address", RealmFieldType.OBJECT);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor copies shared state, then
         * copy(src, this) copies the 20 Plan-specific indices, so the new instance matches src
         * field for field.
         */
        PlanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a separate PlanColumnInfo. Changing the copy's indices leaves this instance
            // untouched.
            return new PlanColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume Plan column info on each side; any other ColumnInfo subtype fails
            // here with ClassCastException.
            final PlanColumnInfo src = (PlanColumnInfo) rawSrc;
            final PlanColumnInfo dst = (PlanColumnInfo) rawDst;
            // Every index field must be copied in this list. A field added to the class but left
            // out would keep its default 0 in copies, silently pointing at the table's first
            // column.
            dst.PlanIdIndex = src.PlanIdIndex;
            dst.NameIndex = src.NameIndex;
            dst.MonthIdIndex = src.MonthIdIndex;
            dst.NationalIndex = src.NationalIndex;
            dst.PayerIdIndex = src.PayerIdIndex;
            dst.PayerIndex = src.PayerIndex;
            dst.LivesIndex = src.LivesIndex;
            dst.ControllerIdIndex = src.ControllerIdIndex;
            dst.ControllerIndex = src.ControllerIndex;
            dst.FormularyIndex = src.FormularyIndex;
            dst.PBMIdIndex = src.PBMIdIndex;
            dst.PBMIndex = src.PBMIndex;
            dst.PBMTypeIdIndex = src.PBMTypeIdIndex;
            dst.PBMTypeIndex = src.PBMTypeIndex;
            dst.BenefitDesignIdIndex = src.BenefitDesignIdIndex;
            dst.BenefitDesignIndex = src.BenefitDesignIndex;
            dst.PlanTypeIdIndex = src.PlanTypeIdIndex;
            dst.ChannelIdIndex = src.ChannelIdIndex;
            dst.FormularyIdIndex = src.FormularyIdIndex;
            dst.AddressIndex = src.AddressIndex;
        }
    }

    /**
     * Set only in realm$injectObjectContext and null before it. Every accessor dereferences it, so
     * calling an accessor on an uninjected proxy throws NullPointerException.
     */
    private PlanColumnInfo columnInfo;
    /**
     * Holds the bound Realm and row plus construction-phase flags: under construction, accept
     * default values, and excluded fields. The realmSet$ methods branch on these flags.
     */
    private ProxyState<Plan> proxyState;
    /**
     * Field names in schema order, the same order used by PlanColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("PlanId");
        fieldNames.add("Name");
        fieldNames.add("MonthId");
        fieldNames.add("National");
        fieldNames.add("PayerId");
        fieldNames.add("Payer");
        fieldNames.add("Lives");
        fieldNames.add("ControllerId");
        fieldNames.add("Controller");
        fieldNames.add("Formulary");
        fieldNames.add("PBMId");
        fieldNames.add("PBM");
        fieldNames.add("PBMTypeId");
        fieldNames.add("PBMType");
        fieldNames.add("BenefitDesignId");
        fieldNames.add("BenefitDesign");
        fieldNames.add("PlanTypeId");
        fieldNames.add("ChannelId");
        fieldNames.add("FormularyId");
        fieldNames.add("Address");
        // Wrapped as unmodifiable because getFieldNames hands out this one shared list. A caller
        // that tries to add or remove names gets UnsupportedOperationException instead of
        // corrupting it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Relies on proxyState being set before this body runs. Otherwise setConstructionFinished
     * throws NullPointerException. Once this line runs, the setters stop treating writes as
     * construction-time defaults and write straight to the row.
     */
    PlanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that callers such as copyOrUpdate and createOrUpdateUsingJsonObject
        // set just before `new PlanRealmProxy()` and clear in a finally block. Called outside that
        // window, the values read belong to whatever was last set, if anything.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Assumes the context's column info was produced for Plan. Those callers pass
        // realm.schema.getColumnInfo(Plan.class).
        this.columnInfo = (PlanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Plan>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the caller's choice of whether construction-time writes should reach the row.
        // copyOrUpdate and createOrUpdateUsingJsonObject pass false for existing rows, so those
        // rows are not overwritten.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded-field list lets a caller stop construction-time defaults from touching
        // named fields. realmSet$Address is the only setter that consults it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$PlanId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PlanIdIndex);
    }

    /**
     * Once construction has finished, every call throws RealmException, even when the value equals
     * the current key. During construction it writes nothing, because the key is set when the row
     * is created, as createObjectInternal receives PlanId in copy and
     * createOrUpdateUsingJsonObject.
     */
    public void realmSet$PlanId(int value) {
        if (!proxyState.isUnderConstruction()) {
        // This is primary key
            proxyState.getRealm$realm().checkIfValid();
            // Reached only after checkIfValid succeeds, so on a closed or unusable Realm the
            // caller sees that failure instead of this message.
            throw new RealmException("Primary key field 'PlanId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    /**
     * Two modes. After construction, a null value clears the column and anything else is written
     * directly. During construction, the write happens only when the accept-default-value flag is
     * on, and goes through the table with a trailing true that marks it as a default value. Copy
     * paths create rows with that flag off, so constructor defaults are dropped and the copied
     * values written afterwards win.
     */
    public void realmSet$Name(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.NameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
            return;
        }
        // With the accept-default-value flag off, any value Plan's constructor assigns here is
        // discarded. The row keeps whatever it already holds, which matters when the proxy wraps
        // an existing row found by primary key.
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            // Nulls go through setNull rather than setString. validateTable requires the Name
            // column to be nullable, so storing null here is allowed.
            proxyState.getRow$realm().getTable().setNull(columnInfo.NameIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.NameIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$MonthId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.MonthIdIndex);
    }

    /**
     * Takes a primitive int, so unlike the String setters there is no null branch. 0 is stored as
     * 0, not as an absent value.
     */
    public void realmSet$MonthId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.MonthIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.MonthIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    /**
     * Checks isNull first because getBoolean can only return true or false. A null column becomes
     * a Java null rather than false, matching the boxed Boolean type.
     */
    public Boolean realmGet$National() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.NationalIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.NationalIndex);
    }

    /**
     * Accepts null because National is a boxed Boolean and validateTable requires its column to be
     * nullable. Null clears the column; true or false is unboxed and stored.
     */
    public void realmSet$National(Boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.NationalIndex);
                return;
            }
            proxyState.getRow$realm().setBoolean(columnInfo.NationalIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        // During construction a null Boolean becomes a table-level setNull with the default flag.
        // This keeps a later unboxing in setBoolean from throwing NullPointerException.
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.NationalIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setBoolean(columnInfo.NationalIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$PayerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PayerIdIndex);
    }

    public void realmSet$PayerId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.PayerIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.PayerIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$Payer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PayerIndex);
    }

    /**
     * Payer follows the same two-mode rule as Name. Null clears the column after construction, and
     * is stored only when defaults are accepted during construction.
     */
    public void realmSet$Payer(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.PayerIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.PayerIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.PayerIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.PayerIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$Lives() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.LivesIndex);
    }

    public void realmSet$Lives(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.LivesIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.LivesIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$ControllerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ControllerIdIndex);
    }

    public void realmSet$ControllerId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ControllerIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.ControllerIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$Controller() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ControllerIndex);
    }

    /**
     * Controller follows the same two-mode rule as Name; validateTable requires this column to be
     * nullable so the null branch can succeed.
     */
    public void realmSet$Controller(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ControllerIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.ControllerIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.ControllerIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.ControllerIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$Formulary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FormularyIndex);
    }

    /**
     * Formulary text setter with the same two-mode rule as Name. FormularyId further down is a
     * separate non-nullable integer column.
     */
    public void realmSet$Formulary(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.FormularyIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.FormularyIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.FormularyIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.FormularyIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$PBMId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PBMIdIndex);
    }

    /**
     * PBMId setter: a direct setLong after construction, or a table write flagged as a default
     * during construction when defaults are accepted.
     */
    public void realmSet$PBMId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.PBMIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.PBMIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$PBM() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PBMIndex);
    }

    /**
     * PBM string setter with the same two-mode rule as Name.
     */
    public void realmSet$PBM(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.PBMIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.PBMIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.PBMIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.PBMIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$PBMTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PBMTypeIdIndex);
    }

    /**
     * PBMTypeId setter; as a primitive it has no null branch. createOrUpdateUsingJsonObject and
     * createUsingJsonStream reject a JSON null for this field before reaching here.
     */
    public void realmSet$PBMTypeId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.PBMTypeIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.PBMTypeIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$PBMType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PBMTypeIndex);
    }

    /**
     * PBMType string setter with the same two-mode rule as Name.
     */
    public void realmSet$PBMType(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.PBMTypeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.PBMTypeIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.PBMTypeIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.PBMTypeIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$BenefitDesignId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.BenefitDesignIdIndex);
    }

    /**
     * BenefitDesignId setter for a non-nullable integer column, with no null branch.
     */
    public void realmSet$BenefitDesignId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.BenefitDesignIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.BenefitDesignIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$BenefitDesign() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.BenefitDesignIndex);
    }

    /**
     * BenefitDesign string setter with the same two-mode rule as Name.
     */
    public void realmSet$BenefitDesign(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.BenefitDesignIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.BenefitDesignIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        if (value == null) {
            proxyState.getRow$realm().getTable().setNull(columnInfo.BenefitDesignIndex, proxyState.getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRow$realm().getTable().setString(columnInfo.BenefitDesignIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$PlanTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PlanTypeIdIndex);
    }

    /**
     * PlanTypeId setter for a non-nullable integer column.
     */
    public void realmSet$PlanTypeId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.PlanTypeIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.PlanTypeIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$ChannelId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ChannelIdIndex);
    }

    /**
     * ChannelId setter for a non-nullable integer column.
     */
    public void realmSet$ChannelId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ChannelIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.ChannelIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public int realmGet$FormularyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.FormularyIdIndex);
    }

    /**
     * FormularyId setter for a non-nullable integer column.
     */
    public void realmSet$FormularyId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.FormularyIdIndex, value);
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        proxyState.getRow$realm().getTable().setLong(columnInfo.FormularyIdIndex, proxyState.getRow$realm().getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public Address realmGet$Address() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.AddressIndex)) {
            return null;
        }
        return (Address) proxyState.getRealm$realm().get(Address.class, proxyState.getRow$realm().getLink(columnInfo.AddressIndex), false, Collections.<String>emptyList());
    }

    /**
     * After construction, null removes the link; any other value must already be a valid managed
     * object in this same Realm instance, or IllegalArgumentException is thrown. During
     * construction, the link is written only if defaults are accepted and "Address" is not
     * excluded. An unmanaged Address is first copied into the Realm.
     */
    public void realmSet$Address(Address value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.AddressIndex);
                return;
            }
            // A plain, unmanaged Address is rejected here rather than copied in. Only the
            // construction-time branch below calls copyToRealm.
            if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Compares Realm instances by reference, not by file path. An Address from another
            // instance opened on the same file is therefore still rejected.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Stores only the target's row index in the link column; the Address row itself is not
            // copied or changed.
            proxyState.getRow$realm().setLink(columnInfo.AddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
            return;
        }
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }
        // createOrUpdateUsingJsonObject adds "Address" to the excluded list when the JSON has that
        // key. Any value Plan's constructor assigns here is then skipped, and the link is set
        // later from the JSON.
        if (proxyState.getExcludeFields$realm().contains("Address")) {
            return;
        }
        if (value != null && !RealmObject.isManaged(value)) {
            // The cast to Realm assumes this proxy lives in a typed Realm. The copy becomes the
            // linked object, while the caller's original Address stays unmanaged.
            value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
        }
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.nullifyLink(columnInfo.AddressIndex);
            return;
        }
        // Runs after the copy, so it catches an already-managed Address that has become invalid as
        // well as any failure of the fresh copy.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Writes through the table with the trailing true default flag, matching the other
        // construction-time setters.
        row.getTable().setLink(columnInfo.AddressIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
    }

    /**
     * Describes the Plan class as this code expects it: 19 scalar properties plus one link to
     * Address. The three booleans on each property are the flags named in the comment below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Plan");
        // flags: primary key, indexed, required
        builder.addProperty("PlanId", RealmFieldType.INTEGER, true, true, true);
        // Strings and the boxed National flag are not required, so their columns may hold null.
        // Every integer property is required, matching the nullability checks in validateTable.
        builder.addProperty("Name", RealmFieldType.STRING, false, false, false);
        builder.addProperty("MonthId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("National", RealmFieldType.BOOLEAN, false, false, false);
        builder.addProperty("PayerId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("Payer", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Lives", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("ControllerId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("Controller", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Formulary", RealmFieldType.STRING, false, false, false);
        builder.addProperty("PBMId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("PBM", RealmFieldType.STRING, false, false, false);
        builder.addProperty("PBMTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("PBMType", RealmFieldType.STRING, false, false, false);
        builder.addProperty("BenefitDesignId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("BenefitDesign", RealmFieldType.STRING, false, false, false);
        builder.addProperty("PlanTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("ChannelId", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("FormularyId", RealmFieldType.INTEGER, false, false, true);
        // Declares Address as an OBJECT property whose target class is named "Address".
        // validateTable checks the same link against the class_Address table.
        builder.addLinkedProperty("Address", RealmFieldType.OBJECT, "Address");
        return builder.build();
    }

    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Confirms an existing file's Plan table matches this code, and throws
     * RealmMigrationNeededException at the first mismatch. Checks run in this order: the table
     * exists, then the column count, the primary key, each field's presence, type and nullability
     * (plus the search index on PlanId), and finally the Address link target. On success it
     * returns the index cache the accessors use.
     */
    public static PlanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Plan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Plan' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Plan");
        // Example: 19 columns fails at once, 20 passes this step, and 22 passes only when
        // allowExtraColumns is true, logging the count at debug level.
        final long columnCount = table.getColumnCount();
        if (columnCount != 20) {
            if (columnCount < 20) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 20 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 20 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 20 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the per-field checks below look fields up by name
        // and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and index checks need each
        // field's column number.
        final PlanColumnInfo columnInfo = new PlanColumnInfo(sharedRealm, table);

        // A table without any primary key fails here, before any field is examined.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'PlanId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The primary key must be the PlanId column itself. For example, a file whose key is
            // the Name column fails with a message naming Name.
            if (table.getPrimaryKey() != columnInfo.PlanIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field PlanId");
            }
        }

        if (!columnTypes.containsKey("PlanId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlanId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PlanId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PlanId' in existing Realm file.");
        }
        // Integer fields map to Java int, which cannot hold null, so a nullable column for any of
        // them is a mismatch.
        if (table.isColumnNullable(columnInfo.PlanIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlanId' does support null values in the existing Realm file. Use corresponding boxed type for field 'PlanId' or migrate using RealmObjectSchema.setNullable().");
        }
        // PlanId must carry a search index, matching the indexed flag given to it in
        // createExpectedObjectSchemaInfo.
        if (!table.hasSearchIndex(table.getColumnIndex("PlanId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'PlanId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("Name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
        }
        // Name must be nullable because the String accessors store null with setNull.
        if (!table.isColumnNullable(columnInfo.NameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("MonthId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'MonthId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MonthId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'MonthId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.MonthIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'MonthId' does support null values in the existing Realm file. Use corresponding boxed type for field 'MonthId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("National")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'National' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("National") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'National' in existing Realm file.");
        }
        // National must be nullable because its Java type is the boxed Boolean and its accessors
        // read and write null.
        if (!table.isColumnNullable(columnInfo.NationalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'National' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'National' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PayerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PayerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PayerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PayerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.PayerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PayerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'PayerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Payer")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Payer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Payer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Payer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PayerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Payer' is required. Either set @Required to field 'Payer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Lives")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Lives' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Lives") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'Lives' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.LivesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Lives' does support null values in the existing Realm file. Use corresponding boxed type for field 'Lives' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ControllerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ControllerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ControllerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ControllerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ControllerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ControllerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ControllerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Controller")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Controller' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Controller") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Controller' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ControllerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Controller' is required. Either set @Required to field 'Controller' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Formulary")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Formulary' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Formulary") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Formulary' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.FormularyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Formulary' is required. Either set @Required to field 'Formulary' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PBMId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PBMId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PBMId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PBMId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.PBMIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PBMId' does support null values in the existing Realm file. Use corresponding boxed type for field 'PBMId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PBM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PBM' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PBM") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PBM' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PBMIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PBM' is required. Either set @Required to field 'PBM' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PBMTypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PBMTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PBMTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PBMTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.PBMTypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PBMTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'PBMTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PBMType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PBMType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PBMType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PBMType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PBMTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PBMType' is required. Either set @Required to field 'PBMType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("BenefitDesignId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'BenefitDesignId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("BenefitDesignId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'BenefitDesignId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.BenefitDesignIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'BenefitDesignId' does support null values in the existing Realm file. Use corresponding boxed type for field 'BenefitDesignId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("BenefitDesign")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'BenefitDesign' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("BenefitDesign") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'BenefitDesign' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.BenefitDesignIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'BenefitDesign' is required. Either set @Required to field 'BenefitDesign' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PlanTypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlanTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PlanTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PlanTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.PlanTypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlanTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'PlanTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ChannelId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ChannelId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ChannelId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ChannelId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ChannelIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ChannelId' does support null values in the existing Realm file. Use corresponding boxed type for field 'ChannelId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("FormularyId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FormularyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FormularyId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'FormularyId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.FormularyIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FormularyId' does support null values in the existing Realm file. Use corresponding boxed type for field 'FormularyId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The Address column must be a single-object link, not a list or a scalar.
        if (columnTypes.get("Address") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Address' for field 'Address'");
        }
        // The link's target class must exist in the file before its schema can be compared.
        if (!sharedRealm.hasTable("class_Address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Address' for field 'Address'");
        }
        Table table_18 = sharedRealm.getTable("class_Address");
        // Passes only when the table the Address column actually points to has the same schema as
        // class_Address; otherwise the message names both tables.
        if (!table.getLinkTarget(columnInfo.AddressIndex).hasSameSchema(table_18)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'Address': '" + table.getLinkTarget(columnInfo.AddressIndex).getName() + "' expected - was '" + table_18.getName() + "'");
        }
        // Handed back so the caller can use these indices for every Plan accessor on this Realm.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Plan createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because "Address" is the only name ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        Plan obj = null;
        if (update) {
            Table table = realm.getTable(Plan.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. A JSON without PlanId
            // therefore skips the lookup, leaves rowIndex at NO_MATCH and falls through to
            // creation, which throws below.
            if (!json.isNull("PlanId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("PlanId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with the accept-default-value flag false, so values
                    // assigned by Plan's constructor do not overwrite stored data. The finally
                    // block clears the context even when construction throws, so the next proxy on
                    // this thread does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Plan.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PlanRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding Address keeps the construction-time setter from writing a default link
            // that the JSON's own Address value will replace below.
            if (json.has("Address")) {
                excludeFields.add("Address");
            }
            if (json.has("PlanId")) {
                if (json.isNull("PlanId")) {
                    // A JSON null PlanId passes a null key to createObjectInternal; what that does
                    // is left to that method.
                    obj = (io.realm.PlanRealmProxy) realm.createObjectInternal(Plan.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.PlanRealmProxy) realm.createObjectInternal(Plan.class, json.getInt("PlanId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'PlanId'.");
            }
        }
        // Each block runs only when its key is present. Example: {"PlanId":7,"Name":null} clears
        // Name and leaves every other field of row 7 as it was.
        if (json.has("Name")) {
            if (json.isNull("Name")) {
                ((PlanRealmProxyInterface) obj).realmSet$Name(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$Name((String) json.getString("Name"));
            }
        }
        // Throwing here does not undo the row created or the fields already written above in this
        // call.
        if (json.has("MonthId")) {
            if (json.isNull("MonthId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'MonthId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$MonthId((int) json.getInt("MonthId"));
            }
        }
        // National accepts a JSON null, unlike the integer fields, because its column is nullable.
        if (json.has("National")) {
            if (json.isNull("National")) {
                ((PlanRealmProxyInterface) obj).realmSet$National(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$National((boolean) json.getBoolean("National"));
            }
        }
        if (json.has("PayerId")) {
            if (json.isNull("PayerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PayerId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PayerId((int) json.getInt("PayerId"));
            }
        }
        if (json.has("Payer")) {
            if (json.isNull("Payer")) {
                ((PlanRealmProxyInterface) obj).realmSet$Payer(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$Payer((String) json.getString("Payer"));
            }
        }
        if (json.has("Lives")) {
            if (json.isNull("Lives")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Lives' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$Lives((int) json.getInt("Lives"));
            }
        }
        if (json.has("ControllerId")) {
            if (json.isNull("ControllerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ControllerId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$ControllerId((int) json.getInt("ControllerId"));
            }
        }
        if (json.has("Controller")) {
            if (json.isNull("Controller")) {
                ((PlanRealmProxyInterface) obj).realmSet$Controller(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$Controller((String) json.getString("Controller"));
            }
        }
        if (json.has("Formulary")) {
            if (json.isNull("Formulary")) {
                ((PlanRealmProxyInterface) obj).realmSet$Formulary(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$Formulary((String) json.getString("Formulary"));
            }
        }
        if (json.has("PBMId")) {
            if (json.isNull("PBMId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PBMId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PBMId((int) json.getInt("PBMId"));
            }
        }
        if (json.has("PBM")) {
            if (json.isNull("PBM")) {
                ((PlanRealmProxyInterface) obj).realmSet$PBM(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PBM((String) json.getString("PBM"));
            }
        }
        if (json.has("PBMTypeId")) {
            if (json.isNull("PBMTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PBMTypeId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PBMTypeId((int) json.getInt("PBMTypeId"));
            }
        }
        if (json.has("PBMType")) {
            if (json.isNull("PBMType")) {
                ((PlanRealmProxyInterface) obj).realmSet$PBMType(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PBMType((String) json.getString("PBMType"));
            }
        }
        if (json.has("BenefitDesignId")) {
            if (json.isNull("BenefitDesignId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'BenefitDesignId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$BenefitDesignId((int) json.getInt("BenefitDesignId"));
            }
        }
        if (json.has("BenefitDesign")) {
            if (json.isNull("BenefitDesign")) {
                ((PlanRealmProxyInterface) obj).realmSet$BenefitDesign(null);
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$BenefitDesign((String) json.getString("BenefitDesign"));
            }
        }
        if (json.has("PlanTypeId")) {
            if (json.isNull("PlanTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PlanTypeId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$PlanTypeId((int) json.getInt("PlanTypeId"));
            }
        }
        if (json.has("ChannelId")) {
            if (json.isNull("ChannelId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ChannelId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$ChannelId((int) json.getInt("ChannelId"));
            }
        }
        if (json.has("FormularyId")) {
            if (json.isNull("FormularyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FormularyId' to null.");
            } else {
                ((PlanRealmProxyInterface) obj).realmSet$FormularyId((int) json.getInt("FormularyId"));
            }
        }
        if (json.has("Address")) {
            if (json.isNull("Address")) {
                ((PlanRealmProxyInterface) obj).realmSet$Address(null);
            } else {
                // Resolves the nested object through AddressRealmProxy with the same update flag,
                // then links the result. A JSON null instead removes the link.
                Address AddressObj = AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Address"), update);
                ((PlanRealmProxyInterface) obj).realmSet$Address(AddressObj);
            }
        }
        // Returns either the proxy for the updated existing row or the newly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Plan createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Plan obj = new Plan();
        boolean jsonHasPrimaryKey = false;
        // The reader must be positioned at the start of an object; beginObject consumes the
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("PlanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing, so the reader is left past the
                    // value rather than on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PlanId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PlanId((int) reader.nextInt());
                    // Records that the key was seen. The check happens after the loop because the
                    // key may appear anywhere in the object.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$Name(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$Name((String) reader.nextString());
                }
            } else if (name.equals("MonthId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'MonthId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$MonthId((int) reader.nextInt());
                }
            } else if (name.equals("National")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$National(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$National((boolean) reader.nextBoolean());
                }
            } else if (name.equals("PayerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PayerId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PayerId((int) reader.nextInt());
                }
            } else if (name.equals("Payer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$Payer(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$Payer((String) reader.nextString());
                }
            } else if (name.equals("Lives")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Lives' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$Lives((int) reader.nextInt());
                }
            } else if (name.equals("ControllerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ControllerId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$ControllerId((int) reader.nextInt());
                }
            } else if (name.equals("Controller")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$Controller(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$Controller((String) reader.nextString());
                }
            } else if (name.equals("Formulary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$Formulary(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$Formulary((String) reader.nextString());
                }
            } else if (name.equals("PBMId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PBMId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PBMId((int) reader.nextInt());
                }
            } else if (name.equals("PBM")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$PBM(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PBM((String) reader.nextString());
                }
            } else if (name.equals("PBMTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PBMTypeId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PBMTypeId((int) reader.nextInt());
                }
            } else if (name.equals("PBMType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$PBMType(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PBMType((String) reader.nextString());
                }
            } else if (name.equals("BenefitDesignId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'BenefitDesignId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$BenefitDesignId((int) reader.nextInt());
                }
            } else if (name.equals("BenefitDesign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$BenefitDesign(null);
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$BenefitDesign((String) reader.nextString());
                }
            } else if (name.equals("PlanTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PlanTypeId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$PlanTypeId((int) reader.nextInt());
                }
            } else if (name.equals("ChannelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ChannelId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$ChannelId((int) reader.nextInt());
                }
            } else if (name.equals("FormularyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'FormularyId' to null.");
                } else {
                    ((PlanRealmProxyInterface) obj).realmSet$FormularyId((int) reader.nextInt());
                }
            } else if (name.equals("Address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlanRealmProxyInterface) obj).realmSet$Address(null);
                } else {
                    // The reader is positioned on the nested object, so the nested call consumes
                    // it entirely before the loop reads the next name.
                    Address AddressObj = AddressRealmProxy.createUsingJsonStream(realm, reader);
                    ((PlanRealmProxyInterface) obj).realmSet$Address(AddressObj);
                }
            } else {
                // Skips the whole value of an unrecognised key, including nested objects or
                // arrays, so extra keys are tolerated.
                reader.skipValue();
            }
        }
        // Must run before returning so the caller's reader sits just past this object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'PlanId'.");
        }
        // The object is built unmanaged and only here copied into the Realm, so a null integer
        // field or a missing PlanId throws before anything is written.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Plan for the given object. Other-thread proxies are rejected, proxies
     * already from this file are returned as they are, and objects already handled in this call
     * come from cache. Otherwise, with update true and a row matching the PlanId, that row is
     * overwritten through update. Else copy creates a new row.
     */
    public static Plan copyOrUpdate(Realm realm, Plan object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // threadId comparison: a proxy whose Realm was opened on another thread cannot be read
        // here, so the call fails before any data moves.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Compares file paths, not instances, so a managed Plan from any instance on the same file
        // is returned unchanged with no copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation, so
        // an object reached twice, for example through a cycle, maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Plan) cachedRealmObject;
        } else {
            Plan realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Plan.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Reads PlanId from the source, which may be a plain Plan, and searches the key
                // column for it.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$PlanId());
                if (rowIndex == Table.NO_MATCH) {
                    // No existing row, so this falls through to copy, which creates one with this
                    // key.
                    canUpdate = false;
                } else {
                    try {
                        // Binds the existing row with the accept-default-value flag false, so
                        // Plan's constructor does not overwrite stored fields before update runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Plan.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.PlanRealmProxy();
                        // Cached before update runs, so a nested reference back to this same
                        // source object resolves to this proxy instead of starting another copy.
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
    }

    /**
     * Creates a new row keyed by the source's PlanId and copies every other field through the
     * proxy setters. Construction is already finished by then, so each setter writes straight to
     * the row. Address is resolved through the cache, or else through
     * AddressRealmProxy.copyOrUpdate with the caller's update flag.
     */
    public static Plan copy(Realm realm, Plan newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Plan) cachedRealmObject;
        } else {
            // create the managed object without applying default values
            Plan realmObject = realm.createObjectInternal(Plan.class, ((PlanRealmProxyInterface) newObject).realmGet$PlanId(), false, Collections.<String>emptyList());
            // Cached before any field is copied, so an Address that leads back to this Plan finds
            // the new row in the cache instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PlanRealmProxyInterface) realmObject).realmSet$Name(((PlanRealmProxyInterface) newObject).realmGet$Name());
            ((PlanRealmProxyInterface) realmObject).realmSet$MonthId(((PlanRealmProxyInterface) newObject).realmGet$MonthId());
            ((PlanRealmProxyInterface) realmObject).realmSet$National(((PlanRealmProxyInterface) newObject).realmGet$National());
            ((PlanRealmProxyInterface) realmObject).realmSet$PayerId(((PlanRealmProxyInterface) newObject).realmGet$PayerId());
            ((PlanRealmProxyInterface) realmObject).realmSet$Payer(((PlanRealmProxyInterface) newObject).realmGet$Payer());
            ((PlanRealmProxyInterface) realmObject).realmSet$Lives(((PlanRealmProxyInterface) newObject).realmGet$Lives());
            ((PlanRealmProxyInterface) realmObject).realmSet$ControllerId(((PlanRealmProxyInterface) newObject).realmGet$ControllerId());
            ((PlanRealmProxyInterface) realmObject).realmSet$Controller(((PlanRealmProxyInterface) newObject).realmGet$Controller());
            ((PlanRealmProxyInterface) realmObject).realmSet$Formulary(((PlanRealmProxyInterface) newObject).realmGet$Formulary());
            ((PlanRealmProxyInterface) realmObject).realmSet$PBMId(((PlanRealmProxyInterface) newObject).realmGet$PBMId());
            ((PlanRealmProxyInterface) realmObject).realmSet$PBM(((PlanRealmProxyInterface) newObject).realmGet$PBM());
            ((PlanRealmProxyInterface) realmObject).realmSet$PBMTypeId(((PlanRealmProxyInterface) newObject).realmGet$PBMTypeId());
            ((PlanRealmProxyInterface) realmObject).realmSet$PBMType(((PlanRealmProxyInterface) newObject).realmGet$PBMType());
            ((PlanRealmProxyInterface) realmObject).realmSet$BenefitDesignId(((PlanRealmProxyInterface) newObject).realmGet$BenefitDesignId());
            ((PlanRealmProxyInterface) realmObject).realmSet$BenefitDesign(((PlanRealmProxyInterface) newObject).realmGet$BenefitDesign());
            ((PlanRealmProxyInterface) realmObject).realmSet$PlanTypeId(((PlanRealmProxyInterface) newObject).realmGet$PlanTypeId());
            ((PlanRealmProxyInterface) realmObject).realmSet$ChannelId(((PlanRealmProxyInterface) newObject).realmGet$ChannelId());
            ((PlanRealmProxyInterface) realmObject).realmSet$FormularyId(((PlanRealmProxyInterface) newObject).realmGet$FormularyId());

            // Three cases: no Address clears the link, an Address already in the cache reuses its
            // managed copy, and anything else goes through AddressRealmProxy.copyOrUpdate.
            Address AddressObj = ((PlanRealmProxyInterface) newObject).realmGet$Address();
            if (AddressObj == null) {
                ((PlanRealmProxyInterface) realmObject).realmSet$Address(null);
            } else {
                Address cacheAddress = (Address) cache.get(AddressObj);
                if (cacheAddress != null) {
                    ((PlanRealmProxyInterface) realmObject).realmSet$Address(cacheAddress);
                } else {
                    ((PlanRealmProxyInterface) realmObject).realmSet$Address(AddressRealmProxy.copyOrUpdate(realm, AddressObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through its native pointer, without building
     * proxies, and returns the new row index. A PlanId already in the table throws a duplicate-key
     * error. Null text and National values are skipped because the row is new. Address is inserted
     * recursively unless the cache already holds its row index.
     */
    public static long insert(Realm realm, Plan object, Map<RealmModel, Long> cache) {
        // An object already managed in this file is not rewritten; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.schema.getColumnInfo(Plan.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Boxed once so the duplicate-key error can report the offending value.
        Integer primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$PlanId();
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(((PlanRealmProxyInterface) object).realmGet$PlanId()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$PlanId());
        }
        // Example: inserting two objects with PlanId 7 creates a row for the first, and the second
        // lookup finds that row and throws.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((PlanRealmProxyInterface) object).realmGet$PlanId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the Address recursion, so an Address that leads back to this Plan reuses
        // this row index.
        cache.put(object, rowIndex);
        // Skipping a null here leaves the new row's column as created, with no explicit setNull.
        String realmGet$Name = ((PlanRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        }
        // Integer fields are written unconditionally, including 0, because they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.MonthIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$MonthId(), false);
        Boolean realmGet$National = ((PlanRealmProxyInterface)object).realmGet$National();
        if (realmGet$National != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.NationalIndex, rowIndex, realmGet$National, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PayerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PayerId(), false);
        String realmGet$Payer = ((PlanRealmProxyInterface)object).realmGet$Payer();
        if (realmGet$Payer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PayerIndex, rowIndex, realmGet$Payer, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.LivesIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$Lives(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ControllerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ControllerId(), false);
        String realmGet$Controller = ((PlanRealmProxyInterface)object).realmGet$Controller();
        if (realmGet$Controller != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ControllerIndex, rowIndex, realmGet$Controller, false);
        }
        String realmGet$Formulary = ((PlanRealmProxyInterface)object).realmGet$Formulary();
        if (realmGet$Formulary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FormularyIndex, rowIndex, realmGet$Formulary, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PBMIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMId(), false);
        String realmGet$PBM = ((PlanRealmProxyInterface)object).realmGet$PBM();
        if (realmGet$PBM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PBMIndex, rowIndex, realmGet$PBM, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PBMTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMTypeId(), false);
        String realmGet$PBMType = ((PlanRealmProxyInterface)object).realmGet$PBMType();
        if (realmGet$PBMType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, realmGet$PBMType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.BenefitDesignIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$BenefitDesignId(), false);
        String realmGet$BenefitDesign = ((PlanRealmProxyInterface)object).realmGet$BenefitDesign();
        if (realmGet$BenefitDesign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, realmGet$BenefitDesign, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PlanTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PlanTypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ChannelIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ChannelId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$FormularyId(), false);

        Address AddressObj = ((PlanRealmProxyInterface)object).realmGet$Address();
        if (AddressObj != null) {
            // The cache maps objects to row indices. An Address shared by several Plans is
            // inserted once, and the others link to the same row.
            Long cacheaddress = cache.get(AddressObj);
            if (cacheaddress == null) {
                cacheaddress = AddressRealmProxy.insert(realm, AddressObj, cache);
            }
            // Links by row index within the Address table, with the default flag false as for
            // every other write here.
            Table.nativeSetLink(tableNativePtr, columnInfo.AddressIndex, rowIndex, cacheaddress, false);
        }
        // Returns the index of the row written for this object, the same value stored in the
        // cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, column info and key column are looked up once, and each
     * object from the iterator then gets the same treatment as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.schema.getColumnInfo(Plan.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // An object already in the cache, whether repeated in the iterator or reached earlier
            // as a nested link, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from this file is recorded with its existing row index and not
            // rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$PlanId();
            if (Integer.valueOf(((PlanRealmProxyInterface) object).realmGet$PlanId()) != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$PlanId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, ((PlanRealmProxyInterface) object).realmGet$PlanId());
            } else {
                // Any PlanId that is already stored, including one written earlier in this same
                // loop, stops the loop with a duplicate-key error.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$Name = ((PlanRealmProxyInterface)object).realmGet$Name();
            if (realmGet$Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.MonthIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$MonthId(), false);
            Boolean realmGet$National = ((PlanRealmProxyInterface)object).realmGet$National();
            if (realmGet$National != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.NationalIndex, rowIndex, realmGet$National, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PayerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PayerId(), false);
            String realmGet$Payer = ((PlanRealmProxyInterface)object).realmGet$Payer();
            if (realmGet$Payer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PayerIndex, rowIndex, realmGet$Payer, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.LivesIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$Lives(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.ControllerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ControllerId(), false);
            String realmGet$Controller = ((PlanRealmProxyInterface)object).realmGet$Controller();
            if (realmGet$Controller != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ControllerIndex, rowIndex, realmGet$Controller, false);
            }
            String realmGet$Formulary = ((PlanRealmProxyInterface)object).realmGet$Formulary();
            if (realmGet$Formulary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FormularyIndex, rowIndex, realmGet$Formulary, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PBMIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMId(), false);
            String realmGet$PBM = ((PlanRealmProxyInterface)object).realmGet$PBM();
            if (realmGet$PBM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PBMIndex, rowIndex, realmGet$PBM, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PBMTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMTypeId(), false);
            String realmGet$PBMType = ((PlanRealmProxyInterface)object).realmGet$PBMType();
            if (realmGet$PBMType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, realmGet$PBMType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.BenefitDesignIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$BenefitDesignId(), false);
            String realmGet$BenefitDesign = ((PlanRealmProxyInterface)object).realmGet$BenefitDesign();
            if (realmGet$BenefitDesign != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, realmGet$BenefitDesign, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PlanTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PlanTypeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.ChannelIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ChannelId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$FormularyId(), false);

            Address AddressObj = ((PlanRealmProxyInterface)object).realmGet$Address();
            if (AddressObj != null) {
                Long cacheaddress = cache.get(AddressObj);
                if (cacheaddress == null) {
                    cacheaddress = AddressRealmProxy.insert(realm, AddressObj, cache);
                }
                // Links the Address row found in the cache or inserted just above.
                table.setLink(columnInfo.AddressIndex, rowIndex, cacheaddress, false);
            }
        }
    }

    /**
     * Like insert, but a row with a matching PlanId is reused and overwritten instead of raising a
     * duplicate-key error. Because the row may already hold data, null text and National values
     * are written as explicit nulls, and a null Address clears the link. Example: row 7 has Name
     * "A"; an object with PlanId 7 and Name null leaves Name null.
     */
    public static long insertOrUpdate(Realm realm, Plan object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.schema.getColumnInfo(Plan.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(((PlanRealmProxyInterface) object).realmGet$PlanId()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$PlanId());
        }
        // Creates a row only when none matches; a match is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((PlanRealmProxyInterface) object).realmGet$PlanId());
        }
        cache.put(object, rowIndex);
        String realmGet$Name = ((PlanRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        } else {
            // Needed because an existing row's old value would otherwise survive an update to
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.MonthIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$MonthId(), false);
        Boolean realmGet$National = ((PlanRealmProxyInterface)object).realmGet$National();
        if (realmGet$National != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.NationalIndex, rowIndex, realmGet$National, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.NationalIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PayerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PayerId(), false);
        String realmGet$Payer = ((PlanRealmProxyInterface)object).realmGet$Payer();
        if (realmGet$Payer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PayerIndex, rowIndex, realmGet$Payer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PayerIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.LivesIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$Lives(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ControllerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ControllerId(), false);
        String realmGet$Controller = ((PlanRealmProxyInterface)object).realmGet$Controller();
        if (realmGet$Controller != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ControllerIndex, rowIndex, realmGet$Controller, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ControllerIndex, rowIndex, false);
        }
        String realmGet$Formulary = ((PlanRealmProxyInterface)object).realmGet$Formulary();
        if (realmGet$Formulary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FormularyIndex, rowIndex, realmGet$Formulary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FormularyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PBMIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMId(), false);
        String realmGet$PBM = ((PlanRealmProxyInterface)object).realmGet$PBM();
        if (realmGet$PBM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PBMIndex, rowIndex, realmGet$PBM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PBMIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PBMTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMTypeId(), false);
        String realmGet$PBMType = ((PlanRealmProxyInterface)object).realmGet$PBMType();
        if (realmGet$PBMType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, realmGet$PBMType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.BenefitDesignIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$BenefitDesignId(), false);
        String realmGet$BenefitDesign = ((PlanRealmProxyInterface)object).realmGet$BenefitDesign();
        if (realmGet$BenefitDesign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, realmGet$BenefitDesign, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PlanTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PlanTypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ChannelIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ChannelId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$FormularyId(), false);

        Address AddressObj = ((PlanRealmProxyInterface)object).realmGet$Address();
        if (AddressObj != null) {
            Long cacheaddress = cache.get(AddressObj);
            if (cacheaddress == null) {
                // Nested objects go through insertOrUpdate too, so an existing Address row with
                // the same key is overwritten rather than rejected.
                cacheaddress = AddressRealmProxy.insertOrUpdate(realm, AddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.AddressIndex, rowIndex, cacheaddress, false);
        } else {
            // Clears any link the existing row had when the source object has no Address.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.AddressIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Shared lookups are done once, each new object is upserted, and
     * objects already in the cache or managed in this file are passed over.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Plan.class);
        long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.schema.getColumnInfo(Plan.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            if (Integer.valueOf(((PlanRealmProxyInterface) object).realmGet$PlanId()) != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$PlanId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, ((PlanRealmProxyInterface) object).realmGet$PlanId());
            }
            // Recorded before the nested Address work so later references to this object in the
            // iterator or through links reuse this row.
            cache.put(object, rowIndex);
            String realmGet$Name = ((PlanRealmProxyInterface)object).realmGet$Name();
            if (realmGet$Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.MonthIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$MonthId(), false);
            Boolean realmGet$National = ((PlanRealmProxyInterface)object).realmGet$National();
            if (realmGet$National != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.NationalIndex, rowIndex, realmGet$National, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.NationalIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PayerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PayerId(), false);
            String realmGet$Payer = ((PlanRealmProxyInterface)object).realmGet$Payer();
            if (realmGet$Payer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PayerIndex, rowIndex, realmGet$Payer, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PayerIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.LivesIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$Lives(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.ControllerIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ControllerId(), false);
            String realmGet$Controller = ((PlanRealmProxyInterface)object).realmGet$Controller();
            if (realmGet$Controller != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ControllerIndex, rowIndex, realmGet$Controller, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ControllerIndex, rowIndex, false);
            }
            String realmGet$Formulary = ((PlanRealmProxyInterface)object).realmGet$Formulary();
            if (realmGet$Formulary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FormularyIndex, rowIndex, realmGet$Formulary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.FormularyIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PBMIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMId(), false);
            String realmGet$PBM = ((PlanRealmProxyInterface)object).realmGet$PBM();
            if (realmGet$PBM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PBMIndex, rowIndex, realmGet$PBM, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PBMIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PBMTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PBMTypeId(), false);
            String realmGet$PBMType = ((PlanRealmProxyInterface)object).realmGet$PBMType();
            if (realmGet$PBMType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, realmGet$PBMType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PBMTypeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.BenefitDesignIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$BenefitDesignId(), false);
            String realmGet$BenefitDesign = ((PlanRealmProxyInterface)object).realmGet$BenefitDesign();
            if (realmGet$BenefitDesign != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, realmGet$BenefitDesign, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.BenefitDesignIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.PlanTypeIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$PlanTypeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.ChannelIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$ChannelId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.FormularyIdIndex, rowIndex, ((PlanRealmProxyInterface)object).realmGet$FormularyId(), false);

            Address AddressObj = ((PlanRealmProxyInterface)object).realmGet$Address();
            if (AddressObj != null) {
                Long cacheaddress = cache.get(AddressObj);
                if (cacheaddress == null) {
                    cacheaddress = AddressRealmProxy.insertOrUpdate(realm, AddressObj, cache);
                }
                // Links the Address row found in the cache or upserted just above, or clears the
                // link below when there is none.
                Table.nativeSetLink(tableNativePtr, columnInfo.AddressIndex, rowIndex, cacheaddress, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.AddressIndex, rowIndex);
            }
        }
    }

    /**
     * Copies a managed Plan into a plain Plan, following the Address link down to maxDepth. The
     * cache maps each managed object to its plain copy and the shallowest depth it was copied at.
     * Example with maxDepth 1: the Plan at depth 0 gets all fields, its Address at depth 1 is
     * copied, and that Address's own links at depth 2 come back null.
     */
    public static Plan createDetachedCopy(Plan realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input and any level beyond maxDepth both yield null, which cuts the copied graph
        // off at that point.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Plan unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Plan();
            // Cached before fields are copied, so a cycle back to this object returns the same
            // plain instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at depth 2 and met again at depth 3 is reused as it
                // is. Met at depth 1, 1 >= 2 is false, so it is refilled below and its links are
                // followed one level further.
                return (Plan)cachedObject.object;
            }
            unmanagedObject = (Plan)cachedObject.object;
            // Refills the existing plain instance rather than a new one, so every reference
            // already handed out sees the deeper copy.
            cachedObject.minDepth = currentDepth;
        }
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PlanId(((PlanRealmProxyInterface) realmObject).realmGet$PlanId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Name(((PlanRealmProxyInterface) realmObject).realmGet$Name());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$MonthId(((PlanRealmProxyInterface) realmObject).realmGet$MonthId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$National(((PlanRealmProxyInterface) realmObject).realmGet$National());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PayerId(((PlanRealmProxyInterface) realmObject).realmGet$PayerId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Payer(((PlanRealmProxyInterface) realmObject).realmGet$Payer());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Lives(((PlanRealmProxyInterface) realmObject).realmGet$Lives());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$ControllerId(((PlanRealmProxyInterface) realmObject).realmGet$ControllerId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Controller(((PlanRealmProxyInterface) realmObject).realmGet$Controller());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Formulary(((PlanRealmProxyInterface) realmObject).realmGet$Formulary());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PBMId(((PlanRealmProxyInterface) realmObject).realmGet$PBMId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PBM(((PlanRealmProxyInterface) realmObject).realmGet$PBM());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PBMTypeId(((PlanRealmProxyInterface) realmObject).realmGet$PBMTypeId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PBMType(((PlanRealmProxyInterface) realmObject).realmGet$PBMType());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$BenefitDesignId(((PlanRealmProxyInterface) realmObject).realmGet$BenefitDesignId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$BenefitDesign(((PlanRealmProxyInterface) realmObject).realmGet$BenefitDesign());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$PlanTypeId(((PlanRealmProxyInterface) realmObject).realmGet$PlanTypeId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$ChannelId(((PlanRealmProxyInterface) realmObject).realmGet$ChannelId());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$FormularyId(((PlanRealmProxyInterface) realmObject).realmGet$FormularyId());

        ((PlanRealmProxyInterface) unmanagedObject).realmSet$Address(AddressRealmProxy.createDetachedCopy(((PlanRealmProxyInterface) realmObject).realmGet$Address(), currentDepth + 1, maxDepth, cache));

        // The returned object is not bound to any Realm; later changes to it do not reach the
        // stored row.
        return unmanagedObject;
    }

    /**
     * Copies every field except PlanId from newObject onto the managed realmObject through its
     * setters, which write straight to the row. PlanId is left alone because its setter throws
     * once construction has finished. Address is cleared, taken from the cache, or resolved with
     * AddressRealmProxy.copyOrUpdate with update fixed to true.
     */
    static Plan update(Realm realm, Plan realmObject, Plan newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((PlanRealmProxyInterface) realmObject).realmSet$Name(((PlanRealmProxyInterface) newObject).realmGet$Name());
        ((PlanRealmProxyInterface) realmObject).realmSet$MonthId(((PlanRealmProxyInterface) newObject).realmGet$MonthId());
        ((PlanRealmProxyInterface) realmObject).realmSet$National(((PlanRealmProxyInterface) newObject).realmGet$National());
        ((PlanRealmProxyInterface) realmObject).realmSet$PayerId(((PlanRealmProxyInterface) newObject).realmGet$PayerId());
        ((PlanRealmProxyInterface) realmObject).realmSet$Payer(((PlanRealmProxyInterface) newObject).realmGet$Payer());
        ((PlanRealmProxyInterface) realmObject).realmSet$Lives(((PlanRealmProxyInterface) newObject).realmGet$Lives());
        ((PlanRealmProxyInterface) realmObject).realmSet$ControllerId(((PlanRealmProxyInterface) newObject).realmGet$ControllerId());
        ((PlanRealmProxyInterface) realmObject).realmSet$Controller(((PlanRealmProxyInterface) newObject).realmGet$Controller());
        ((PlanRealmProxyInterface) realmObject).realmSet$Formulary(((PlanRealmProxyInterface) newObject).realmGet$Formulary());
        ((PlanRealmProxyInterface) realmObject).realmSet$PBMId(((PlanRealmProxyInterface) newObject).realmGet$PBMId());
        ((PlanRealmProxyInterface) realmObject).realmSet$PBM(((PlanRealmProxyInterface) newObject).realmGet$PBM());
        ((PlanRealmProxyInterface) realmObject).realmSet$PBMTypeId(((PlanRealmProxyInterface) newObject).realmGet$PBMTypeId());
        ((PlanRealmProxyInterface) realmObject).realmSet$PBMType(((PlanRealmProxyInterface) newObject).realmGet$PBMType());
        ((PlanRealmProxyInterface) realmObject).realmSet$BenefitDesignId(((PlanRealmProxyInterface) newObject).realmGet$BenefitDesignId());
        ((PlanRealmProxyInterface) realmObject).realmSet$BenefitDesign(((PlanRealmProxyInterface) newObject).realmGet$BenefitDesign());
        ((PlanRealmProxyInterface) realmObject).realmSet$PlanTypeId(((PlanRealmProxyInterface) newObject).realmGet$PlanTypeId());
        ((PlanRealmProxyInterface) realmObject).realmSet$ChannelId(((PlanRealmProxyInterface) newObject).realmGet$ChannelId());
        ((PlanRealmProxyInterface) realmObject).realmSet$FormularyId(((PlanRealmProxyInterface) newObject).realmGet$FormularyId());
        // A null Address in the source clears the stored link, so update overwrites the link as
        // well as the scalar fields.
        Address AddressObj = ((PlanRealmProxyInterface) newObject).realmGet$Address();
        if (AddressObj == null) {
            ((PlanRealmProxyInterface) realmObject).realmSet$Address(null);
        } else {
            Address cacheAddress = (Address) cache.get(AddressObj);
            if (cacheAddress != null) {
                ((PlanRealmProxyInterface) realmObject).realmSet$Address(cacheAddress);
            } else {
                ((PlanRealmProxyInterface) realmObject).realmSet$Address(AddressRealmProxy.copyOrUpdate(realm, AddressObj, true, cache));
            }
        }
        // Returns the same managed object that was passed in, now holding the new values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below calls checkIfValid. A deleted row or closed
        // Realm yields this fixed text instead of an exception.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: Plan = proxy[{PlanId:7},{Name:null},{MonthId:3},...,{Address:Address}].
        StringBuilder stringBuilder = new StringBuilder("Plan = proxy[");
        stringBuilder.append("{PlanId:");
        stringBuilder.append(realmGet$PlanId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MonthId:");
        stringBuilder.append(realmGet$MonthId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{National:");
        stringBuilder.append(realmGet$National() != null ? realmGet$National() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PayerId:");
        stringBuilder.append(realmGet$PayerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Payer:");
        stringBuilder.append(realmGet$Payer() != null ? realmGet$Payer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Lives:");
        stringBuilder.append(realmGet$Lives());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ControllerId:");
        stringBuilder.append(realmGet$ControllerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Controller:");
        stringBuilder.append(realmGet$Controller() != null ? realmGet$Controller() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Formulary:");
        stringBuilder.append(realmGet$Formulary() != null ? realmGet$Formulary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PBMId:");
        stringBuilder.append(realmGet$PBMId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PBM:");
        stringBuilder.append(realmGet$PBM() != null ? realmGet$PBM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PBMTypeId:");
        stringBuilder.append(realmGet$PBMTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PBMType:");
        stringBuilder.append(realmGet$PBMType() != null ? realmGet$PBMType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BenefitDesignId:");
        stringBuilder.append(realmGet$BenefitDesignId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BenefitDesign:");
        stringBuilder.append(realmGet$BenefitDesign() != null ? realmGet$BenefitDesign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PlanTypeId:");
        stringBuilder.append(realmGet$PlanTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ChannelId:");
        stringBuilder.append(realmGet$ChannelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FormularyId:");
        stringBuilder.append(realmGet$FormularyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Address:");
        // Prints the literal word Address rather than the linked object's contents, so output
        // stays one level deep and a cycle cannot loop.
        stringBuilder.append(realmGet$Address() != null ? "Address" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding so other proxies and helpers can reach this object's Realm and row,
        // as realmSet$Address and copyOrUpdate do on their arguments.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from the row's identity (file path, table name and row index), not from
        // field values. Two proxies for the same row therefore hash alike, matching equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half.
        // Example: index 5 contributes 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain Plan never equals a proxy, even with identical field
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        PlanRealmProxy aPlan = (PlanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlan.proxyState.getRealm$realm().getPath();
        // Paths compared null-safely; two proxies on different files are unequal even if they have
        // the same row index.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlan.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, table and row index means the same stored row; field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aPlan.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Same table name that validateTable looks up, so a rename must change both places.
     */
    public static String getTableName() {
        return "class_Plan";
    }
}
