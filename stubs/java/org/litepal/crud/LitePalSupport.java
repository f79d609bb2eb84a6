// Stand-in for the unserved LitePal library: base of models, one SQLite table a model class.
package org.litepal.crud;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LitePalSupport {
    private static final Map<Class<?>, Field[]> FIELDS = new HashMap<>(); // [0]: own id field or null; then columns
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static SQLiteDatabase createdIn;

    private long baseObjId;

    /** Inserts the first time, later updates the same row (inserts again if that row is gone). */
    public boolean save() {
        try {
            Field[] fs = fields(getClass());
            SQLiteDatabase db = db(getClass());
            StringBuilder cols = new StringBuilder("id"), sets = new StringBuilder("id=id"), marks = new StringBuilder("NULL");
            for (int i = 1; i < fs.length; i++) {
                cols.append(',').append(q(fs[i].getName()));
                sets.append(',').append(q(fs[i].getName())).append("=?");
                marks.append(",?");
            }
            String t = q(getClass().getSimpleName());
            long rowId = rowId();
            if (rowId > 0) try (SQLiteStatement st = bind(db, "UPDATE " + t + " SET " + sets + " WHERE id=?", fs)) {
                st.bindLong(fs.length, rowId);
                if (st.executeUpdateDelete() > 0) return true;
            }
            try (SQLiteStatement st = bind(db, "INSERT INTO " + t + " (" + cols + ") VALUES (" + marks + ")", fs)) {
                setRowId(this, st.executeInsert());
            }
            return baseObjId > 0;
        } catch (Exception e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Deletes this row; returns the number of rows deleted. Saving again afterwards inserts a new row. */
    public int delete() {
        long rowId = rowId();
        if (rowId <= 0) return 0;
        int n = db(getClass()).delete(q(getClass().getSimpleName()), "id=?", new String[]{String.valueOf(rowId)});
        setRowId(this, 0);
        return n;
    }

    private SQLiteStatement bind(SQLiteDatabase db, String sql, Field[] fs) throws IllegalAccessException {
        SQLiteStatement st = db.compileStatement(sql);
        for (int i = 1; i < fs.length; i++) DatabaseUtils.bindObjectToProgram(st, i, fs[i].get(this));
        return st;
    }

    // The private id, else the model's own id field (e.g. after the model went through Serializable).
    private long rowId() {
        try {
            Field f = fields(getClass())[0];
            return baseObjId > 0 || f == null ? baseObjId : ((Number) f.get(this)).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void setRowId(LitePalSupport obj, long id) {
        obj.baseObjId = id;
        Field f = fields(obj.getClass())[0];
        try {
            if (f != null) f.set(obj, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
        } catch (IllegalAccessException ignored) { // accessible since fields() made it so
        }
    }

    static <T> List<T> findAll(Class<T> cls, String orderBy) {
        List<T> out = new ArrayList<>();
        Field[] fs = fields(cls);
        try (Cursor c = db(cls).query(q(cls.getSimpleName()), null, null, null, null, null, orderBy)) {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                for (int i = 1; i < fs.length; i++) {
                    int col = c.getColumnIndex(fs[i].getName());
                    if (col >= 0) fs[i].set(obj, read(c, col, fs[i].getType()));
                }
                setRowId((LitePalSupport) obj, c.getLong(c.getColumnIndexOrThrow("id")));
                out.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load " + cls.getName(), e);
        }
        return out;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i) && !t.isPrimitive()) return null; // a NULL read into a primitive gives 0 / false
        if (t == String.class) return c.getString(i);
        if (t == byte[].class) return c.getBlob(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getInt(i) != 0;
    }

    // SQLite column type of a supported field type, else null.
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Boolean.class ? "INTEGER" : null;
    }

    private static String q(String name) { return "\"" + name + "\""; }

    private static synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            CREATED.clear();
            createdIn = db;
        }
        if (CREATED.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + q(cls.getSimpleName()) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            Field[] fs = fields(cls);
            for (int i = 1; i < fs.length; i++) sql.append(',').append(q(fs[i].getName())).append(' ').append(sqlType(fs[i].getType()));
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    // Non-static, non-transient fields of supported types, from LitePalSupport's subclass down to cls.
    private static synchronized Field[] fields(Class<?> cls) {
        Field[] fs = FIELDS.get(cls);
        if (fs != null) return fs;
        List<Field> cols = new ArrayList<>();
        Field id = null;
        Set<String> seen = new HashSet<>();
        for (Class<?> k = cls; k != null && k != LitePalSupport.class; k = k.getSuperclass()) {
            int at = 0;
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !seen.add(f.getName())) continue;
                f.setAccessible(true);
                if (!f.getName().equals("id")) {
                    if (sqlType(t) != null) cols.add(at++, f);
                } else if (t == long.class || t == int.class || t == Long.class || t == Integer.class) {
                    id = f;
                }
            }
        }
        cols.add(0, id);
        FIELDS.put(cls, fs = cols.toArray(new Field[0]));
        return fs;
    }
}
