/*
 * Sets the upload channel contract: send turns one record into a result, and isUploaded checks a
 * file sign.
 */
package com.alipay.sdk.m.report;

import com.alipay.sdk.m.model.ReportRecord;
import com.alipay.sdk.m.model.ReportResult;

import org.json.JSONException;

/**
 * 上传通道，传入ReportRecord，得到ReportResult
 */
public interface ReportSender {

    ReportResult send(ReportRecord record) throws InterruptedException;
    boolean isUploaded(String fileSign) throws JSONException;

}
