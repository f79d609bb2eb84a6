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
    private static final Map<Class<?>, Field[]> FIELDS = new HashMap<>(); // the columns
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static SQLiteDatabase createdIn;

    private long baseObjId;

    /** Inserts the first time, later updates the same row (inserts again if that row is gone). */
    public boolean save() {
        try {
            Field[] fs = fields(getClass());
            SQLiteDatabase db = db(getClass());
            StringBuilder cols = new StringBuilder("id"), sets = new StringBuilder("id=id"), marks = new StringBuilder("NULL");
            for (Field f : fs) {
                cols.append(',').append(q(f.getName()));
                sets.append(',').append(q(f.getName())).append("=?");
                marks.append(",?");
            }
            String t = q(getClass().getSimpleName());
            if (baseObjId > 0) try (SQLiteStatement st = bind(db, "UPDATE " + t + " SET " + sets + " WHERE id=?", fs)) {
                st.bindLong(fs.length + 1, baseObjId);
                if (st.executeUpdateDelete() > 0) return true;
            }
            try (SQLiteStatement st = bind(db, "INSERT INTO " + t + " (" + cols + ") VALUES (" + marks + ")", fs)) {
                baseObjId = st.executeInsert();
            }
            return baseObjId > 0;
        } catch (Exception e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Deletes this row; returns the number of rows deleted. Saving again afterwards inserts a new row. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int n = db(getClass()).delete(q(getClass().getSimpleName()), "id=?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    private SQLiteStatement bind(SQLiteDatabase db, String sql, Field[] fs) throws IllegalAccessException {
        SQLiteStatement st = db.compileStatement(sql);
        for (int i = 0; i < fs.length; i++) DatabaseUtils.bindObjectToProgram(st, i + 1, fs[i].get(this));
        return st;
    }

    static <T> List<T> findAll(Class<T> cls, String orderBy) {
        List<T> out = new ArrayList<>();
        Field[] fs = fields(cls);
        try (Cursor c = db(cls).query(q(cls.getSimpleName()), null, null, null, null, null, orderBy)) {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                for (int i = 0; i < fs.length; i++) {
                    int col = c.getColumnIndex(fs[i].getName());
                    if (col >= 0) fs[i].set(obj, read(c, col, fs[i].getType()));
                }
                ((LitePalSupport) obj).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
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
        // Field types outside this list get no column here, java.util.Date among them, while
        // LitePal stores Date fields.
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
            // Each class's table is created on first use with CREATE TABLE IF NOT EXISTS, so an
            // existing table never gains columns for newly added fields; LitePal adds such columns
            // when the database version is raised.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + q(cls.getSimpleName()) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            Field[] fs = fields(cls);
            for (Field f : fs) sql.append(',').append(q(f.getName())).append(' ').append(sqlType(f.getType()));
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    // Non-static, non-transient fields of supported types, from LitePalSupport's subclass down to cls.
    private static synchronized Field[] fields(Class<?> cls) {
        Field[] fs = FIELDS.get(cls);
        if (fs != null) return fs;
        List<Field> cols = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> k = cls; k != null && k != LitePalSupport.class; k = k.getSuperclass()) {
            int at = 0;
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !seen.add(f.getName())) continue;
                f.setAccessible(true);
                // LitePal writes the row id into a model field named id after save and find, but
                // this stub skips that field, so it keeps whatever value the model itself set.
                if (sqlType(t) != null && !f.getName().equals("id")) cols.add(at++, f); // id is the table's own key
            }
        }
        FIELDS.put(cls, fs = cols.toArray(new Field[0]));
        return fs;
    }
}
