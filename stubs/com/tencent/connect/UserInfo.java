// Stand-in for the Tencent QQ SDK (not served): the QQ profile can't be fetched here, so the call
// reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, token == null || !token.isSessionValid()
                    ? "not signed in to QQ" : "QQ is not reachable", null));
        }
    }
}
