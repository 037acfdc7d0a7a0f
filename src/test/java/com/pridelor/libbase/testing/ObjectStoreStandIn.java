/*
 * Answers S3-style object requests that a LoopbackServer passes in. It takes the bucket from a
 * virtual-host name under storeHost or from the first path segment, and checks the access key id
 * found in the Authorization header against the set kept by accept and revoke. It then writes or
 * deletes a file under the folder. PUT bodies sent in streaming chunked form are unwrapped first,
 * and the reply carries an MD5 ETag of the stored bytes. Health paths skip the key check.
 */
package com.pridelor.libbase.testing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The tests' stand-in of an S3-style object store (the log upload's MinIO): PUT stores the object
 * as a file under {@code folder/bucket/key}, DELETE removes it, the MinIO health path answers
 * ready. Only access key ids that {@link #accept} was given may write; others get S3's
 * InvalidAccessKeyId error.
 */
public final class ObjectStoreStandIn implements LoopbackServer.Handler {
    /**
     * V4 signatures: "Credential=ABC/scope..." yields ABC. V2 headers: "AWS ABC:signature" yields
     * ABC.
     */
    private static final Pattern V4_KEY = Pattern.compile("Credential=([^/,\\s]+)/");
    private static final Pattern V2_KEY = Pattern.compile("^AWS ([^:]+):");

    private final File folder;
    private final String storeHost;
    /**
     * A concurrent set, because handle runs on connection threads while the test accepts or
     * revokes keys.
     */
    private final Set<String> accessKeys = new CopyOnWriteArraySet<>();
    private final AtomicInteger refused = new AtomicInteger();

    /** {@code storeHost} is the host name the store is called by (buckets may come as its sub-domain). */
    public ObjectStoreStandIn(File folder, String storeHost) {
        this.folder = folder;
        this.storeHost = storeHost;
    }

    public void accept(String accessKeyId) {
        accessKeys.add(accessKeyId);
    }

    public void revoke(String accessKeyId) {
        accessKeys.remove(accessKeyId);
    }

    /** How many requests were refused for their access key. */
    public int refused() {
        return refused.get();
    }

    /**
     * Keys that contain slashes become sub-folders under the bucket's folder.
     */
    public File file(String bucket, String key) {
        return new File(new File(folder, bucket), key);
    }

    @Override
    public LoopbackServer.Response handle(LoopbackServer.Request request) throws IOException {
        // Answered with an empty 200 before any access check.
        if (request.path.startsWith("/minio/health/")) {
            return new LoopbackServer.Response(200, "text/plain", new byte[0]);
        }
        // Drops the query, decodes percent escapes and strips the leading slash:
        // "/logs/a%20b.txt?x" gives "logs/a b.txt".
        String path = URLDecoder.decode(request.path.split("\\?")[0], StandardCharsets.UTF_8.name()).substring(1);
        String bucket;
        String key;
        // Virtual-host style: host "logs.store.test" with storeHost "store.test" gives bucket
        // "logs", and the whole path is the key. Path style: "logs/day/1.txt" gives bucket "logs"
        // and key "day/1.txt"; a path with no slash is a bucket with an empty key.
        if (request.host != null && request.host.endsWith("." + storeHost)) {
            bucket = request.host.substring(0, request.host.length() - storeHost.length() - 1);
            key = path;
        } else {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        }
        String auth = request.header("Authorization");
        String accessKey = null;
        if (auth != null) {
            Matcher m = V4_KEY.matcher(auth);
            Matcher m2 = V2_KEY.matcher(auth);
            // The V4 form is tried first; a header that matches neither form leaves the key null,
            // so the request is refused.
            accessKey = m.find() ? m.group(1) : m2.find() ? m2.group(1) : null;
        }
        // Counted and refused before any file is touched, whatever the method.
        if (accessKey == null || !accessKeys.contains(accessKey)) {
            refused.incrementAndGet();
            return error(403, "InvalidAccessKeyId", "The Access Key Id you provided does not exist in our records.");
        }
        File target = file(bucket, key);
        switch (request.method) {
            case "PUT": {
                byte[] data = request.body;
                String sha = request.header("x-amz-content-sha256");
                // A STREAMING- payload hash means an aws-chunked body with per-chunk signatures,
                // so only the payload bytes are stored.
                if (sha != null && sha.startsWith("STREAMING-")) {
                    data = decodeAwsChunked(data);
                }
                target.getParentFile().mkdirs();
                // Written to a .part sibling and then moved atomically over the target, so the
                // object file is never seen half written; an existing object is replaced.
                File part = new File(target.getPath() + ".part");
                Files.write(part.toPath(), data);
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
                return new LoopbackServer.Response(200, "application/xml", new byte[0])
                        .header("ETag", "\"" + md5Hex(data) + "\"");
            }
            case "DELETE":
                // Gives no error when the file does not exist; the reply is 204 either way.
                target.delete();
                return new LoopbackServer.Response(204, "application/xml", new byte[0]);
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    private static LoopbackServer.Response error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>loopback</RequestId></Error>";
        return new LoopbackServer.Response(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The payload of an aws-chunked body: "size;chunk-signature=...\r\n" data "\r\n", ..., "0;...". */
    private static byte[] decodeAwsChunked(byte[] body) throws IOException {
        InputStream in = new ByteArrayInputStream(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String line = LoopbackServer.readLine(in); line != null; line = LoopbackServer.readLine(in)) {
            // The chunk size is the hex before ";chunk-signature" ("400;..." is 1024 bytes); the
            // readLine after the data skips the chunk's closing CRLF.
            int n = Integer.parseInt(line.split(";")[0].trim(), 16);
            if (n == 0) {
                break;
            }
            out.write(in.readNBytes(n));
            LoopbackServer.readLine(in);
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two lower-case hex digits; %02x prints a negative byte as
            // its unsigned value, so -1 gives "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
