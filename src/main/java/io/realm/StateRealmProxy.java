/*
 * Maps the State model onto the Realm table "class_State": each proxy instance is a live view of
 * one table row, and its getters and setters read and write that row's four columns by cached
 * column index instead of Java fields. Static helpers cover the ways data enters the table (JSON
 * objects, JSON streams, copy-or-update of unmanaged objects, and single or bulk inserts through
 * native table calls), and each one finds existing rows by the StateId primary key. Before a new
 * proxy is constructed, a thread-local object context must hold the realm, row and column info,
 * and it is cleared in a finally block afterwards. validateTable checks the stored table against
 * the expected four-column schema and returns the column indices the accessors depend on.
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

import braletro.mmit.com.formulary.model.State;

/**
 * Accessors first call checkIfValid on the owning realm, so a closed realm or a deleted object
 * fails before any column is touched.
 */
public class StateRealmProxy extends State
  implements RealmObjectProxy, StateRealmProxyInterface
{

    /**
     * Holds the table's column index for each State field, looked up by name, so accessors do not
     * depend on the physical column order in the file.
     */
    static final class StateColumnInfo extends ColumnInfo
    {

        /**
         * Column positions inside class_State. Any field added here must also be copied in
         * copy(ColumnInfo, ColumnInfo), or copied infos would keep an index of zero for it.
         */
        long StateIdIndex;
        long NameIndex;
        long PopulationIndex;
        long isFavouritsIndex;

        /**
         * Resolves each of the four indices by name and declared type, so the same class works for
         * files whose columns are stored in a different order.
         */
        StateColumnInfo(SharedRealm sharedrealm, Table table)
        {
            // The argument sizes the base class for exactly the four columns registered below.
            super(4);
            StateIdIndex = addColumnDetails(table, "StateId", RealmFieldType.STRING);
            NameIndex = addColumnDetails(table, "Name", RealmFieldType.STRING);
            PopulationIndex = addColumnDetails(table, "Population", RealmFieldType.INTEGER);
            isFavouritsIndex = addColumnDetails(table, "isFavourits", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor: the base class copies its own state through super, and then copy(...)
         * transfers the four index fields, which the base class does not know about.
         */
        StateColumnInfo(ColumnInfo columninfo, boolean mutable)
        {
            super(columninfo, mutable);
            copy(columninfo, this);
        }

        /**
         * Returns a new StateColumnInfo carrying the same indices, with the requested mutability
         * passed to the base class.
         */
        protected final ColumnInfo copy(boolean mutable)
        {
            return new StateColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to StateColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException.
         */
        protected final void copy(ColumnInfo rawSource, ColumnInfo rawTarget)
        {
            StateColumnInfo source = (StateColumnInfo)rawSource;
            StateColumnInfo target = (StateColumnInfo)rawTarget;
            target.StateIdIndex = source.StateIdIndex;
            target.NameIndex = source.NameIndex;
            target.PopulationIndex = source.PopulationIndex;
            target.isFavouritsIndex = source.isFavouritsIndex;
        }
    }


    /**
     * Built once during class initialisation and shared by all callers of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in the static block at the end of the class, in column order.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Shared index table, taken from the object context at injection time; it is not looked up
     * again per access.
     */
    private StateColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy; every accessor
     * below dereferences it.
     */
    private ProxyState<State> proxyState;

    /**
     * The body dereferences proxyState, so it must already be filled from the thread-local context
     * by realm$injectObjectContext; every constructor call in this class is preceded by
     * realmobjectcontext.set and followed by clear.
     */
    StateRealmProxy()
    {
        proxyState.setConstructionFinished();
    }
    
    /**
     * Idempotent: once proxyState exists, later calls return without rebinding, so a proxy stays
     * attached to its first row.
     */
    public void realm$injectObjectContext()
    {
        if(proxyState != null)
        {
            return;
        } else
        {
            // The context is per thread and must have been filled by the caller with set(...); its
            // values are read here and are not cleared by this method.
            io.realm.BaseRealm.RealmObjectContext realmobjectcontext = (io.realm.BaseRealm.RealmObjectContext)io.realm.BaseRealm.objectContext.get();
            columnInfo = (StateColumnInfo)realmobjectcontext.getColumnInfo();
            proxyState = new ProxyState<State>(this);
            proxyState.setRealm$realm(realmobjectcontext.getRealm());
            proxyState.setRow$realm(realmobjectcontext.getRow());
            proxyState.setAcceptDefaultValue$realm(realmobjectcontext.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(realmobjectcontext.getExcludeFields());
            return;
        }
    }
    
    public String realmGet$StateId()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StateIdIndex);
    }
    
    /**
     * Rejects any change after construction, so the key of a managed State is fixed for the row's
     * lifetime.
     */
    public void realmSet$StateId(String value)
    {
        if(proxyState.isUnderConstruction())
        {
            // The primary key is already set when the row is created
            return;
        } else
        {
            // The validity check runs before the exception, so on a closed realm the caller sees
            // the invalid-realm error rather than the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'StateId' cannot be changed after object was created.");
        }
    }
    
    public String realmGet$Name()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }
    
    /**
     * During construction the value is written only when the context allows default values;
     * otherwise the call is silently ignored. After construction it writes through the row, null
     * included.
     */
    public void realmSet$Name(String value)
    {
        if(proxyState.isUnderConstruction())
        {
            if(proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                if(value == null)
                {
                    // Under construction the write goes through the Table with the row index and a
                    // trailing true flag, unlike the managed branch below, which writes directly
                    // through the Row.
                    row.getTable().setNull(columnInfo.NameIndex, row.getIndex(), true);
                    return;
                } else
                {
                    row.getTable().setString(columnInfo.NameIndex, row.getIndex(), value, true);
                    return;
                }
            }
        } else
        {
            // Normal managed write: the realm must be valid, and a null Name is stored as a column
            // null because the column is nullable.
            proxyState.getRealm$realm().checkIfValid();
            if(value == null)
            {
                proxyState.getRow$realm().setNull(columnInfo.NameIndex);
                return;
            } else
            {
                proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
                return;
            }
        }
    }
    
    public int realmGet$Population()
    {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer; the cast keeps the low 32 bits, so any value written
        // through the int setter reads back unchanged.
        return (int)proxyState.getRow$realm().getLong(columnInfo.PopulationIndex);
    }
    
    /**
     * Same construction rule as realmSet$Name, without a null branch because the field is a
     * primitive int.
     */
    public void realmSet$Population(int value)
    {
        if(proxyState.isUnderConstruction())
        {
            if(proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.PopulationIndex, row.getIndex(), value, true);
            }
        } else
        {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.PopulationIndex, value);
            return;
        }
    }
    
    public boolean realmGet$isFavourits()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isFavouritsIndex);
    }
    
    /**
     * Same pattern as realmSet$Population, writing the boolean column instead.
     */
    public void realmSet$isFavourits(boolean value)
    {
        if(proxyState.isUnderConstruction())
        {
            if(proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isFavouritsIndex, row.getIndex(), value, true);
            }
        } else
        {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFavouritsIndex, value);
            return;
        }
    }


    /**
     * Describes the schema the generated code expects: four properties of class "State", compared
     * against the file by the Realm runtime.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("State");
        // The flags mark StateId as primary key and indexed while leaving it nullable, the same
        // three conditions validateTable insists on for the stored column.
        builder.addProperty("StateId", RealmFieldType.STRING, true, true, false);
        builder.addProperty("Name", RealmFieldType.STRING, false, false, false);
        // Population and isFavourits are the only properties with the last flag set, matching
        // validateTable, which rejects nullable columns for these two.
        builder.addProperty("Population", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("isFavourits", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch in table presence, column count,
     * primary key, field presence, type, nullability or index. Returns the resolved column indices
     * only when every check passes.
     */
    public static StateColumnInfo validateTable(SharedRealm sharedrealm, boolean allowExtraColumns)
    {
        if(!sharedrealm.hasTable("class_State"))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "The 'State' class is missing from the schema for this Realm.");
        }
        Table table = sharedrealm.getTable("class_State");
        long columnCount = table.getColumnCount();
        // Example: 3 columns always throws; 5 columns throws unless allowExtraColumns is true, in
        // which case only a debug line is logged and validation continues with the extra column
        // ignored.
        if(columnCount != 4L)
        {
            if(columnCount < 4L)
            {
                throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Field count is less than expected - expected 4 but was ")).append(columnCount).toString());
            }
            if(allowExtraColumns)
            {
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", new Object[] {
                    Long.valueOf(columnCount)
                });
            } else
            {
                throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Field count is more than expected - expected 4 but was ")).append(columnCount).toString());
            }
        }
        // Maps column name to type for every stored column, including extras, so the field checks
        // below are independent of column order.
        HashMap<String, RealmFieldType> hashmap = new HashMap<String, RealmFieldType>();
        for(long columnIndex = 0L; columnIndex < columnCount; columnIndex++)
        {
            hashmap.put(table.getColumnName(columnIndex), table.getColumnType(columnIndex));
        }

        // Indices are resolved before the primary key checks because the comparison just below
        // needs StateIdIndex.
        io.realm.StateRealmProxy.StateColumnInfo statecolumninfo = new io.realm.StateRealmProxy.StateColumnInfo(sharedrealm, table);
        if(!table.hasPrimaryKey())
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Primary key not defined for field 'StateId' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's primary key must be the StateId column itself. A key on another column is
        // reported by that column's name.
        if(table.getPrimaryKey() != statecolumninfo.StateIdIndex)
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Primary Key annotation definition was changed, from field ")).append(table.getColumnName(table.getPrimaryKey())).append(" to field StateId").toString());
        }
        if(!hashmap.containsKey("StateId"))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'StateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if(hashmap.get("StateId") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'StateId' in existing Realm file.");
        }
        // This check fails when the stored StateId column is not nullable, so a file with a
        // required StateId needs migration.
        if(!table.isColumnNullable(statecolumninfo.StateIdIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "@PrimaryKey field 'StateId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The primary key column must carry a search index; findFirstString lookups elsewhere in
        // this class run against this column.
        if(!table.hasSearchIndex(table.getColumnIndex("StateId")))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Index not defined for field 'StateId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if(!hashmap.containsKey("Name"))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if(hashmap.get("Name") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
        }
        // Name must be nullable in the file, because the setters and insertOrUpdate write nulls
        // into it.
        if(!table.isColumnNullable(statecolumninfo.NameIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
        }
        if(!hashmap.containsKey("Population"))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'Population' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if(hashmap.get("Population") != RealmFieldType.INTEGER)
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'int' for field 'Population' in existing Realm file.");
        }
        // Population must be non-nullable, since realmGet$Population returns a primitive int and
        // has no way to represent null.
        if(table.isColumnNullable(statecolumninfo.PopulationIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'Population' does support null values in the existing Realm file. Use corresponding boxed type for field 'Population' or migrate using RealmObjectSchema.setNullable().");
        }
        if(!hashmap.containsKey("isFavourits"))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'isFavourits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if(hashmap.get("isFavourits") != RealmFieldType.BOOLEAN)
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'boolean' for field 'isFavourits' in existing Realm file.");
        }
        // Final check. Reaching the else branch means all four fields matched in name, type and
        // nullability.
        if(table.isColumnNullable(statecolumninfo.isFavouritsIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'isFavourits' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFavourits' or migrate using RealmObjectSchema.setNullable().");
        } else
        {
            return statecolumninfo;
        }
    }

    public static List<String> getFieldNames()
    {
        return FIELD_NAMES;
    }

    /**
     * With update false, a new row is always created. With update true, the row whose StateId
     * matches the JSON is reused if one exists, and only the JSON keys that are present are
     * written onto it.
     */
    public static State createOrUpdateUsingJsonObject(Realm realm, JSONObject jsonobject, boolean update)
        throws JSONException
    {
        // Empty exclusion list: no field is skipped when the object is created.
        java.util.List<String> list = Collections.emptyList();
        StateRealmProxy proxy = null;
        if(update)
        {
            Table table = realm.getTable(State.class);
            long primaryKeyColumn = table.getPrimaryKey();
            long rowIndex;
            // org.json's isNull also returns true when the key is absent, so a missing StateId
            // searches for the row with a null key; if none exists, the has check below throws.
            if(jsonobject.isNull("StateId"))
            {
                rowIndex = table.findFirstNull(primaryKeyColumn);
            } else
            {
                rowIndex = table.findFirstString(primaryKeyColumn, jsonobject.getString("StateId"));
            }
            // findFirst returns -1 when no row matches, which leaves proxy null and falls through
            // to creating a new row.
            if(rowIndex != -1L)
            {
                io.realm.BaseRealm.RealmObjectContext realmobjectcontext = (io.realm.BaseRealm.RealmObjectContext)io.realm.BaseRealm.objectContext.get();
                // The context must be filled before new StateRealmProxy() because the constructor
                // reads it through injection. The finally block clears it even if construction
                // throws, so stale values do not leak to the next proxy built on this thread.
                try
                {
                    realmobjectcontext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(State.class), false, Collections.<String>emptyList());
                    proxy = new StateRealmProxy();
                }
                finally
                {
                    realmobjectcontext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The JSON must then carry StateId, even
        // as an explicit null, because the row is created with its key.
        if(proxy == null)
        {
            if(jsonobject.has("StateId"))
            {
                if(jsonobject.isNull("StateId"))
                {
                    // A JSON null key creates a row whose primary key is null, which the nullable
                    // StateId column accepts.
                    proxy = (StateRealmProxy)realm.createObjectInternal(State.class, null, true, list);
                } else
                {
                    proxy = (StateRealmProxy)realm.createObjectInternal(State.class, jsonobject.getString("StateId"), true, list);
                }
            } else
            {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'StateId'.");
            }
        }
        // Keys missing from the JSON leave the column untouched: an updated row keeps its old
        // value and a new row keeps its default.
        if(jsonobject.has("Name"))
        {
            if(jsonobject.isNull("Name"))
            {
                ((StateRealmProxyInterface) (proxy)).realmSet$Name(null);
            } else
            {
                ((StateRealmProxyInterface) (proxy)).realmSet$Name(jsonobject.getString("Name"));
            }
        }
        // An explicit JSON null for an int column is rejected instead of being written as 0. The
        // row created above is not removed by this method.
        if(jsonobject.has("Population"))
        {
            if(jsonobject.isNull("Population"))
            {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Population' to null.");
            } else
            {
                ((StateRealmProxyInterface) (proxy)).realmSet$Population(jsonobject.getInt("Population"));
            }
        }
        // Both branches return the same proxy; the only difference is whether isFavourits was
        // written.
        if(jsonobject.has("isFavourits"))
        {
            if(jsonobject.isNull("isFavourits"))
            {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFavourits' to null.");
            } else
            {
                ((StateRealmProxyInterface) (proxy)).realmSet$isFavourits(jsonobject.getBoolean("isFavourits"));
                return ((State) (proxy));
            }
        } else
        {
            return ((State) (proxy));
        }
    }
    
    /**
     * Reads every field into an unmanaged State first and writes it to the realm only after the
     * whole object is parsed, through copyToRealm. An existing row with the same key is therefore
     * not updated in place.
     */
    public static State createUsingJsonStream(Realm realm, JsonReader jsonreader)
        throws IOException
    {
        // A plain State, not a proxy, so its setters store values in the object and the
        // primary-key guard of the proxy setter does not apply.
        State state = new State();
        jsonreader.beginObject();
        boolean hasPrimaryKey = false;
        do
        {
            if(!jsonreader.hasNext())
            {
                break;
            }
            String name = jsonreader.nextName();
            // Field names are matched exactly and case-sensitively; "stateid" would fall to the
            // skip branch.
            if(name.equals("StateId"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    // The null token must be consumed before moving on, otherwise the next
                    // nextName() call would find a value instead of a name.
                    jsonreader.skipValue();
                    ((StateRealmProxyInterface) (state)).realmSet$StateId(null);
                } else
                {
                    ((StateRealmProxyInterface) (state)).realmSet$StateId(jsonreader.nextString());
                }
                // An explicit null key still counts as present; only a missing StateId name fails
                // the check after the loop.
                hasPrimaryKey = true;
            } else
            if(name.equals("Name"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    ((StateRealmProxyInterface) (state)).realmSet$Name(null);
                } else
                {
                    ((StateRealmProxyInterface) (state)).realmSet$Name(jsonreader.nextString());
                }
            } else
            if(name.equals("Population"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Population' to null.");
                } else
                {
                    ((StateRealmProxyInterface) (state)).realmSet$Population(jsonreader.nextInt());
                }
            } else
            if(name.equals("isFavourits"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFavourits' to null.");
                } else
                {
                    ((StateRealmProxyInterface) (state)).realmSet$isFavourits(jsonreader.nextBoolean());
                }
            } else
            {
                // Unknown names are skipped along with their whole value, nested objects and
                // arrays included.
                jsonreader.skipValue();
            }
        } while(true);
        jsonreader.endObject();
        // Checked after endObject, so the entire object has been consumed even when the key is
        // missing.
        if(!hasPrimaryKey)
        {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'StateId'.");
        } else
        {
            // Each call copies into the realm as a new object, so a StateId already stored in the
            // table fails there rather than being merged.
            return (State)realm.copyToRealm(state);
        }
    }
    
    /**
     * Returns a managed State for the given object: the same object if it is already managed by
     * this realm's file, an existing row updated from it when update is true and the key matches,
     * or otherwise a new managed copy.
     */
    public static State copyOrUpdate(Realm realm, State state, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        // Managed objects can only be read on their own thread, so objects from another thread's
        // realm are refused before any field access.
        if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().threadId != realm.threadId)
        {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed in the same file is returned as-is; even with update true, no
        // fields are rewritten.
        if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return state;
        }
        io.realm.BaseRealm.RealmObjectContext realmobjectcontext = (io.realm.BaseRealm.RealmObjectContext)io.realm.BaseRealm.objectContext.get();
        // The map records source objects already handled during this operation, so a source seen
        // twice yields the same managed object.
        RealmObjectProxy realmobjectproxy = (RealmObjectProxy)map.get(state);
        if(realmobjectproxy != null)
        {
            return (State)realmobjectproxy;
        }
        StateRealmProxy proxy = null;
        // Starts as the caller's choice and drops to false when no row has the key, in which case
        // a new row is copied in instead.
        boolean updateExisting = update;
        if(update)
        {
            Table table = realm.getTable(State.class);
            long primaryKeyColumn = table.getPrimaryKey();
            String primaryKeyValue = ((StateRealmProxyInterface)state).realmGet$StateId();
            long rowIndex;
            if(primaryKeyValue == null)
            {
                rowIndex = table.findFirstNull(primaryKeyColumn);
            } else
            {
                rowIndex = table.findFirstString(primaryKeyColumn, primaryKeyValue);
            }
            if(rowIndex == -1L)
            {
                updateExisting = false;
            } else
            {
                try
                {
                    // A managed proxy for the matching row is built here so update() can write
                    // onto it through the ordinary setters.
                    realmobjectcontext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(State.class), false, Collections.<String>emptyList());
                    proxy = new StateRealmProxy();
                    // Registered before update() runs, so further references to the same source
                    // during this operation reuse this proxy.
                    map.put(state, (RealmObjectProxy)proxy);
                }
                finally
                {
                    realmobjectcontext.clear();
                }
            }
        }
        if(updateExisting)
        {
            return update(realm, ((State) (proxy)), state, map);
        } else
        {
            return copy(realm, state, update, map);
        }
    }
    
    /**
     * Creates a new row keyed by the source's StateId and copies the other three fields. The
     * update argument does not change what this method does.
     */
    public static State copy(Realm realm, State state, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        RealmObjectProxy realmobjectproxy = (RealmObjectProxy)map.get(state);
        if(realmobjectproxy != null)
        {
            return (State)realmobjectproxy;
        }
        StateRealmProxyInterface source = (StateRealmProxyInterface)state;
        // The false argument disables default-value writes during construction, so the setters
        // below run as normal managed writes once the proxy exists.
        State managedCopy = (State)realm.createObjectInternal(State.class, source.realmGet$StateId(), false, Collections.<String>emptyList());
        // Recorded before the fields are set, so a lookup for the same source during this call
        // finds the new copy.
        map.put(state, (RealmObjectProxy)managedCopy);
        StateRealmProxyInterface target = (StateRealmProxyInterface)managedCopy;
        // A null Name on the source is written as a null column value.
        target.realmSet$Name(source.realmGet$Name());
        target.realmSet$Population(source.realmGet$Population());
        target.realmSet$isFavourits(source.realmGet$isFavourits());
        return managedCopy;
    }
    
    /**
     * Writes the object's fields straight through native table calls without creating a proxy, and
     * returns the row index. The row index is also recorded in map under the source object.
     */
    public static long insert(Realm realm, State state, Map<RealmModel, Long> map)
    {
        // An object already managed in this file is not written; its current row index is returned
        // and map is left unchanged.
        if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return ((RealmObjectProxy)state).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(State.class);
        long tableNativePtr = table.getNativePtr();
        StateColumnInfo statecolumninfo = (StateColumnInfo)realm.schema.getColumnInfo(State.class);
        long primaryKeyColumn = table.getPrimaryKey();
        StateRealmProxyInterface stateinterface = (StateRealmProxyInterface)state;
        String primaryKeyValue = stateinterface.realmGet$StateId();
        long foundIndex;
        if(primaryKeyValue == null)
        {
            foundIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn);
        } else
        {
            foundIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
        }
        long rowIndex;
        if(foundIndex == -1L)
        {
            // No row has this key (including a null key), so a new row is created with the key
            // already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else
        {
            rowIndex = foundIndex;
            // insert does not update existing rows; a key that is already present is passed to the
            // duplicate-key report instead of being overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        map.put(state, Long.valueOf(rowIndex));
        String name = stateinterface.realmGet$Name();
        // A null Name is skipped here, leaving the freshly created row's column at its default,
        // whereas insertOrUpdate writes an explicit null.
        if(name != null)
        {
            Table.nativeSetString(tableNativePtr, statecolumninfo.NameIndex, rowIndex, name, false);
        }
        // The false flag marks these as ordinary writes rather than default values.
        Table.nativeSetLong(tableNativePtr, statecolumninfo.PopulationIndex, rowIndex, stateinterface.realmGet$Population(), false);
        Table.nativeSetBoolean(tableNativePtr, statecolumninfo.isFavouritsIndex, rowIndex, stateinterface.realmGet$isFavourits(), false);
        return rowIndex;
    }
    
    /**
     * Bulk form of insert: the table pointer, column info and key column are looked up once and
     * reused for every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map)
    {
        Table table = realm.getTable(State.class);
        long tableNativePtr = table.getNativePtr();
        StateColumnInfo statecolumninfo = (StateColumnInfo)realm.schema.getColumnInfo(State.class);
        long primaryKeyColumn = table.getPrimaryKey();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            State state = (State)iterator.next();
            // Objects already present in map are skipped, so a State that occurs twice in the
            // iterator, or was inserted earlier in the same operation, is written only once.
            if(!map.containsKey(state))
            {
                // A managed object from this file is only recorded with its row index; its fields
                // are not rewritten.
                if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                {
                    map.put(state, Long.valueOf(((RealmObjectProxy)state).realmGet$proxyState().getRow$realm().getIndex()));
                } else
                {
                    StateRealmProxyInterface stateinterface = (StateRealmProxyInterface)state;
                    String primaryKeyValue = stateinterface.realmGet$StateId();
                    long foundIndex;
                    if(primaryKeyValue == null)
                    {
                        foundIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn);
                    } else
                    {
                        foundIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
                    }
                    long rowIndex;
                    if(foundIndex == -1L)
                    {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                    } else
                    {
                        rowIndex = foundIndex;
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    map.put(state, Long.valueOf(rowIndex));
                    String name = stateinterface.realmGet$Name();
                    if(name != null)
                    {
                        Table.nativeSetString(tableNativePtr, statecolumninfo.NameIndex, rowIndex, name, false);
                    }
                    Table.nativeSetLong(tableNativePtr, statecolumninfo.PopulationIndex, rowIndex, stateinterface.realmGet$Population(), false);
                    Table.nativeSetBoolean(tableNativePtr, statecolumninfo.isFavouritsIndex, rowIndex, stateinterface.realmGet$isFavourits(), false);
                }
            }
        } while(true);
    }
    
    /**
     * Like insert, except that a matching key reuses the existing row, whose columns are all
     * overwritten with the object's values.
     */
    public static long insertOrUpdate(Realm realm, State state, Map<RealmModel, Long> map)
    {
        if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return ((RealmObjectProxy)state).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(State.class);
        long tableNativePtr = table.getNativePtr();
        StateColumnInfo statecolumninfo = (StateColumnInfo)realm.schema.getColumnInfo(State.class);
        long primaryKeyColumn = table.getPrimaryKey();
        StateRealmProxyInterface stateinterface = (StateRealmProxyInterface)state;
        String primaryKeyValue = stateinterface.realmGet$StateId();
        long foundIndex;
        long rowIndex;
        if(primaryKeyValue == null)
        {
            foundIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn);
        } else
        {
            foundIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
        }
        if(foundIndex == -1L)
        {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else
        {
            // Existing row reused. Unlike insert, no duplicate-key error is raised.
            rowIndex = foundIndex;
        }
        map.put(state, Long.valueOf(rowIndex));
        String name = stateinterface.realmGet$Name();
        if(name != null)
        {
            Table.nativeSetString(tableNativePtr, statecolumninfo.NameIndex, rowIndex, name, false);
        } else
        {
            // An explicit null is written so that an updated row does not keep an old Name; new
            // rows get the same null.
            Table.nativeSetNull(tableNativePtr, statecolumninfo.NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, statecolumninfo.PopulationIndex, rowIndex, stateinterface.realmGet$Population(), false);
        Table.nativeSetBoolean(tableNativePtr, statecolumninfo.isFavouritsIndex, rowIndex, stateinterface.realmGet$isFavourits(), false);
        return rowIndex;
    }
    
    /**
     * Bulk form of insertOrUpdate, with the same per-object rules, and the same
     * skip-if-already-in-map and managed-object handling as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map)
    {
        Table table = realm.getTable(State.class);
        long tableNativePtr = table.getNativePtr();
        StateColumnInfo statecolumninfo = (StateColumnInfo)realm.schema.getColumnInfo(State.class);
        long primaryKeyColumn = table.getPrimaryKey();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            State state = (State)iterator.next();
            if(!map.containsKey(state))
            {
                if((state instanceof RealmObjectProxy) && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)state).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                {
                    map.put(state, Long.valueOf(((RealmObjectProxy)state).realmGet$proxyState().getRow$realm().getIndex()));
                } else
                {
                    StateRealmProxyInterface stateinterface = (StateRealmProxyInterface)state;
                    String primaryKeyValue = stateinterface.realmGet$StateId();
                    long foundIndex;
                    long rowIndex;
                    if(primaryKeyValue == null)
                    {
                        foundIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumn);
                    } else
                    {
                        foundIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
                    }
                    if(foundIndex == -1L)
                    {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                    } else
                    {
                        rowIndex = foundIndex;
                    }
                    map.put(state, Long.valueOf(rowIndex));
                    String name = stateinterface.realmGet$Name();
                    if(name != null)
                    {
                        Table.nativeSetString(tableNativePtr, statecolumninfo.NameIndex, rowIndex, name, false);
                    } else
                    {
                        Table.nativeSetNull(tableNativePtr, statecolumninfo.NameIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, statecolumninfo.PopulationIndex, rowIndex, stateinterface.realmGet$Population(), false);
                    Table.nativeSetBoolean(tableNativePtr, statecolumninfo.isFavouritsIndex, rowIndex, stateinterface.realmGet$isFavourits(), false);
                }
            }
        } while(true);
    }
    
    /**
     * Builds an unmanaged State holding the source's values. The map caches detached copies per
     * source along with the smallest depth at which each was reached.
     */
    public static State createDetachedCopy(State state, int minDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        // A depth past the limit or a null source yields null instead of a copy.
        if(minDepth > maxDepth || state == null)
        {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedata = map.get(state);
        State detached;
        if(cachedata == null)
        {
            detached = new State();
            map.put(state, new RealmObjectProxy.CacheData<RealmModel>(minDepth, detached));
        } else
        {
            // Example: cached at depth 2 and reached again at depth 3, the cached copy is
            // returned. Reached at depth 1, the same object is refilled below and its cached depth
            // becomes 1.
            if(minDepth >= cachedata.minDepth)
            {
                return (State)cachedata.object;
            }
            detached = (State)cachedata.object;
            // The existing detached object is reused and refilled in place, so earlier references
            // to it stay valid.
            cachedata.minDepth = minDepth;
        }
        StateRealmProxyInterface target = (StateRealmProxyInterface)detached;
        StateRealmProxyInterface source = (StateRealmProxyInterface)state;
        target.realmSet$StateId(source.realmGet$StateId());
        target.realmSet$Name(source.realmGet$Name());
        target.realmSet$Population(source.realmGet$Population());
        target.realmSet$isFavourits(source.realmGet$isFavourits());
        return detached;
    }
    
    /**
     * Copies the three non-key fields from newObject onto the managed row. StateId is not written,
     * since the row was found by that key.
     */
    static State update(Realm realm, State state, State newObject, Map<RealmModel, RealmObjectProxy> map)
    {
        StateRealmProxyInterface target = (StateRealmProxyInterface)state;
        StateRealmProxyInterface source = (StateRealmProxyInterface)newObject;
        target.realmSet$Name(source.realmGet$Name());
        target.realmSet$Population(source.realmGet$Population());
        target.realmSet$isFavourits(source.realmGet$isFavourits());
        return state;
    }

    /**
     * Diagnostic text of the row's values; null strings are shown as "null".
     */
    public String toString()
    {
        // Checked first because the accessors below would throw on an invalid object.
        if(!RealmObject.isValid(this))
        {
            return "Invalid object";
        } else
        {
            StringBuilder stringbuilder = new StringBuilder("State = proxy[");
            return stringbuilder.append("{StateId:").append(realmGet$StateId() == null ? "null" : realmGet$StateId()).append("}").append(",").append("{Name:").append(realmGet$Name() == null ? "null" : realmGet$Name()).append("}").append(",").append("{Population:").append(realmGet$Population()).append("}").append(",").append("{isFavourits:").append(realmGet$isFavourits()).append("}").append("]").toString();
        }
    }

    public ProxyState<?> realmGet$proxyState()
    {
        return proxyState;
    }

    /**
     * Identity is the realm file path, the table name and the row index, the same three values
     * equals compares, so equal proxies share a hash.
     */
    public int hashCode()
    {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long index = proxyState.getRow$realm().getIndex();
        int pathHash;
        if(path != null)
        {
            pathHash = path.hashCode();
        } else
        {
            pathHash = 0;
        }
        // Starts from 17 * 31 = 527. Example: null path, table name hash h, row index 7 gives
        // ((527 + 0) * 31 + h) * 31 + 7. The index term XORs the upper 32 bits into the lower ones
        // before the cast.
        return ((527 + pathHash) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31 + (int)(index >>> 32 ^ index);
    }

    /**
     * Two distinct proxies on the same row of the same file are equal; field values are never
     * compared.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        // Requires the exact same runtime class, so a plain unmanaged State is never equal to a
        // proxy.
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        StateRealmProxy other = (StateRealmProxy)obj;
        String value = proxyState.getRealm$realm().getPath();
        String otherValue = other.proxyState.getRealm$realm().getPath();
        if(value != null)
        {
            if(!value.equals(otherValue))
            {
                return false;
            }
        } else
        if(otherValue != null)
        {
            return false;
        }
        value = proxyState.getRow$realm().getTable().getName();
        otherValue = other.proxyState.getRow$realm().getTable().getName();
        if(value != null)
        {
            if(!value.equals(otherValue))
            {
                return false;
            }
        } else
        if(otherValue != null)
        {
            return false;
        }
        // Row indices are compared last, once the file path and table name have matched.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    /**
     * Internal name of the table, also used literally in validateTable.
     */
    public static String getTableName()
    {
        return "class_State";
    }

    /**
     * Fills FIELD_NAMES in the same order as the columns registered in StateColumnInfo and wraps
     * it as unmodifiable, so callers cannot change the list.
     */
    static 
    {
        ArrayList<String> arraylist = new ArrayList<String>();
        arraylist.add("StateId");
        arraylist.add("Name");
        arraylist.add("Population");
        arraylist.add("isFavourits");
        FIELD_NAMES = Collections.unmodifiableList(arraylist);
    }
}
