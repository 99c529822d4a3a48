/*
 * Wraps a single shop record under a value field. ValueBean holds the shop's name, introduction,
 * telephone, address, category, city and country ids, opening start and end, and a list of label
 * names. The outer class only stores and returns that one ValueBean, so readers go through
 * getValue() before reaching any shop field, and getValue() returns null until setValue is called.
 */
package com.hjq.tangNet.bean;

import java.util.List;

public class EnterBusinessBean {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {

        /**
         * The category, city and country ids are strings, not numbers, so any numeric comparison
         * is left to the caller.
         */
        private String address;
        private String category_id;
        private String city_id;
        private String country_id;
        /**
         * Opening start and end are stored as strings exactly as given; nothing here parses them
         * or checks that start comes before end.
         */
        private String open_end;
        private String open_start;
        private String shop_introduce;
        private String shop_name;
        private String telephone;
        /**
         * getLabel_names returns the stored list itself, so changes a caller makes to it show up
         * in this bean. It stays null until setLabel_names is called.
         */
        private List<String> label_names;

        public String getAddress() {
            return address;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getOpen_end() {
            return open_end;
        }

        public String getOpen_start() {
            return open_start;
        }

        public String getShop_introduce() {
            return shop_introduce;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public List<String> getLabel_names() {
            return label_names;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setOpen_end(String open_end) {
            this.open_end = open_end;
        }

        public void setOpen_start(String open_start) {
            this.open_start = open_start;
        }

        public void setShop_introduce(String shop_introduce) {
            this.shop_introduce = shop_introduce;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setLabel_names(List<String> label_names) {
            this.label_names = label_names;
        }
    }
}
