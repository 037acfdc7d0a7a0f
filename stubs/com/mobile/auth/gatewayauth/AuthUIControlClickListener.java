// Stand-in for the Aliyun one-key sign-in SDK (not served): clicks on its own sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
