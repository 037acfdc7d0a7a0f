/*
 * Read-only holder of the key id, key secret and session token of one temporary credential, kept
 * together because a client needs all three.
 */
package com.pridelor.libbase.qlog.pushlog.http.entity;

/**
 * Temporary object-store credentials answered by /client/logs/getOssToken.
 */
public class LogPushOssTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
