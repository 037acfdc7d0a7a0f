/*
 * Holds the relative request paths for the log config and storage-token calls.
 */
package com.pridelor.libbase.qlog.pushlog.http;

public class LogApiPaths {

    public static final String configPath = "/client/logs/config";

    public static final String ossTokenPath = "/client/logs/getOssToken";
}
