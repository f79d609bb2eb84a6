// Stand-in for the unserved LitePal library: holds the app context and the shared "litepal.db" database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.FluentQuery;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    /** Keeps the application context; a later call (e.g. a new test Application) reopens the database. */
    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (db != null && db.isOpen()) db.close();
        db = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (db == null || !db.isOpen()) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        return db;
    }

    /** orderBy is an SQL ORDER BY clause such as "id desc"; find(cls) then returns the rows. */
    public static FluentQuery order(String orderBy) { return new FluentQuery(orderBy); }
}
