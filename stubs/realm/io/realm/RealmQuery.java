// Stand-in for Realm's io.realm.RealmQuery (the native Realm library does not run on a JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Conditions on one class. Consecutive conditions must all hold; or() starts an alternative.
 * A field name may follow links with dots, as "Drug.Brand".
 */
public class RealmQuery<E> {

    private enum Op { EQUAL, CONTAINS, BEGINS_WITH }

    private static final class Condition {
        final String[] path;
        final Op op;
        final Object value;
        final Case casing;

        Condition(String[] path, Op op, Object value, Case casing) {
            this.path = path;
            this.op = op;
            this.value = value;
            this.casing = casing;
        }

        boolean matches(Table.Record record) {
            Object actual = read(record, path);
            if (op == Op.EQUAL) {
                if (value == null || actual == null) {
                    return value == actual;
                }
                if (value instanceof Number && actual instanceof Number) {
                    return ((Number) value).longValue() == ((Number) actual).longValue();
                }
                if (value instanceof String && casing == Case.INSENSITIVE) {
                    return lower(value).equals(lower(actual));
                }
                return value.equals(actual);
            }
            if (actual == null || value == null) {
                return false;
            }
            String text = casing == Case.INSENSITIVE ? lower(actual) : actual.toString();
            String part = casing == Case.INSENSITIVE ? lower(value) : value.toString();
            return op == Op.CONTAINS ? text.contains(part) : text.startsWith(part);
        }
    }

    final BaseRealm realm;
    final Class<E> clazz;
    private final RealmResults<E> source;
    /** Alternatives, each a list of conditions that must all hold. */
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    RealmQuery(RealmResults<E> source) {
        this(source.realm, source.clazz, source);
    }

    private RealmQuery(BaseRealm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<Condition>());
        realm.store.tableFor(RealmStore.modelClass(clazz));
    }

    /**
     * A copy whose conditions no longer change with this query.
     */
    private RealmQuery<E> snapshot() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz, source);
        copy.groups.clear();
        for (List<Condition> group : groups) {
            copy.groups.add(new ArrayList<>(group));
        }
        return copy;
    }

    /**
     * Only the field names along the path are checked, not whether the value's type fits the
     * field. Realm throws IllegalArgumentException on a type mismatch, while here such a condition
     * matches no row.
     */
    private RealmQuery<E> add(String fieldName, Op op, Object value, Case casing) {
        String[] path = fieldName.split("\\.");
        Class<?> type = RealmStore.modelClass(clazz);
        for (String name : path) {
            Field field = type == null ? null : RealmStore.field(type, name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
            }
            type = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
        groups.get(groups.size() - 1).add(new Condition(path, op, value, casing));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, Op.EQUAL, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, Op.EQUAL, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Op.EQUAL, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, Op.EQUAL, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, Op.CONTAINS, value, casing);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, Op.BEGINS_WITH, value, casing);
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(snapshot(), null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        checkField(fieldName);
        return new RealmResults<>(snapshot(), fieldName, sortOrder);
    }

    public E findFirst() {
        List<Table.Record> found = records();
        return found.isEmpty() ? null : realm.materialize(clazz, found.get(0));
    }

    void checkField(String fieldName) {
        snapshot().add(fieldName, Op.EQUAL, null, Case.SENSITIVE);
    }

    String tableName() {
        return realm.store.tableFor(RealmStore.modelClass(clazz)).getName();
    }

    /**
     * The matching rows, in table order (or the source results' order).
     */
    List<Table.Record> records() {
        List<Table.Record> candidates = source != null ? source.records()
                : realm.store.tableFor(RealmStore.modelClass(clazz)).records();
        List<Table.Record> found = new ArrayList<>();
        for (Table.Record record : candidates) {
            if (record.isAttached() && matches(record)) {
                found.add(record);
            }
        }
        return found;
    }

    private boolean matches(Table.Record record) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(record)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    static void sort(List<Table.Record> records, String fieldName, Sort sortOrder) {
        final String[] path = fieldName.split("\\.");
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        Collections.sort(records, new Comparator<Table.Record>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(Table.Record a, Table.Record b) {
                Object x = read(a, path);
                Object y = read(b, path);
                if (x == null || y == null) {
                    return sign * ((x == null ? 0 : 1) - (y == null ? 0 : 1));
                }
                if (x instanceof Number && y instanceof Number) {
                    return sign * Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return sign * ((Comparable<Object>) x).compareTo(y);
            }
        });
    }

    /**
     * The value at path: a proxy row's cell, or a stored instance's field, following links.
     */
    static Object read(Table.Record record, String[] path) {
        Object current = record;
        for (String name : path) {
            if (current instanceof RealmObjectProxy) {
                current = ((UncheckedRow) ((RealmObjectProxy) current).realmGet$proxyState().getRow$realm()).getRecord();
            }
            if (current instanceof Table.Record && ((Table.Record) current).object != null) {
                current = ((Table.Record) current).object;
            }
            if (current == null) {
                return null;
            }
            if (current instanceof Table.Record) {
                Table.Record row = (Table.Record) current;
                if (!row.isAttached()) {
                    return null;
                }
                current = row.table.getValue(row.table.getColumnIndex(name), row);
            } else {
                try {
                    current = RealmStore.field(current.getClass(), name).get(current);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return current;
    }

    private static String lower(Object value) {
        return value.toString().toLowerCase(Locale.ROOT);
    }
}
