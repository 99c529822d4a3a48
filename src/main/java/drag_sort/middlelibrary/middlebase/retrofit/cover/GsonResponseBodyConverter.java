/*
 * Reads a whole response body as text, checks its errcode, and returns the parsed payload or
 * throws. Code 0 yields api.data, or api.message when data is an empty string; the token-loss code
 * throws TokenLoseException, any other ApiException. The body is closed on every path.
 */
package drag_sort.middlelibrary.middlebase.retrofit.cover;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;

import drag_sort.middlelibrary.middlebase.retrofit.config.ErrorCode;
import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;
import drag_sort.middlelibrary.middlebase.retrofit.exception.TokenLoseException;
import drag_sort.middlelibrary.middlebase.retrofit.http.Api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }
    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            Reader reader = value.charStream();
            BufferedReader br = new BufferedReader(reader);
            String str;
            StringBuffer sb = new StringBuffer();
            // readLine drops line breaks while joining; whitespace between JSON tokens does not
            // matter.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            String sbstr = sb.toString();
            // Stays -1 when the text is not a JSON object or lacks errcode, which leads to
            // ApiException.
            int errcode = -1;
            String msg = "";
            try {
                JSONObject obj = new JSONObject(sbstr);
                errcode = obj.optInt("errcode", -1);
                msg = obj.optString("message", "未知错误");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (errcode) {
                case 0:
                    // The adapter's type must be Api or a subtype, or this cast fails.
                    Api api = (Api) adapter.fromJson(sbstr);
                    // For example, data "" with message "ok" returns "ok".
                    if (api.data instanceof String&&TextUtils.isEmpty((String)(api.data)))return api.message;
                    return api.data;
                default:
                    if(errcode==ErrorCode.TOKEN_LOSE){
                        throw new TokenLoseException(msg);
                    }
                    throw new ApiException(errcode, msg);
            }
        } finally {
            value.close();
        }
    }
}
