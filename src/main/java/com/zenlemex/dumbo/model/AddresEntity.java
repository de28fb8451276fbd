/*
 * Holds a three-level region tree plus the result's status fields. Each province has a code, a
 * name and its cities, and each city has a code, a name and its districts. Each district has only
 * a code and a name. The classes have getters only, with no setters or constructors, so their
 * fields are filled from outside.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 省市区三级地址：assets/address.json 或 getAllAreasApp 返回
 */
public class AddresEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private List<AllRegionBean> allRegion;

    /**
     * Returns the list as held, or null if it was never set.
     */
    public List<AllRegionBean> getAllRegion() {
        return allRegion;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public static class AllRegionBean {

        private String code;
        private String name;
        private List<ChildCitysBean> childCitys;

        public List<ChildCitysBean> getChildCitys() {
            return childCitys;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public static class ChildCitysBean {

            private String code;
            private String name;
            private List<ChildDistrictsBean> childDistricts;

            /**
             * Districts are the leaf level: ChildDistrictsBean holds no further list.
             */
            public List<ChildDistrictsBean> getChildDistricts() {
                return childDistricts;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public static class ChildDistrictsBean {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
