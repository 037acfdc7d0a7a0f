/*
 * Callback with one method for readiness and one for failure.
 */
package com.pridelor.libbase.callback;

public interface ResultCallBack {

    void onReady();

    void onFailed();
}
