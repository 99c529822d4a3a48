// Stand-in for LitePal 3.x (org.litepal, not served): the static LitePal API the code calls.
// Models are stored for real in an Android SQLiteDatabase ("litepal.db"), one table per model
// class, one column per stored field, found by reflection (see crud.ModelStore).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelStore;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Arrays;
import java.util.List;

public final class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** Must be called once from the Application before any model is used. */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            ModelStore.reset();
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new FluentQuery().find(modelClass);
        }
        StringBuilder in = new StringBuilder();
        String[] args = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i + 1] = String.valueOf(ids[i]);
        }
        args[0] = "id in (" + in + ")";
        return new FluentQuery().where(args).find(modelClass);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass, long... ids) {
        return new FindMultiExecutor<>(findAll(modelClass, ids));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(ModelStore.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions ("col = ?", args...), or every row. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
        return getDatabase().delete(ModelStore.table(modelClass), where, args);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(deleteAll(modelClass, conditions));
    }
}
