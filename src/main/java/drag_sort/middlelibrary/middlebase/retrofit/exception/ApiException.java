/*
 * Keeps the server's error code alongside the message that RuntimeException already holds.
 */
package drag_sort.middlelibrary.middlebase.retrofit.exception;

/**
 * 描述：服务器返回的错误码异常（errcode 非 0）
 */
public class ApiException extends RuntimeException {
    private final int code; //错误码

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
