// Stand-in for LitePal 3.x (org.litepal, not served): base class of stored models.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;


/**
 * A model stored in its own table (see ModelStore). save() inserts it, or rewrites its row once
 * saved; update(id) writes the fields that hold other than default values into row id.
 */
public class LitePalSupport {

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** The record id given by save(), 0 before. */
    public long getId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            synchronized (LitePal.class) {
                String table = ModelStore.table(getClass());
                ContentValues values = ModelStore.values(this, false);
                if (isSaved() && LitePal.getDatabase().update(table, values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                long id = LitePal.getDatabase().insertOrThrow(table, null, values);
                ModelStore.setId(this, id);
                return true;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int update(long id) {
        synchronized (LitePal.class) {
            ContentValues values = ModelStore.values(this, true);
            if (values.size() == 0) {
                return 0;
            }
            return LitePal.getDatabase().update(ModelStore.table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
