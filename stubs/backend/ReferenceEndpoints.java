// Part of the backend replacement (see Backend): reference data from data.json — countries, cities, phone codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ReferenceEndpoints {

    private ReferenceEndpoints() {
    }

    public static void register() {
        Backend.route("api/country/get_country_phone_code.html", call -> {
            JsonArray codes = new JsonArray();
            for (JsonElement e : countries()) {
                JsonObject country = e.getAsJsonObject();
                JsonObject code = new JsonObject();
                code.add("country_name", country.get("country_name"));
                code.add("country_name_en", country.get("country_name_en"));
                code.add("phone_code", country.get("phone_code"));
                codes.add(code);
            }
            return codes;
        });
        Backend.route("api/country/get_country_city_list.html", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : countries()) {
                JsonObject country = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("country_id", country.get("country_id"));
                item.add("country_name", country.get("country_name"));
                item.add("city_list", cities(country));
                list.add(item);
            }
            return list;
        });
        Backend.route("api/country/get_city_list.html", call -> {
            JsonObject country = country(call.intParam("country_id"));
            if (country == null) {
                throw new Backend.Fail(40010, "国家不存在");
            }
            return cities(country);
        });
    }

    static JsonArray countries() {
        return Backend.data().getAsJsonArray("countries");
    }

    static JsonObject country(int countryId) {
        for (JsonElement e : countries()) {
            if (e.getAsJsonObject().get("country_id").getAsInt() == countryId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cities of a country in the app's CityListBean shape. */
    static JsonArray cities(JsonObject country) {
        JsonArray cities = new JsonArray();
        for (JsonElement c : country.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject().deepCopy();
            city.add("country_id", country.get("country_id"));
            city.add("country_name", country.get("country_name"));
            cities.add(city);
        }
        return cities;
    }
}
