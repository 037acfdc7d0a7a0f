// Stand-in for the Alipay security SDK's report client (its report service is not rebuilt): no upload goes through.
package com.alipay.sdk.m.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

public class ReportClient {
    /** Whether the service took the request: never, there is no report service here. */
    public boolean upload(DataReportRequest request) {
        return false;
    }

    public boolean isUploaded(String fileSign) {
        return false;
    }
}
