package com.pridelor.libbase.qlog.pushlog.s3;

/**
 * Upload type 1000: the company's MinIO object store, with temporary credentials.
 */
public class MossClient extends S3ObjectStore {
    public MossClient(String endpoint, String accessKey, String secretKey, String sessionToken, String bucketName) {
        super(endpoint, accessKey, secretKey, sessionToken, bucketName);
    }
}
