/*
 * Renews an expired token and replays the request. intercept sends the request, and isTokenExpired
 * reads the JSON body as an Api envelope and compares errcode with ErrorCode.TOKEN_LOSE. On a
 * match the response is closed, getNewToken fetches and saves a new token, and the same request is
 * sent again. The replayed request's TOKEN header comes from HeadInterceptor, which sits after
 * this interceptor in RetrofitClient and reads the saved token.
 */
package drag_sort.middlelibrary.middlebase.retrofit.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import drag_sort.middlelibrary.middlebase.retrofit.config.ErrorCode;
import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;
import drag_sort.middlelibrary.middlebase.retrofit.exception.TokenLoseException;
import drag_sort.middlelibrary.middlebase.retrofit.http.Api;
import drag_sort.middlelibrary.middlebase.retrofit.http.RetrofitClient;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 描述：授权码拦截器
 */

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        //判断授权码是否过期
        if (isTokenExpired(originalResponse)) {
            // The first response has to be closed before chain.proceed is called again on the same
            // chain.
            originalResponse.close();
            getNewToken();
            //重新请求
            Request request = chain.request().newBuilder().build();
            return chain.proceed(request);
        }
        return originalResponse;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                // A charset named in Content-Type wins; otherwise UTF-8 is used.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            // Reading a clone leaves the buffered bytes in place, so the response passed on can
            // still be read by the converter.
            String bodyString = buffer.clone().readString(charset);
            // An empty body parses to null and counts as not expired; a body that is not JSON
            // also counts as not expired.
            Api ehrApi = new Gson().fromJson(bodyString, Api.class);
            if (ehrApi != null && ehrApi.getErrcode() == ErrorCode.TOKEN_LOSE) {
                return true;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据请求获取最新的Token，并保存
     */
    private void getNewToken() throws IOException {
        Request request = new Request.Builder()
                .url(HttpParams.REQUEST_TOKEN_URL)
                .build();
        //同步方式
        Response response = RetrofitClient.getHttpClient().newCall(request).execute();
        try {
            //成功
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = response.body();
                Api<String> ehrApi = new Gson().fromJson(body.charStream(), Api.class);
                // Only an HTTP success with errcode 0 counts; data is then stored as the new
                // token.
                if (ehrApi != null && ehrApi.errcode == 0) {
                    TokenUtils.saveToken(ehrApi.data);
                    return;
                }
            }
        } finally {
            // Runs on every path, the successful return included. Falling past it means a non-2xx
            // status, a missing or empty body or a nonzero errcode, which ends in
            // TokenLoseException, an unchecked exception rather than an IOException.
            response.close();
        }
        //失败
        throw new TokenLoseException("获取授权码失败");
    }
}
