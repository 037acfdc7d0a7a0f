/*
 * Callback type that receives a finished PIN as one string.
 */
package com.pridelor.libbase.login.view.pinview;

public interface PinCompleteListener {
    void onComplete(String value);
}
