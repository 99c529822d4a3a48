/*
 * Turns a request failure into a user-facing message by testing its type in a fixed order. The
 * first match wins. Anything unmatched, a null argument included, gets the generic unknown-error
 * text.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import com.google.gson.JsonParseException;

import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;
import drag_sort.middlelibrary.middlebase.retrofit.exception.ErrorCodeException;
import drag_sort.middlelibrary.middlebase.retrofit.exception.TokenLoseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 描述：把请求中的异常转成给用户看的提示文字
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        // Server and token errors already carry readable text, so their own message is shown
        // unchanged.
        if (e instanceof ApiException || e instanceof TokenLoseException) {
            return e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常，请检查您的网络状态";
        } else if (e instanceof HttpException) {
            // HTTP failures and error-code failures share one text that differs only in the code.
            // For example, a 500 response shows that text ending in (500).
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ErrorCodeException) {
            return "服务器异常(" + ((ErrorCodeException) e).getCode() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
