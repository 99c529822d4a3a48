/*
 * Carries an HTTP-style error code and its text as an IOException, so an OkHttp interceptor can
 * throw it; the exception message is the code, a space, then msg, for example "429 x".
 */
package drag_sort.middlelibrary.middlebase.retrofit.exception;

import java.io.IOException;

/**
 * 描述：错误码异常
 */

public class ErrorCodeException extends IOException {
    private int code; //错误码
    private final String mMsg; //错误信息

    public ErrorCodeException(int code, String msg) {
        super(code + " "+msg);
        this.code = code;
        this.mMsg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getmMsg() {
        return mMsg;
    }


    /**
     * Changes only the stored code; the message built in the constructor still shows the original
     * code.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
