/*
 * Serializable country entry with its city_list, set up so both levels can be grouped and sorted
 * by the first letter of a pinyin spelling. On first request, each level gets a pinyin for its
 * name through PinYin.getPinYin and caches it. It then derives a one-character section from that
 * pinyin: an upper-case letter A to Z, or "#" for anything else. compareTo at each level orders
 * entries by section alone, with "#" after every letter. Because the cached strings are ordinary
 * fields, they are serialized along with the names.
 */
package com.hjq.tangNet.ui.bean;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.query.PinYin;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public class CountryAndCitys implements Comparable<CountryAndCitys>, Serializable {
    /**
     * country_id : 1
     * country_name : 中国
     * city_list : [{"city_id":2,"city_name":"北京市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":3,"city_name":"上海市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":4,"city_name":"广州市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":5,"city_name":"深圳市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":6,"city_name":"杭州市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":7,"city_name":"成都市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":8,"city_name":"重庆市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":9,"city_name":"长沙市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":10,"city_name":"西安市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":11,"city_name":"厦门市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":12,"city_name":"济南市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":13,"city_name":"南京市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":14,"city_name":"青岛市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":15,"city_name":"天津市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":16,"city_name":"苏州市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":17,"city_name":"哈尔滨市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":18,"city_name":"合肥市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":19,"city_name":"昆明市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":20,"city_name":"海口市","country_id":1,"country_name":"中国","is_hot":1},{"city_id":21,"city_name":"aaa","country_id":1,"country_name":"中国","is_hot":0},{"city_id":22,"city_name":"abc","country_id":1,"country_name":"中国","is_hot":0},{"city_id":23,"city_name":"bbb","country_id":1,"country_name":"中国","is_hot":0},{"city_id":40,"city_name":"hello c","country_id":1,"country_name":"中国","is_hot":0},{"city_id":41,"city_name":"bbbb","country_id":1,"country_name":"中国","is_hot":1},{"city_id":42,"city_name":"ss","country_id":1,"country_name":"中国","is_hot":0},{"city_id":43,"city_name":"zcc","country_id":1,"country_name":"中国","is_hot":1},{"city_id":49,"city_name":"sss","country_id":1,"country_name":"中国","is_hot":1},{"city_id":157,"city_name":"ccc","country_id":1,"country_name":"中国","is_hot":1},{"city_id":171,"city_name":"22","country_id":1,"country_name":"中国","is_hot":0}]
     */
    private int country_id;
    private String country_name;
    /**
     * Cache for getPinyin; empty or null means not yet computed.
     */
    private String pinYin;
    /**
     * Cache for getSection; once set, later name changes do not alter it.
     */
    private String section;
    private List<CityListBean> city_list;

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    public String getCountry_name() {
        return country_name;
    }

    /**
     * Exposes country_id under the name getId, and setId writes the same field.
     */
    public int getId() {
        return country_id;
    }


    /**
     * Computes only while the cache is empty, so a PinYin result that is null or empty is
     * requested again on every call instead of being remembered.
     */
    public String getPinyin() {
        if (TextUtils.isEmpty(pinYin)) {
            pinYin = PinYin.getPinYin(country_name);
        }
        return pinYin;
    }

    /**
     * Takes the first character of the pinyin and keeps it only if it is an ASCII letter; for
     * instance, a pinyin starting with "b" gives "B", while one starting with a digit or symbol
     * gives "#". The result is cached in section.
     */
    public String getSection() {
        if (!TextUtils.isEmpty(section)) {
            return section;
        }
        String pingYin = getPinyin();
        // Guards substring(0, 1), which would throw on an empty string.
        if (TextUtils.isEmpty(pingYin)) {
            section = "#";
            return section;
        }
        section = pingYin.substring(0, 1);
        if (Pattern.compile("[a-zA-Z]").matcher(section).matches()) {
            section = section.toUpperCase();
        } else {
            section = "#";
        }
        return section;
    }

    public void setCity_list(List<CityListBean> city_list) {
        this.city_list = city_list;
    }

    /**
     * Does not clear pinYin or section, so if getPinyin or getSection already ran, they keep
     * returning values based on the old name.
     */
    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setId(int id) {
        this.country_id = id;
    }

    /**
     * Sorts "#" after letters: "#" against "B" returns 1, "B" against "#" returns -1, and
     * otherwise the sections are compared ignoring case, so "A" comes before "B". Entries with the
     * same section compare as 0, so a stable sort such as Collections.sort keeps them in the order
     * they arrived.
     */
    @Override
    public int compareTo(CountryAndCitys another) {
        if (getSection().equals("#") && !another.getSection().equals("#")) {
            return 1;
        } else if (!getSection().equals("#") && another.getSection().equals("#")) {
            return -1;
        } else {
            return getSection().compareToIgnoreCase(another.getSection());
        }
    }

    /**
     * Same lazy pinyin and section scheme as the outer class, applied to city_name and stored in
     * cityPinYin and citySection.
     */
    public static class CityListBean implements Comparable<CityListBean>, Serializable {
        /**
         * city_id : 2
         * city_name : 北京市
         * country_id : 1
         * country_name : 中国
         * is_hot : 1
         */

        private int city_id;
        private String city_name;
        private int country_id;
        private String country_name;
        private int is_hot;
        private String cityPinYin;
        private String citySection;

        /**
         * Value to compare against getIs_hot; this class itself never reads it.
         */
        public static final int ISHOT = 1;

        public String getCityPinyin() {
            if (TextUtils.isEmpty(cityPinYin)) {
                cityPinYin = PinYin.getPinYin(city_name);
            }
            return cityPinYin;
        }

        public String getCitySection() {
            if (!TextUtils.isEmpty(citySection)) {
                return citySection;
            }
            String pingYin = getCityPinyin();
            if (TextUtils.isEmpty(pingYin)) {
                citySection = "#";
                return citySection;
            }
            citySection = pingYin.substring(0, 1);
            if (Pattern.compile("[a-zA-Z]").matcher(citySection).matches()) {
                citySection = citySection.toUpperCase();
            } else {
                citySection = "#";
            }
            return citySection;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getCountry_id() {
            return country_id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public int getId() {
            return city_id;
        }

        public int getIs_hot() {
            return is_hot;
        }


        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCountry_id(int country_id) {
            this.country_id = country_id;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public void setId(int city_id) {
            this.city_id = city_id;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        /**
         * Same ordering rule as the outer compareTo; a city such as the sample's "22", whose
         * pinyin starts with a digit, falls under "#" and sorts after every lettered city.
         */
        @Override
        public int compareTo(CityListBean another) {
            if (getCitySection().equals("#") && !another.getCitySection().equals("#")) {
                return 1;
            } else if (!getCitySection().equals("#") && another.getCitySection().equals("#")) {
                return -1;
            } else {
                return getCitySection().compareToIgnoreCase(another.getCitySection());
            }
        }

    }
}
