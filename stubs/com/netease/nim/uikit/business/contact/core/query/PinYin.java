// Stand-in for the NetEase NIM UIKit (never published): pinyin of Chinese names for sorting and index letters; hands on to pinyin4j.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinYin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static void init(Context context) {
        // pinyin4j loads its table from its own jar on first use
        getPinYin("中");
    }

    /** Whether the pinyin table works. */
    public static boolean validate() {
        return "zhong".equals(getPinYin("中"));
    }

    /** Lower-case pinyin of each Chinese character, other characters kept as they are. */
    public static String getPinYin(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (Exception e) {
                // not a convertible character
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
