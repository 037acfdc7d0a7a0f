// Stand-in for the Tencent QQ SDK (not served): hears how a QQ call ends.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
