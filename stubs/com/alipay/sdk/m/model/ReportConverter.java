// Stand-in for the Alipay security SDK's report converter (its report service is not rebuilt): record to request, answer to result.
package com.alipay.sdk.m.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

public class ReportConverter {
    public static DataReportRequest toRequest(ReportRecord record) {
        return new DataReportRequest(record);
    }

    public static ReportResult toResult(boolean uploaded) {
        return new ReportResult(uploaded);
    }
}
