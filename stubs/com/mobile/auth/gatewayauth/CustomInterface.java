// Stand-in for the Aliyun one-key sign-in SDK (not served): a click on a view added to its page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
