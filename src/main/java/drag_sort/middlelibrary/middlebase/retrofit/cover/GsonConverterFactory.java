/*
 * Gives Retrofit Gson converters for both directions. For responses, the adapter is built for Api
 * parameterized by the declared return type, so the whole envelope is parsed before
 * GsonResponseBodyConverter sees it. Request bodies are written with an adapter for the declared
 * type alone. The one Gson given at creation is shared by every converter the factory hands out.
 */
package drag_sort.middlelibrary.middlebase.retrofit.cover;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import drag_sort.middlelibrary.middlebase.retrofit.http.Api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 描述：Gson 转换工厂；响应体按 Api 信封 {errcode, message, data} 解析，只把 data 交给调用方
 */
public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here at setup instead of on the first request that needs a converter.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For a declared type such as List<CountryAndCitys>, the adapter reads
        // Api<List<CountryAndCitys>>, so the JSON must be the full envelope and not bare data.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(Api.class, type));
        return new GsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // There is no envelope on the way out: the body is serialized as the declared type itself.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
