/*
 * Two short constants marking a PIN as on (1) or off (0).
 */
package com.pridelor.libbase.login.view.pinview;

/**
 * 定义pin的状态：开、关
 */
public interface PinState {
    short STATE_ON = 1;
    short STATE_OFF = 0;
}
