// Stand-in for NetEase NIM UIKit's PinYin (contact search helper): Chinese text to pinyin, done by Android's ICU transliterator.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.icu.text.Transliterator;

public class PinYin {

    private static Transliterator transliterator;

    public static synchronized void init(Context context) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    public static boolean validate() {
        return transliterator != null;
    }

    /** Pinyin of each Han character, upper case and without spaces; other characters are kept. */
    public static String getPinYin(String source) {
        if (source == null || source.isEmpty()) {
            return "";
        }
        init(null);
        return transliterator.transliterate(source).replace(" ", "").toUpperCase();
    }
}
