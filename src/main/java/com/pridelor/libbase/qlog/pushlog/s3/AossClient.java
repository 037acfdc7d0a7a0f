package com.pridelor.libbase.qlog.pushlog.s3;

/**
 * Upload type 2000: Aliyun OSS through its S3-compatible endpoint, with temporary credentials.
 */
public class AossClient extends S3ObjectStore {
    public AossClient(String endpoint, String accessKey, String secretKey, String sessionToken, String bucketName) {
        super(endpoint, accessKey, secretKey, sessionToken, bucketName);
    }
}
