// Stand-in for the Aliyun one-key sign-in SDK (not served): its privacy page activity.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class PrivacyDialogActivity extends Activity {
}
