// Stand-in for the Alipay security SDK's report result (its report service is not rebuilt): whether the upload went through.
package com.alipay.sdk.m.model;

public class ReportResult {
    public final boolean success;

    public ReportResult(boolean success) {
        this.success = success;
    }
}
