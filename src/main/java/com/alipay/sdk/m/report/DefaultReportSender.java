/*
 * Uploads report records through one shared client. getInstance creates the client and the single
 * sender on its first call. send converts a record to a request, uploads it through the client,
 * and converts the reply into a result. getInstance must run before send or isUploaded, since both
 * read the static client.
 */
package com.alipay.sdk.m.report;

import android.content.Context;

import com.alipay.sdk.m.rpc.ReportClient;
import com.alipay.sdk.m.rpc.ReportClientFactory;
import com.alipay.sdk.m.model.ReportConverter;
import com.alipay.sdk.m.model.ReportRecord;
import com.alipay.sdk.m.model.ReportResult;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

/**
 * 上传通道，传入ReportRecord，得到ReportResult
 */
public class DefaultReportSender implements ReportSender {

    public static ReportSender instance;
    public static ReportClient client;

    /**
     * Returns null when the context is null. Once the instance exists, later calls return it
     * unchanged and ignore the context and appKey they are given.
     */
    public static ReportSender getInstance(Context context, String appKey) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            client = ReportClientFactory.getClient(context, appKey);
            instance = new DefaultReportSender();
        }
        return instance;
    }

    @Override
    public ReportResult send(ReportRecord record) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(record);
        // The reply from client.upload goes straight into the converter, so a failed upload
        // surfaces however the client and ReportConverter report it.
        return ReportConverter.toResult(client.upload(request));
    }

    @Override
    public boolean isUploaded(String fileSign) throws JSONException {
        return client.isUploaded(fileSign);
    }
}
