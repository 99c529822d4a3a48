package drag_sort.middlelibrary.middlebase.retrofit.config;

public class HttpParams {

    public static final String BASE_URL = get();
    public static String get(){
        return System.getProperty("tangnet.base_url", "https://backend.example");

    }
    /**
     * BASE_URL is set by a method call and is not a constant, so it must stay declared above this
     * line, or this reads null.
     */
    public static final String REQUEST_TOKEN_URL = BASE_URL + "/api/token/get_token.html";
}
