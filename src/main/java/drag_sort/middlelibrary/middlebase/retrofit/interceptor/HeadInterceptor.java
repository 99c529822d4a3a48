/*
 * Adds a TOKEN header with the value of TokenUtils.getToken to every request before passing it on.
 * addHeader appends, so a request that already has a TOKEN header ends up with two.
 */
package drag_sort.middlelibrary.middlebase.retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：添加请求头拦截器
 */

public class HeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder;
        newBuilder = request.newBuilder();
        newBuilder.addHeader("TOKEN", TokenUtils.getToken());
        return chain.proceed(newBuilder.build());
    }
}
