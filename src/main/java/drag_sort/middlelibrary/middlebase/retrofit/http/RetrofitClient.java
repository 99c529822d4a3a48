/*
 * Holds one Retrofit instance, built in the static initializer against HttpParams.BASE_URL, with
 * Gson conversion, RxJava2 call adapting and the shared OkHttpClient from getHttpClient. get turns
 * a service interface into a proxy whose calls go through that client. TokenInterceptor also uses
 * getHttpClient for its own token request.
 */
package drag_sort.middlelibrary.middlebase.retrofit.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;
import drag_sort.middlelibrary.middlebase.retrofit.cover.GsonConverterFactory;
import drag_sort.middlelibrary.middlebase.retrofit.interceptor.HeadInterceptor;
import drag_sort.middlelibrary.middlebase.retrofit.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 描述：基于Retrofit的网络请求
 */
public class RetrofitClient {

    /**
     * Has no initializer, so the client built while the retrofit field is initialized is not reset
     * afterwards.
     */
    private static OkHttpClient sOkHttpClient;
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(HttpParams.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(getHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /**
     * 获取接口实例
     */
    public static <T> T get(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 拿到client 客户端
     */
    public static OkHttpClient getHttpClient() {
        // Built on the first call and cached; later calls return the cached client, timeouts of
        // 10000 ms (10 s) included.
        if (sOkHttpClient == null) {
            OkHttpClient.Builder sBuilder = new OkHttpClient.Builder();
            //设置日志显示
            HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor();
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            //自定义拦截器
            sOkHttpClient = sBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(SSL.getSSLSocketFactory(), SSL.getTrustManager())
                    .hostnameVerifier(SSL.getHostnameVerifier())
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new HeadInterceptor())
                    .addInterceptor(mHttpLoggingInterceptor)
                    .build();

        }
        return sOkHttpClient;
    }
}
