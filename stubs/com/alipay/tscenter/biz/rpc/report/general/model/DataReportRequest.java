// Stand-in for the Alipay security SDK's report request (its report service is not rebuilt): the record it carries.
package com.alipay.tscenter.biz.rpc.report.general.model;

import com.alipay.sdk.m.model.ReportRecord;

public class DataReportRequest {
    public final ReportRecord record;

    public DataReportRequest(ReportRecord record) {
        this.record = record;
    }
}
