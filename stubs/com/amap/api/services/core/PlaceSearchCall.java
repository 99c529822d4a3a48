// Part of the AMap search stand-ins (com.amap.api.services, not served): the stand-ins' own link to the places
// the backend replacement holds (api/map/get_address.html at the address HttpParams reads). Answers arrive on the
// main thread, as AMap's async searches do.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlaceSearchCall {

    /** AMap's success code. */
    public static final int CODE_OK = 1000;
    /** AMap's network error code. */
    public static final int CODE_NETWORK = 1802;

    public interface Answer {
        void onAnswer(List<PoiItem> places, int code);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private PlaceSearchCall() {
    }

    /** Places matching keyword (all when empty) in city (any when empty), nearest first when a point is given. */
    public static void search(String keyword, String city, LatLonPoint near, int offset, int size, Answer answer) {
        FormBody.Builder form = new FormBody.Builder()
                .add("address", keyword == null ? "" : keyword)
                .add("longitude", near == null ? "" : String.valueOf(near.getLongitude()))
                .add("latitude", near == null ? "" : String.valueOf(near.getLatitude()))
                .add("next_page_token", String.valueOf(offset))
                .add("page_size", String.valueOf(size))
                .add("city", city == null ? "" : city);
        Request request = new Request.Builder().url(HttpParams.get() + "/api/map/get_address.html").post(form.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.onAnswer(new ArrayList<>(), CODE_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<PoiItem> places = new ArrayList<>();
                int code = CODE_NETWORK;
                try {
                    JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (envelope.get("errcode").getAsInt() == 0) {
                        code = CODE_OK;
                        JsonArray list = envelope.getAsJsonObject("data").getAsJsonArray("addr_list");
                        for (JsonElement e : list) {
                            JsonObject p = e.getAsJsonObject();
                            places.add(new PoiItem(p.get("name").getAsString(), p.get("address").getAsString(),
                                    new LatLonPoint(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()),
                                    p.get("province").getAsString(), p.get("city").getAsString(), p.get("district").getAsString()));
                        }
                    }
                } catch (RuntimeException e) {
                    code = CODE_NETWORK;
                } finally {
                    response.close();
                }
                int result = code;
                main.post(() -> answer.onAnswer(places, result));
            }
        });
    }
}
