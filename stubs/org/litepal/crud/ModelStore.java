// Stand-in for LitePal 3.x (org.litepal, not served): not a LitePal class, the stand-in's storage
// engine. Maps a model class to a table and its simple-typed instance fields to columns, by
// reflection, on LitePal's SQLiteDatabase.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ModelStore {

    private static final Set<Class<?>> tablesReady = new HashSet<>();

    private ModelStore() {
    }

    /** Forgets which tables were checked, when the database is reopened. */
    public static synchronized void reset() {
        tablesReady.clear();
    }


    /** The model's table name, creating the table or its missing columns first. */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        if (tablesReady.contains(modelClass)) {
            return name;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        // Tables are made the first time a model is used and later only gain columns for new
        // fields, none dropped or retyped; LitePal builds tables from the mapping in litepal.xml
        // and, when the version is raised, also removes the columns of deleted fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field field : columns(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
            }
        }
        tablesReady.add(modelClass);
        return name;
    }

    /** The stored fields: every instance field of a simple type, except id and ignored ones. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == int.class || type == Long.class || type == Integer.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Any other field type, such as another model or a list, gives null, so columns() skips
        // the field and associations or collections are never stored; LitePal keeps these through
        // foreign keys or extra tables.
        return null;
    }

    /** The model's stored values; with skipDefaults, fields still at 0 / false / null are left out. */
    public static ContentValues values(Object model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String key = field.getName();
                if (skipDefaults && (value == null || value.equals(0) || value.equals(0L) || value.equals(false)
                        || value.equals(0f) || value.equals(0d) || value.equals((short) 0) || value.equals((byte) 0))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(key, ((Date) value).getTime());
                } else if (value instanceof Character) {
                    values.put(key, value.toString());
                } else if (value instanceof Number) {
                    if (value instanceof Float || value instanceof Double) {
                        values.put(key, ((Number) value).doubleValue());
                    } else {
                        values.put(key, ((Number) value).longValue());
                    }
                } else if (value instanceof byte[]) {
                    values.put(key, (byte[]) value);
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            T model = instantiate(modelClass);
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            setId(model, id);
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    value = s.isEmpty() ? '\0' : s.charAt(0);
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == Date.class) {
                    value = new Date(cursor.getLong(index));
                } else {
                    value = cursor.getBlob(index);
                }
                field.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    /** Sets the model's own id field, if it has one, and LitePal's record id. */
    public static void setId(Object model, long id) {
        Field idField = idField(model.getClass());
        if (idField != null) {
            Class<?> type = idField.getType();
            try {
                idField.set(model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
    }

    /** Models need no empty constructor: the one with fewest parameters gets default values. */
    @SuppressWarnings("unchecked")
    private static <T> T instantiate(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterCount() < best.getParameterCount()) {
                best = constructor;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == boolean.class) {
                args[i] = false;
            } else if (type == char.class) {
                args[i] = '\0';
            } else if (type == long.class) {
                args[i] = 0L;
            } else if (type == float.class) {
                args[i] = 0f;
            } else if (type == double.class) {
                args[i] = 0d;
            } else if (type == byte.class) {
                args[i] = (byte) 0;
            } else if (type == short.class) {
                args[i] = (short) 0;
            } else if (type == int.class) {
                args[i] = 0;
            }
        }
        return (T) best.newInstance(args);
    }
}
