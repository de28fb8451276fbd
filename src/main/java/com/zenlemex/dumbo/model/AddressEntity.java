/*
 * Holds a province, city and area tree by names only, with no codes, unlike AddresEntity.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 省市区地址bean：省份及其城市、区县名称
 */
public class AddressEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public static class CityBean {

            private String name;
            /**
             * Areas are plain strings, so the third level has no bean of its own.
             */
            private List<String> area;

            public List<String> getArea() {
                return area;
            }

            public String getName() {
                return name;
            }
        }
    }
}
