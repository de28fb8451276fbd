package com.cretin.www.cretinautoupdatelibrary.b;

/**
 * Stand-in for the cretin auto-update library's download listener (obfuscated name a_2). All
 * calls come on the main thread.
 */
public interface a_2 {
    /** 下载已暂停 */
    void a();

    /** 开始下载 */
    void b();

    /** 下载失败 */
    void c(String message);

    /** 下载完成，安装包已交给系统安装 */
    void d();

    /** 下载进度(百分比) */
    void e(int progress);

    /** 强制更新被拒绝（用户退出），参数为提示 */
    void f(String message);
}
