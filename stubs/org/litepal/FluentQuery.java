// Stand-in for LitePal 3.x (org.litepal, not served): the chained query (where / order / limit).
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.ModelStore;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private String where;
    private String[] whereArgs;
    private String orderBy;
    private String limit;

    FluentQuery() {
    }

    /** conditions[0] is the clause with ? marks, the rest its values. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (LitePal.class) {
            List<T> result = new ArrayList<>();
            String table = ModelStore.table(modelClass);
            try (Cursor cursor = LitePal.getDatabase().query(table, null, where, whereArgs, null, null, orderBy, limit)) {
                while (cursor.moveToNext()) {
                    result.add(ModelStore.read(modelClass, cursor));
                }
            }
            return result;
        }
    }

    /**
     * The query runs at once on the calling thread, and the finished list is wrapped; LitePal runs
     * findAsync's query on a background thread.
     */
    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        return new FindMultiExecutor<>(find(modelClass));
    }
}
