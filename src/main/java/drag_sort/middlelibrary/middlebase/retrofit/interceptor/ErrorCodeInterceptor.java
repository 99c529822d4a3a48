/*
 * An OkHttp interceptor that turns selected HTTP status codes into ErrorCodeException failures.
 * After proceeding, a 500, 503, 401, 403, 400 or 429 response is closed and its code is thrown,
 * while any other status, such as 200 or 404, passes through unchanged. Requests whose URL
 * contains "ocr" skip the check entirely.
 */
package drag_sort.middlelibrary.middlebase.retrofit.interceptor;

import drag_sort.middlelibrary.middlebase.retrofit.exception.ErrorCodeException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：错误码拦截器
 */

public class ErrorCodeInterceptor implements Interceptor {
    public static final int ERROR_CODE_UNAVAILABLE=503;
    public static final int ERROR_CODE_SERVER=500;
    public static final int ERROR_CODE_FORBIDDEN=403;
    public static final int ERROR_CODE_UNAUTHORIZED=401;
    public static final int ERROR_CODE_REQUST=400;
    public static final int ERROR_CODE_MORE=429;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().toString().contains("ocr")) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        //503/500服务异常 401/403未授权 400请求错误 429请求过于频繁
        if(response.code()==ERROR_CODE_UNAVAILABLE || response.code()==ERROR_CODE_SERVER ||response.code()==ERROR_CODE_FORBIDDEN||response.code()==ERROR_CODE_UNAUTHORIZED
                ){
            // The caller never receives this response, so closing it before throwing releases the
            // connection; getCode on the thrown exception gives the status, for example 503.
            response.close();
            throw new ErrorCodeException(response.code(),"dddd");
        }else if (response.code()==ERROR_CODE_REQUST){
            response.close();
            throw new ErrorCodeException(response.code(),"dddd");
        }else if (response.code()==ERROR_CODE_MORE){
            response.close();
            throw new ErrorCodeException(response.code(), "dddd");
        }

        return response;
    }
}
