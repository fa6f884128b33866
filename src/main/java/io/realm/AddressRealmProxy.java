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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import braletro.mmit.com.formulary.model.Address;

/**
 * Address has no primary key: every copy makes a new row, which Plan links to.
 */
@SuppressWarnings("all")
public class AddressRealmProxy extends Address
    implements RealmObjectProxy, AddressRealmProxyInterface {

    static final class AddressColumnInfo extends ColumnInfo {
        long Address1Index;
        long Address2Index;
        long CityIndex;
        long PhoneIndex;
        long MemberPhoneIndex;
        long PriorAuthPhoneIndex;
        long StateIdIndex;
        long ZipIndex;

        AddressColumnInfo(SharedRealm realm, Table table) {
            super(8);
            this.Address1Index = addColumnDetails(table, "Address1", RealmFieldType.STRING);
            this.Address2Index = addColumnDetails(table, "Address2", RealmFieldType.STRING);
            this.CityIndex = addColumnDetails(table, "City", RealmFieldType.STRING);
            this.PhoneIndex = addColumnDetails(table, "Phone", RealmFieldType.STRING);
            this.MemberPhoneIndex = addColumnDetails(table, "MemberPhone", RealmFieldType.STRING);
            this.PriorAuthPhoneIndex = addColumnDetails(table, "PriorAuthPhone", RealmFieldType.STRING);
            this.StateIdIndex = addColumnDetails(table, "StateId", RealmFieldType.STRING);
            this.ZipIndex = addColumnDetails(table, "Zip", RealmFieldType.STRING);
        }

        AddressColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AddressColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AddressColumnInfo src = (AddressColumnInfo) rawSrc;
            final AddressColumnInfo dst = (AddressColumnInfo) rawDst;
            dst.Address1Index = src.Address1Index;
            dst.Address2Index = src.Address2Index;
            dst.CityIndex = src.CityIndex;
            dst.PhoneIndex = src.PhoneIndex;
            dst.MemberPhoneIndex = src.MemberPhoneIndex;
            dst.PriorAuthPhoneIndex = src.PriorAuthPhoneIndex;
            dst.StateIdIndex = src.StateIdIndex;
            dst.ZipIndex = src.ZipIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private AddressColumnInfo columnInfo;
    private ProxyState<Address> proxyState;

    AddressRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AddressColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Address>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$Address1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Address1Index);
    }

    @Override
    public void realmSet$Address1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Address1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.Address1Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.Address1Index);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.Address1Index, value);
    }

    @Override
    public String realmGet$Address2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Address2Index);
    }

    @Override
    public void realmSet$Address2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Address2Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.Address2Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.Address2Index);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.Address2Index, value);
    }

    @Override
    public String realmGet$City() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CityIndex);
    }

    @Override
    public void realmSet$City(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.CityIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.CityIndex, value);
    }

    @Override
    public String realmGet$Phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhoneIndex);
    }

    @Override
    public void realmSet$Phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PhoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.PhoneIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.PhoneIndex, value);
    }

    @Override
    public String realmGet$MemberPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MemberPhoneIndex);
    }

    @Override
    public void realmSet$MemberPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.MemberPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.MemberPhoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.MemberPhoneIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.MemberPhoneIndex, value);
    }

    @Override
    public String realmGet$PriorAuthPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PriorAuthPhoneIndex);
    }

    @Override
    public void realmSet$PriorAuthPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PriorAuthPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PriorAuthPhoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.PriorAuthPhoneIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.PriorAuthPhoneIndex, value);
    }

    @Override
    public String realmGet$StateId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StateIdIndex);
    }

    @Override
    public void realmSet$StateId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StateIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StateIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.StateIdIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.StateIdIndex, value);
    }

    @Override
    public String realmGet$Zip() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ZipIndex);
    }

    @Override
    public void realmSet$Zip(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ZipIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ZipIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.ZipIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.ZipIndex, value);
    }

    /**
     * Every field is a nullable String; there is no primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Address");
        builder.addProperty("Address1", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Address2", RealmFieldType.STRING, false, false, false);
        builder.addProperty("City", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Phone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("MemberPhone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("PriorAuthPhone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("StateId", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Zip", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AddressColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Address' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Address");
        final long columnCount = table.getColumnCount();
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final AddressColumnInfo columnInfo = new AddressColumnInfo(sharedRealm, table);

        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("Address1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Address1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Address1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Address1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Address1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Address1' is required. Either set @Required to field 'Address1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Address2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Address2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Address2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Address2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Address2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Address2' is required. Either set @Required to field 'Address2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("City")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'City' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("City") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'City' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'City' is required. Either set @Required to field 'City' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Phone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Phone' is required. Either set @Required to field 'Phone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("MemberPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'MemberPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MemberPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'MemberPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MemberPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'MemberPhone' is required. Either set @Required to field 'MemberPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PriorAuthPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PriorAuthPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PriorAuthPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PriorAuthPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PriorAuthPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PriorAuthPhone' is required. Either set @Required to field 'PriorAuthPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("StateId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StateId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StateId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StateIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StateId' is required. Either set @Required to field 'StateId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Zip")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Zip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Zip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Zip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ZipIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Zip' is required. Either set @Required to field 'Zip' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always makes a new row (there is no key to update by); keys absent from the JSON keep the
     * row's defaults.
     */
    @SuppressWarnings("cast")
    public static Address createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        final Address obj = realm.createObjectInternal(Address.class, true, excludeFields);

        final AddressRealmProxyInterface objProxy = (AddressRealmProxyInterface) obj;
        if (json.has("Address1")) {
            if (json.isNull("Address1")) {
                objProxy.realmSet$Address1(null);
            } else {
                objProxy.realmSet$Address1((String) json.getString("Address1"));
            }
        }
        if (json.has("Address2")) {
            if (json.isNull("Address2")) {
                objProxy.realmSet$Address2(null);
            } else {
                objProxy.realmSet$Address2((String) json.getString("Address2"));
            }
        }
        if (json.has("City")) {
            if (json.isNull("City")) {
                objProxy.realmSet$City(null);
            } else {
                objProxy.realmSet$City((String) json.getString("City"));
            }
        }
        if (json.has("Phone")) {
            if (json.isNull("Phone")) {
                objProxy.realmSet$Phone(null);
            } else {
                objProxy.realmSet$Phone((String) json.getString("Phone"));
            }
        }
        if (json.has("MemberPhone")) {
            if (json.isNull("MemberPhone")) {
                objProxy.realmSet$MemberPhone(null);
            } else {
                objProxy.realmSet$MemberPhone((String) json.getString("MemberPhone"));
            }
        }
        if (json.has("PriorAuthPhone")) {
            if (json.isNull("PriorAuthPhone")) {
                objProxy.realmSet$PriorAuthPhone(null);
            } else {
                objProxy.realmSet$PriorAuthPhone((String) json.getString("PriorAuthPhone"));
            }
        }
        if (json.has("StateId")) {
            if (json.isNull("StateId")) {
                objProxy.realmSet$StateId(null);
            } else {
                objProxy.realmSet$StateId((String) json.getString("StateId"));
            }
        }
        if (json.has("Zip")) {
            if (json.isNull("Zip")) {
                objProxy.realmSet$Zip(null);
            } else {
                objProxy.realmSet$Zip((String) json.getString("Zip"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Address createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final Address obj = new Address();
        final AddressRealmProxyInterface objProxy = (AddressRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Address1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Address1(null);
                } else {
                    objProxy.realmSet$Address1((String) reader.nextString());
                }
            } else if (name.equals("Address2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Address2(null);
                } else {
                    objProxy.realmSet$Address2((String) reader.nextString());
                }
            } else if (name.equals("City")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$City(null);
                } else {
                    objProxy.realmSet$City((String) reader.nextString());
                }
            } else if (name.equals("Phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Phone(null);
                } else {
                    objProxy.realmSet$Phone((String) reader.nextString());
                }
            } else if (name.equals("MemberPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$MemberPhone(null);
                } else {
                    objProxy.realmSet$MemberPhone((String) reader.nextString());
                }
            } else if (name.equals("PriorAuthPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$PriorAuthPhone(null);
                } else {
                    objProxy.realmSet$PriorAuthPhone((String) reader.nextString());
                }
            } else if (name.equals("StateId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$StateId(null);
                } else {
                    objProxy.realmSet$StateId((String) reader.nextString());
                }
            } else if (name.equals("Zip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Zip(null);
                } else {
                    objProxy.realmSet$Zip((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static Address copyOrUpdate(Realm realm, Address object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Address) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Address copy(Realm realm, Address newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Address) cachedRealmObject;
        } else {
            Address realmObjectCopy = realm.createObjectInternal(Address.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

            AddressRealmProxyInterface realmObjectSource = (AddressRealmProxyInterface) newObject;
            AddressRealmProxyInterface realmObjectCopyProxy = (AddressRealmProxyInterface) realmObjectCopy;
            realmObjectCopyProxy.realmSet$Address1(realmObjectSource.realmGet$Address1());
            realmObjectCopyProxy.realmSet$Address2(realmObjectSource.realmGet$Address2());
            realmObjectCopyProxy.realmSet$City(realmObjectSource.realmGet$City());
            realmObjectCopyProxy.realmSet$Phone(realmObjectSource.realmGet$Phone());
            realmObjectCopyProxy.realmSet$MemberPhone(realmObjectSource.realmGet$MemberPhone());
            realmObjectCopyProxy.realmSet$PriorAuthPhone(realmObjectSource.realmGet$PriorAuthPhone());
            realmObjectCopyProxy.realmSet$StateId(realmObjectSource.realmGet$StateId());
            realmObjectCopyProxy.realmSet$Zip(realmObjectSource.realmGet$Zip());
            return realmObjectCopy;
        }
    }

    /**
     * Writes a new row through direct table calls; null strings leave the new row's null.
     */
    public static long insert(Realm realm, Address object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Address.class);
        long tableNativePtr = table.getNativePtr();
        AddressColumnInfo columnInfo = (AddressColumnInfo) realm.schema.getColumnInfo(Address.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Address1 = ((AddressRealmProxyInterface) object).realmGet$Address1();
        if (realmGet$Address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Address1Index, rowIndex, realmGet$Address1, false);
        }
        String realmGet$Address2 = ((AddressRealmProxyInterface) object).realmGet$Address2();
        if (realmGet$Address2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Address2Index, rowIndex, realmGet$Address2, false);
        }
        String realmGet$City = ((AddressRealmProxyInterface) object).realmGet$City();
        if (realmGet$City != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CityIndex, rowIndex, realmGet$City, false);
        }
        String realmGet$Phone = ((AddressRealmProxyInterface) object).realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
        }
        String realmGet$MemberPhone = ((AddressRealmProxyInterface) object).realmGet$MemberPhone();
        if (realmGet$MemberPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MemberPhoneIndex, rowIndex, realmGet$MemberPhone, false);
        }
        String realmGet$PriorAuthPhone = ((AddressRealmProxyInterface) object).realmGet$PriorAuthPhone();
        if (realmGet$PriorAuthPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PriorAuthPhoneIndex, rowIndex, realmGet$PriorAuthPhone, false);
        }
        String realmGet$StateId = ((AddressRealmProxyInterface) object).realmGet$StateId();
        if (realmGet$StateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StateIdIndex, rowIndex, realmGet$StateId, false);
        }
        String realmGet$Zip = ((AddressRealmProxyInterface) object).realmGet$Zip();
        if (realmGet$Zip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ZipIndex, rowIndex, realmGet$Zip, false);
        }
        return rowIndex;
    }

    /**
     * As insert, also a new row, but null strings are written as null.
     */
    public static long insertOrUpdate(Realm realm, Address object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Address.class);
        long tableNativePtr = table.getNativePtr();
        AddressColumnInfo columnInfo = (AddressColumnInfo) realm.schema.getColumnInfo(Address.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Address1 = ((AddressRealmProxyInterface) object).realmGet$Address1();
        if (realmGet$Address1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Address1Index, rowIndex, realmGet$Address1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Address1Index, rowIndex, false);
        }
        String realmGet$Address2 = ((AddressRealmProxyInterface) object).realmGet$Address2();
        if (realmGet$Address2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Address2Index, rowIndex, realmGet$Address2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Address2Index, rowIndex, false);
        }
        String realmGet$City = ((AddressRealmProxyInterface) object).realmGet$City();
        if (realmGet$City != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CityIndex, rowIndex, realmGet$City, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CityIndex, rowIndex, false);
        }
        String realmGet$Phone = ((AddressRealmProxyInterface) object).realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhoneIndex, rowIndex, false);
        }
        String realmGet$MemberPhone = ((AddressRealmProxyInterface) object).realmGet$MemberPhone();
        if (realmGet$MemberPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MemberPhoneIndex, rowIndex, realmGet$MemberPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.MemberPhoneIndex, rowIndex, false);
        }
        String realmGet$PriorAuthPhone = ((AddressRealmProxyInterface) object).realmGet$PriorAuthPhone();
        if (realmGet$PriorAuthPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PriorAuthPhoneIndex, rowIndex, realmGet$PriorAuthPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PriorAuthPhoneIndex, rowIndex, false);
        }
        String realmGet$StateId = ((AddressRealmProxyInterface) object).realmGet$StateId();
        if (realmGet$StateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StateIdIndex, rowIndex, realmGet$StateId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StateIdIndex, rowIndex, false);
        }
        String realmGet$Zip = ((AddressRealmProxyInterface) object).realmGet$Zip();
        if (realmGet$Zip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ZipIndex, rowIndex, realmGet$Zip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ZipIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static Address createDetachedCopy(Address realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Address unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Address();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Address) cachedObject.object;
            }
            unmanagedObject = (Address) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AddressRealmProxyInterface unmanagedCopy = (AddressRealmProxyInterface) unmanagedObject;
        AddressRealmProxyInterface realmSource = (AddressRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$Address1(realmSource.realmGet$Address1());
        unmanagedCopy.realmSet$Address2(realmSource.realmGet$Address2());
        unmanagedCopy.realmSet$City(realmSource.realmGet$City());
        unmanagedCopy.realmSet$Phone(realmSource.realmGet$Phone());
        unmanagedCopy.realmSet$MemberPhone(realmSource.realmGet$MemberPhone());
        unmanagedCopy.realmSet$PriorAuthPhone(realmSource.realmGet$PriorAuthPhone());
        unmanagedCopy.realmSet$StateId(realmSource.realmGet$StateId());
        unmanagedCopy.realmSet$Zip(realmSource.realmGet$Zip());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Address = proxy[");
        stringBuilder.append("{Address1:").append(realmGet$Address1() != null ? realmGet$Address1() : "null").append("}").append(",");
        stringBuilder.append("{Address2:").append(realmGet$Address2() != null ? realmGet$Address2() : "null").append("}").append(",");
        stringBuilder.append("{City:").append(realmGet$City() != null ? realmGet$City() : "null").append("}").append(",");
        stringBuilder.append("{Phone:").append(realmGet$Phone() != null ? realmGet$Phone() : "null").append("}").append(",");
        stringBuilder.append("{MemberPhone:").append(realmGet$MemberPhone() != null ? realmGet$MemberPhone() : "null").append("}").append(",");
        stringBuilder.append("{PriorAuthPhone:").append(realmGet$PriorAuthPhone() != null ? realmGet$PriorAuthPhone() : "null").append("}").append(",");
        stringBuilder.append("{StateId:").append(realmGet$StateId() != null ? realmGet$StateId() : "null").append("}").append(",");
        stringBuilder.append("{Zip:").append(realmGet$Zip() != null ? realmGet$Zip() : "null").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressRealmProxy aAddress = (AddressRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAddress.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAddress.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAddress.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        return "class_Address";
    }

    private static final List<String> FIELD_NAMES;
    static {
        List<String> listFieldNames = new ArrayList<String>();
        listFieldNames.add("Address1");
        listFieldNames.add("Address2");
        listFieldNames.add("City");
        listFieldNames.add("Phone");
        listFieldNames.add("MemberPhone");
        listFieldNames.add("PriorAuthPhone");
        listFieldNames.add("StateId");
        listFieldNames.add("Zip");
        FIELD_NAMES = Collections.unmodifiableList(listFieldNames);
    }
}
