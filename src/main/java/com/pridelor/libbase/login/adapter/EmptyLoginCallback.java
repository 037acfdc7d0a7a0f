/*
 * Implements the three listener callbacks shown as no-ops, for callers that must supply a listener
 * yet ignore messages, errors and info.
 */
package com.pridelor.libbase.login.adapter;

import com.pridelor.libbase.login.LoginManager;

/**
 * 空的登录回调实现
 */
public class EmptyLoginCallback implements LoginManager.MessageListener {
    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onInfo(String info) {

    }
}
