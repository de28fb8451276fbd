package com.cretin.www.cretinautoupdatelibrary.model;

/**
 * Stand-in for the cretin auto-update library's DownloadInfo: the update on offer (apk URL,
 * version, whether it is forced, what changed).
 */
public class DownloadInfo {
    public String apkUrl;
    public int versionCode;
    public String versionName;
    /** 0 = the user may put the update off; anything else forces it. */
    public int forceUpdateFlag;
    public String updateLog;

    /** apk下载地址 */
    public DownloadInfo j(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** 新版本号 */
    public DownloadInfo o(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /** 新版本名 */
    public DownloadInfo p(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /** 是否强制更新 */
    public DownloadInfo l(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    /** 更新说明 */
    public DownloadInfo q(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
