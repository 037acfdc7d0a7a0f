// Stand-in for the Alipay SDK's pay-call context (the pay service is not rebuilt): what the stat log is told the error belongs to.
package com.alipay.sdk.m.biz;

public class PayContext {
}
