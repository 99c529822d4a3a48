package app.config.styles;

import com.welbeno.tangNet.R;

/**
 * The attribute sets the custom views read (indices as in res/values).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final class Styleable {
        /** 0 hint text, 1 hint colour */
        public static final int[] SearchTitleBar = R.styleable.SearchTitleBar;
    }
}
