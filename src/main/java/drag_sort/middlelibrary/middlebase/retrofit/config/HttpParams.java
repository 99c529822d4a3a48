package drag_sort.middlelibrary.middlebase.retrofit.config;

public class HttpParams {

    /** The setting that points the app at another server (the backend replacement). */
    public static final String BASE_URL_SETTING = "tangnet.base_url";
    public static final String BASE_URL = get();
    public static String get(){
        return System.getProperty(BASE_URL_SETTING, "https://backend.example");

    }
    /**
     * BASE_URL is set by a method call and is not a constant, so it must stay declared above this
     * line, or this reads null.
     */
    public static final String REQUEST_TOKEN_URL = BASE_URL + "/api/token/get_token.html";
}
