/*
 * Wraps an S3 client that points at a custom endpoint and is bound to one bucket, and uploads
 * files to or deletes objects from that bucket by key. The two constructors differ only in whether
 * session-token credentials are used.
 */
package com.pridelor.libbase.qlog.pushlog.s3;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;

public class S3ObjectStore {

    public final AmazonS3 client;
    private final String bucketName;

    public S3ObjectStore(String endpoint, String accessKey, String secretKey, String bucketName) {
        this.bucketName = bucketName;

        AWSCredentials credentials = new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return accessKey;
            }

            @Override
            public String getAWSSecretKey() {
                return secretKey;
            }
        };

        // The region is fixed, and setEndpoint then sets the host that requests actually go to.
        client = new AmazonS3Client(credentials, Region.getRegion(Regions.US_EAST_1));
        client.setEndpoint(endpoint);
    }


    /**
     * Takes temporary credentials, where the sessionToken is sent along with the key pair.
     */
    public S3ObjectStore(String endpoint, String accessKey, String secretKey, String sessionToken , String bucketName) {
        this.bucketName = bucketName;

        BasicSessionCredentials credentials = new BasicSessionCredentials(accessKey, secretKey, sessionToken);

        client = new AmazonS3Client(credentials, Region.getRegion(Regions.US_EAST_1));
        client.setEndpoint(endpoint);
    }

    public void upload(String objectKey, File file) throws Exception {
        // A missing file fails fast with an IllegalArgumentException that names its absolute path,
        // before any request is made.
        if (!file.exists()) {
            throw new IllegalArgumentException("文件不存在: " + file.getAbsolutePath());
        }
        client.putObject(new PutObjectRequest(bucketName, objectKey, file));
    }



    public void delete(String objectKey) throws Exception {
        client.deleteObject(bucketName, objectKey);
    }
}
