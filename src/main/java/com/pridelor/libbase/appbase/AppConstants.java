/*
 * Int codes for a page's load state: 0 none, 1 loading, 2 success, 3 error and 4 for the empty
 * case.
 */
package com.pridelor.libbase.appbase;

public class AppConstants {

    /**
     * 初始状态
     */
    public static final int STATE_NONE = 0;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 1;
    /**
     * 加载数据成功
     */
    public static final int STATE_SUCCESS = 2;
    /**
     * 加载失败
     */
    public static final int STATE_ERROR = 3;

    public static final int STATE_EMPTY = 4;



}
