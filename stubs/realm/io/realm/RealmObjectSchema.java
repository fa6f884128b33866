// Stand-in for Realm's io.realm.RealmObjectSchema (the native Realm library does not run on a JVM).
package io.realm;

import java.util.Arrays;
import java.util.List;

import io.realm.internal.Table;

/**
 * One class of a store, as a migration changes it: adding fields adds columns to its table.
 */
public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type = RealmStore.typeOf(fieldType);
        if (type == null || type == RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        List<FieldAttribute> list = Arrays.asList(attributes);
        boolean nullable = !fieldType.isPrimitive() && !list.contains(FieldAttribute.REQUIRED);
        long column = table.addColumn(type, fieldName, nullable);
        if (list.contains(FieldAttribute.INDEXED)) {
            table.addSearchIndex(column);
        }
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            table.setPrimaryKey(column);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.OBJECT, fieldName, objectSchema.table);
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) != Table.NO_MATCH;
    }
}
