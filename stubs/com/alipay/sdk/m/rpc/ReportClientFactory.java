// Stand-in for the Alipay security SDK's report client factory (its report service is not rebuilt).
package com.alipay.sdk.m.rpc;

import android.content.Context;

public class ReportClientFactory {
    public static ReportClient getClient(Context context, String appKey) {
        return new ReportClient();
    }
}
