/*
 * Gson reads each response envelope into this class: a numeric errcode, a message and a typed data
 * payload; a JSON object with no errcode key reads as 0.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

/**
 * api返回结果
 */

public class Api<T> {
    //错误码
    public int errcode;
    //错误信息
    public String message;
    public T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
