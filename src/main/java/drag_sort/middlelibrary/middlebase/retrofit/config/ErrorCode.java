/*
 * Holds the server error code that the response converter treats as token loss.
 */
package drag_sort.middlelibrary.middlebase.retrofit.config;

public class ErrorCode {
    /*token系列错误*/
    public static int TOKEN_LOSE = 50001;//token丢失，请求更新token
}
