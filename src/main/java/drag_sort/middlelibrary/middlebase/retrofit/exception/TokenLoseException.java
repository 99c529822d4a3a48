/*
 * An unchecked failure for a token that could not be renewed; a null msg becomes the text "null".
 */
package drag_sort.middlelibrary.middlebase.retrofit.exception;

public class TokenLoseException extends RuntimeException {
    public TokenLoseException(String msg) {
        super("" + msg);
    }
}
