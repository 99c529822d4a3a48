// Stand-in for LitePal 3.x (org.litepal, not served): callback of an async update or delete.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
