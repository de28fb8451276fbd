/*
 * Holds a response made of the status strings retCode, errorCode and message, plus one nested
 * DataBean of account and bank details. DataBean keeps a current set of account fields next to a
 * parallel set whose names start with new, and it stores and returns each one separately with no
 * checks. Every value, including codes and the flag, is kept as a string except one Object field,
 * and getters return null for anything that was never set.
 */
package com.zenlemex.dumbo.model;

/**
 * Unlike the other response types in this package, neither this class nor DataBean implements
 * Serializable.
 */
public class CardListEntity {

    /**
     * A single object rather than a list, so one response carries one account record; it stays
     * null until setData is called.
     */
    private DataBean data;
    private String errorCode;
    private String message;
    /**
     * retCode and errorCode are plain strings, and nothing here compares them to a success value,
     * so callers decide what counts as success.
     */
    private String retCode;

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
     * Static nested class, so it can be built without an enclosing CardListEntity instance.
     */
    public static class DataBean {

        /**
         * accountCode, branchBankName, logo, openingBankName and openingCode each have a
         * counterpart whose name starts with new; setting one never updates or clears its pair.
         */
        private String accountCode;
        private String accountName;
        private String backgroundPicture;
        private String bankName;
        private String branchBankName;
        private String idCard;
        private String logo;
        private String newAccountCode;
        private String newAccountType;
        private String newBranchBankName;
        /**
         * newFlag is a String, not a boolean, so callers compare its text rather than test a truth
         * value; this class gives it no meaning.
         */
        private String newFlag;
        private String newLogo;
        private String newOpeningBankName;
        private String newOpeningCode;
        /**
         * Typed as Object, so any value can be stored; callers of getNewWxAuditdetail must check
         * or cast its runtime type before using it.
         */
        private Object newWxAuditdetail;
        private String openingBankName;
        private String openingCode;
        /**
         * type and newAccountType are separate fields, and this class enforces no link between
         * them.
         */
        private String type;

        public String getAccountCode() {
            return accountCode;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBackgroundPicture() {
            return backgroundPicture;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getLogo() {
            return logo;
        }

        public String getNewAccountCode() {
            return newAccountCode;
        }

        public String getNewAccountType() {
            return newAccountType;
        }

        public String getNewBranchBankName() {
            return newBranchBankName;
        }

        public String getNewFlag() {
            return newFlag;
        }

        public String getNewLogo() {
            return newLogo;
        }

        public String getNewOpeningBankName() {
            return newOpeningBankName;
        }

        public String getNewOpeningCode() {
            return newOpeningCode;
        }

        /**
         * Returns the stored reference unchanged, which may be null or of any type.
         */
        public Object getNewWxAuditdetail() {
            return newWxAuditdetail;
        }

        public String getOpeningBankName() {
            return openingBankName;
        }

        public String getOpeningCode() {
            return openingCode;
        }

        public String getType() {
            return type;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setBackgroundPicture(String backgroundPicture) {
            this.backgroundPicture = backgroundPicture;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNewAccountCode(String newAccountCode) {
            this.newAccountCode = newAccountCode;
        }

        public void setNewAccountType(String newAccountType) {
            this.newAccountType = newAccountType;
        }

        public void setNewBranchBankName(String newBranchBankName) {
            this.newBranchBankName = newBranchBankName;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }

        public void setNewLogo(String newLogo) {
            this.newLogo = newLogo;
        }

        public void setNewOpeningBankName(String newOpeningBankName) {
            this.newOpeningBankName = newOpeningBankName;
        }

        public void setNewOpeningCode(String newOpeningCode) {
            this.newOpeningCode = newOpeningCode;
        }

        public void setNewWxAuditdetail(Object newWxAuditdetail) {
            this.newWxAuditdetail = newWxAuditdetail;
        }

        public void setOpeningBankName(String openingBankName) {
            this.openingBankName = openingBankName;
        }

        public void setOpeningCode(String openingCode) {
            this.openingCode = openingCode;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
