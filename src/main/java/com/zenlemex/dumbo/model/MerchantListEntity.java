/*
 * Holds a paged result in three nested layers. The outer object keeps retCode, errorCode and
 * message beside one DataBean. DataBean keeps page counters, navigation flags, a list of page
 * numbers and a List of ListBean entries. Each ListBean keeps one entry's fields, such as
 * merchantCode and merchantName. Every member is a plain getter or setter on a private field, so
 * no value is checked, derived or kept in step with another, and no call order is required. A
 * reader goes from getData() to getList() to each entry's getters, and must handle a null at any
 * layer whose setter never ran.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * A new instance has data, retCode, errorCode and message all null. No method here reads retCode
 * or errorCode, so a caller that needs the status must check it before trusting getData(). This
 * class and its nested classes do not implement Serializable, so passing them to
 * ObjectOutputStream throws NotSerializableException.
 */
public class MerchantListEntity {

    /**
     * Stays null until setData runs. getData returns this same DataBean reference, so changes made
     * through the returned object show up in this entity.
     */
    private DataBean data;
    /**
     * All three status fields are plain Strings with no fixed set of values. Compare them with
     * equals rather than ==, because two equal Strings need not be the same object.
     */
    private String retCode;
    private String errorCode;
    private String message;

    /**
     * Returns null when no DataBean was set, so a chained call such as getData().getList() throws
     * NullPointerException in that case.
     */
    public DataBean getData() {
        return data;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Keeps the paging counters and flags as separate fields that start at 0 or false. No setter
     * derives or adjusts another field. For example, after setTotal(45) and setPageSize(10),
     * getPages() still returns 0 until setPages(5) is called, and setPageNum(5) leaves
     * isIsLastPage() false until setIsLastPage(true) is called.
     */
    public static class DataBean {

        /**
         * pageNum, pageSize, size, startRow, endRow, total and pages are independent ints. Nothing
         * stops a negative value or an endRow below startRow from being stored.
         */
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        /**
         * Stays null until setList runs. The getter and setter pass the same List reference
         * through without copying, so adding to the returned list changes this DataBean. The
         * list's length is not tied to the size or pageSize fields.
         */
        private List<ListBean> list;

        public int getEndRow() {
            return endRow;
        }

        /**
         * May return null, so check it before iterating or calling size() on the result.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Reads a field declared further down the class. Java resolves instance fields by name
         * anywhere in the class body, so placing them after the methods has no effect.
         */
        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        /**
         * Returns the stored list itself, which is null until setNavigatepageNums runs. A caller
         * that changes the returned list also changes this DataBean.
         */
        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The four boolean getters return false for any flag whose setter never ran, because that
         * is a boolean field's default.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * With the doubled Is, the JavaBeans property name matches the field. Introspector strips
         * the is prefix from isIsFirstPage and gets isFirstPage, the same name it takes from
         * setIsFirstPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        /**
         * Like every setter in this class, it stores the value as given, with no range check and
         * no update to related fields.
         */
        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Sets only this flag. isLastPage, hasPreviousPage and hasNextPage keep their earlier
         * values, so a one-page result needs both setIsFirstPage(true) and setIsLastPage(true).
         */
        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        /**
         * Stores the caller's list reference. Later changes the caller makes to that list show up
         * through getNavigatepageNums.
         */
        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * These fields come after the accessors, but field order inside a class does not affect
         * the methods above. None of them has an initializer, so they start at 0, false or null.
         */
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        /**
         * Because the flags default to false, an instance whose flags were never set reports
         * neither first page nor last page, even for a result that holds a single page.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * The only list of Integer here. Its entries are boxed, so unboxing a null element into an
         * int throws NullPointerException.
         */
        private List<Integer> navigatepageNums;
        private int prePage;
        private int nextPage;

        /**
         * One entry of DataBean's list. Primitive fields start at 0 and reference fields start at
         * null. Fields typed Object take a value of any class, so a caller must test with
         * instanceof or cast, and a cast to the wrong class throws ClassCastException.
         */
        public static class ListBean {

            /**
             * id is an int, so it starts at 0 when unset. Code cannot tell an id of 0 apart from
             * one that was never set.
             */
            private int id;
            /**
             * Both times are 64-bit longs with a default of 0. The class enforces no unit or
             * epoch, and modifyTime is not required to be at or after createTime.
             */
            private long createTime;
            private long modifyTime;
            private String notifyUrl;
            /**
             * Declared as Object, so whatever value was set comes back unchanged from
             * getAccountName. The same holds for every Object-typed field in this class.
             */
            private Object accountName;
            private Object branchBank;
            private Object openingBank;
            private Object openingCode;
            private Object accountCode;
            private Object accountCard;
            /**
             * accountType, type, status, merchantsource, userStatus and isHyProduct are plain
             * ints. They accept any int with no set of allowed values checked here.
             */
            private int accountType;
            private Object tradeCode;
            private String tenant;
            private int type;
            private Object nickname;
            private Object service;
            private Object shopPhotoP;
            private Object shopPhotoC;
            private Object businessLicenseP;
            private Object businessLicenseC;
            private Object idCard;
            private Object idCardPZ;
            private Object idCardPF;
            private Object idCardCZ;
            private Object idCardCF;
            private String merchantCode;
            private String loginName;
            private String loginpwd;
            private String merchantName;
            private String shortName;
            private int status;
            /**
             * limit and poundage are ints, so they hold only whole numbers between
             * Integer.MIN_VALUE and Integer.MAX_VALUE.
             */
            private int limit;
            private Object jsonStr;
            private Object jumpUrl;
            /**
             * effectiveDate is kept as text and nothing parses it. A caller that needs a date must
             * parse it, and that parse fails on null or on an unexpected format.
             */
            private String effectiveDate;
            private Object receivalesQrCode;
            private Object logo;
            private Object addressDetail;
            private String area;
            private Object city;
            private Object province;
            private Object areaCode;
            private Object cityCode;
            private Object provinceCode;
            private Object tradeType;
            /**
             * auditstatus is a String while status is an int. Compare auditstatus with equals, and
             * expect null when it was never set.
             */
            private String auditstatus;
            /**
             * tradNum and tradMoney are kept as text, not numbers. Summing them requires parsing,
             * and Integer.parseInt or new BigDecimal throws on null or on non-numeric text.
             */
            private String tradNum;
            private String tradMoney;
            private String linkTel;
            private String license;
            private Object legalPerson;
            private Object mccCode;
            private Object merchantType;
            private String channelCode;
            /**
             * agentId, salesmanId and productId are int ids that default to 0. agentName and
             * productName are set separately, and nothing here keeps a name in step with its id.
             */
            private int agentId;
            private int salesmanId;
            private Object storePhotoP;
            private Object storePhotoC;
            private Object salesman;
            private int productId;
            private String productName;
            private int merchantsource;
            private int poundage;
            private String payKey;
            private int userStatus;
            /**
             * These per-entry page and rows fields are separate from DataBean's pageNum and
             * pageSize. Setting one does not change the other.
             */
            private int page;
            private int rows;
            private String agentName;
            private String doorphoto;
            private int isHyProduct;

            /**
             * Returns the field as stored, with its type known only as Object. Callers must cast
             * the result before using it as anything more specific.
             */
            public Object getAccountCard() {
                return accountCard;
            }

            public Object getAccountCode() {
                return accountCode;
            }

            public Object getAccountName() {
                return accountName;
            }

            public int getAccountType() {
                return accountType;
            }

            public Object getAddressDetail() {
                return addressDetail;
            }

            /**
             * Returns 0 when setAgentId never ran.
             */
            public int getAgentId() {
                return agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getArea() {
                return area;
            }

            public Object getAreaCode() {
                return areaCode;
            }

            public String getAuditstatus() {
                return auditstatus;
            }

            public Object getBranchBank() {
                return branchBank;
            }

            public Object getBusinessLicenseC() {
                return businessLicenseC;
            }

            public Object getBusinessLicenseP() {
                return businessLicenseP;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public Object getCity() {
                return city;
            }

            public Object getCityCode() {
                return cityCode;
            }

            /**
             * Returns 0 when the time was never set.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getDoorphoto() {
                return doorphoto;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public int getId() {
                return id;
            }

            public Object getIdCard() {
                return idCard;
            }

            public Object getIdCardCF() {
                return idCardCF;
            }

            public Object getIdCardCZ() {
                return idCardCZ;
            }

            public Object getIdCardPF() {
                return idCardPF;
            }

            public Object getIdCardPZ() {
                return idCardPZ;
            }

            public int getIsHyProduct() {
                return isHyProduct;
            }

            public Object getJsonStr() {
                return jsonStr;
            }

            public Object getJumpUrl() {
                return jumpUrl;
            }

            public Object getLegalPerson() {
                return legalPerson;
            }

            public String getLicense() {
                return license;
            }

            public int getLimit() {
                return limit;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getLoginName() {
                return loginName;
            }

            /**
             * Returns the stored String reference as is, or null when it was never set.
             */
            public String getLoginpwd() {
                return loginpwd;
            }

            public Object getLogo() {
                return logo;
            }

            public Object getMccCode() {
                return mccCode;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public Object getMerchantType() {
                return merchantType;
            }

            public int getMerchantsource() {
                return merchantsource;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public Object getNickname() {
                return nickname;
            }

            public String getNotifyUrl() {
                return notifyUrl;
            }

            public Object getOpeningBank() {
                return openingBank;
            }

            public Object getOpeningCode() {
                return openingCode;
            }

            public int getPage() {
                return page;
            }

            public String getPayKey() {
                return payKey;
            }

            public int getPoundage() {
                return poundage;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public Object getProvince() {
                return province;
            }

            public Object getProvinceCode() {
                return provinceCode;
            }

            public Object getReceivalesQrCode() {
                return receivalesQrCode;
            }

            public int getRows() {
                return rows;
            }

            /**
             * Reads salemansPhone, which is declared at the very end of ListBean. The declaration
             * order has no effect on this getter.
             */
            public String getSalemansPhone() {
                return salemansPhone;
            }

            public Object getSalesman() {
                return salesman;
            }

            public int getSalesmanId() {
                return salesmanId;
            }

            public Object getService() {
                return service;
            }

            /**
             * Reads shopPass, which is also declared after all the methods. It is null until
             * setShopPass runs.
             */
            public String getShopPass() {
                return shopPass;
            }

            public Object getShopPhotoC() {
                return shopPhotoC;
            }

            public Object getShopPhotoP() {
                return shopPhotoP;
            }

            public String getShortName() {
                return shortName;
            }

            public int getStatus() {
                return status;
            }

            public Object getStorePhotoC() {
                return storePhotoC;
            }

            public Object getStorePhotoP() {
                return storePhotoP;
            }

            public String getTenant() {
                return tenant;
            }

            public String getTradMoney() {
                return tradMoney;
            }

            public String getTradNum() {
                return tradNum;
            }

            public Object getTradeCode() {
                return tradeCode;
            }

            public Object getTradeType() {
                return tradeType;
            }

            public int getType() {
                return type;
            }

            public int getUserStatus() {
                return userStatus;
            }

            /**
             * Every setter in ListBean stores its argument as given. An Object-typed setter
             * accepts any class, so the matching getter returns whatever was put in last.
             */
            public void setAccountCard(Object accountCard) {
                this.accountCard = accountCard;
            }

            public void setAccountCode(Object accountCode) {
                this.accountCode = accountCode;
            }

            public void setAccountName(Object accountName) {
                this.accountName = accountName;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public void setAddressDetail(Object addressDetail) {
                this.addressDetail = addressDetail;
            }

            public void setAgentId(int agentId) {
                this.agentId = agentId;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setAreaCode(Object areaCode) {
                this.areaCode = areaCode;
            }

            public void setAuditstatus(String auditstatus) {
                this.auditstatus = auditstatus;
            }

            public void setBranchBank(Object branchBank) {
                this.branchBank = branchBank;
            }

            public void setBusinessLicenseC(Object businessLicenseC) {
                this.businessLicenseC = businessLicenseC;
            }

            public void setBusinessLicenseP(Object businessLicenseP) {
                this.businessLicenseP = businessLicenseP;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            /**
             * Overwrites the stored time with any long, including 0 or a negative value.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDoorphoto(String doorphoto) {
                this.doorphoto = doorphoto;
            }

            public void setEffectiveDate(String effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public void setIdCardCF(Object idCardCF) {
                this.idCardCF = idCardCF;
            }

            public void setIdCardCZ(Object idCardCZ) {
                this.idCardCZ = idCardCZ;
            }

            public void setIdCardPF(Object idCardPF) {
                this.idCardPF = idCardPF;
            }

            public void setIdCardPZ(Object idCardPZ) {
                this.idCardPZ = idCardPZ;
            }

            public void setIsHyProduct(int isHyProduct) {
                this.isHyProduct = isHyProduct;
            }

            public void setJsonStr(Object jsonStr) {
                this.jsonStr = jsonStr;
            }

            public void setJumpUrl(Object jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLegalPerson(Object legalPerson) {
                this.legalPerson = legalPerson;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public void setLinkTel(String linkTel) {
                this.linkTel = linkTel;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setLoginpwd(String loginpwd) {
                this.loginpwd = loginpwd;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public void setMccCode(Object mccCode) {
                this.mccCode = mccCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setMerchantType(Object merchantType) {
                this.merchantType = merchantType;
            }

            public void setMerchantsource(int merchantsource) {
                this.merchantsource = merchantsource;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public void setNotifyUrl(String notifyUrl) {
                this.notifyUrl = notifyUrl;
            }

            public void setOpeningBank(Object openingBank) {
                this.openingBank = openingBank;
            }

            public void setOpeningCode(Object openingCode) {
                this.openingCode = openingCode;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPayKey(String payKey) {
                this.payKey = payKey;
            }

            public void setPoundage(int poundage) {
                this.poundage = poundage;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public void setProvinceCode(Object provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setReceivalesQrCode(Object receivalesQrCode) {
                this.receivalesQrCode = receivalesQrCode;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            /**
             * Writes the late-declared salemansPhone field. It works like any other setter,
             * because the field declaration order does not matter.
             */
            public void setSalemansPhone(String salemansPhone) {
                this.salemansPhone = salemansPhone;
            }

            public void setSalesman(Object salesman) {
                this.salesman = salesman;
            }

            public void setSalesmanId(int salesmanId) {
                this.salesmanId = salesmanId;
            }

            public void setService(Object service) {
                this.service = service;
            }

            /**
             * Writes the late-declared shopPass field. getShopPass then returns the same
             * reference.
             */
            public void setShopPass(String shopPass) {
                this.shopPass = shopPass;
            }

            public void setShopPhotoC(Object shopPhotoC) {
                this.shopPhotoC = shopPhotoC;
            }

            public void setShopPhotoP(Object shopPhotoP) {
                this.shopPhotoP = shopPhotoP;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStorePhotoC(Object storePhotoC) {
                this.storePhotoC = storePhotoC;
            }

            public void setStorePhotoP(Object storePhotoP) {
                this.storePhotoP = storePhotoP;
            }

            public void setTenant(String tenant) {
                this.tenant = tenant;
            }

            public void setTradMoney(String tradMoney) {
                this.tradMoney = tradMoney;
            }

            public void setTradNum(String tradNum) {
                this.tradNum = tradNum;
            }

            public void setTradeCode(Object tradeCode) {
                this.tradeCode = tradeCode;
            }

            public void setTradeType(Object tradeType) {
                this.tradeType = tradeType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            /**
             * The last two fields of ListBean, declared after the methods. Like the others they
             * are private, start as null, and are reached only through their getter and setter.
             */
            private String shopPass;
            private String salemansPhone;
        }
    }
}
