package com.pridelor.libbase.login.ui.oneclick;

/**
 * 一键登录
 */
public class OneClickPlaceholder {
}
