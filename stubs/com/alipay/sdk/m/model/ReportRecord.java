// Stand-in for the Alipay security SDK's report record (its report service is not rebuilt): one log to upload.
package com.alipay.sdk.m.model;

public class ReportRecord {
}
