/*
 * Holds the country, province and city tree: a country with its provinces, each with its cities.
 * Each level repeats its parents' ids, so a city alone identifies its province and country. All
 * three levels are Serializable, so the whole tree can travel as an Intent extra. The fields are
 * exposed only through getters.
 */
package com.hjq.tangNet.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A country with its provinces and their cities (api/member/get_country_province_city.html). The
 * lists travel between the address screens as Serializable extras.
 */
public class AdressBean implements Serializable {
    private int country_id;
    private String country_name;
    private List<ProvinceListBean> province_list;

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public List<ProvinceListBean> getProvince_list() {
        return province_list;
    }

    /**
     * Nested under its country; country_id repeats the parent's id.
     */
    public static class ProvinceListBean implements Serializable {
        private int country_id;
        private int province_id;
        private String province_name;
        private List<CityListBean> city_list;

        public int getCountry_id() {
            return country_id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        /**
         * Carries both parent ids alongside its own city_id.
         */
        public static class CityListBean implements Serializable {
            private int country_id;
            private int province_id;
            private int city_id;
            private String city_name;

            public int getCountry_id() {
                return country_id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }
        }
    }
}
