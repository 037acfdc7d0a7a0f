/*
 * Serves HTTP/1.1 on the loopback interface for tests. A daemon thread accepts connections and
 * gives each its own daemon thread, which parses one request, records it, writes the Handler's
 * Response and closes the connection. A CONNECT request line turns the connection into a proxy
 * tunnel: once routeHttps has built the server TLS context, the tunnel is wrapped in TLS and the
 * inner request is served with the CONNECT target as its host. routeHttps also replaces the
 * JVM-wide default ProxySelector and HTTPS socket factory, so named hosts go through the tunnel
 * and trust the generated certificate, and close puts both back. readLine is public and also
 * decodes the object store's chunked bodies.
 */
package com.pridelor.libbase.testing;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A small HTTP/1.1 server on this machine's loopback for the tests' stand-ins of remote services.
 * Plain requests reach it at {@link #baseUrl()}; {@link #routeHttps} also makes it the HTTPS proxy
 * of the named hosts (a JVM setting: the default ProxySelector and the default HTTPS socket
 * factory), so code that calls those hosts by their fixed names talks to the handler. The TLS
 * certificate is made for the test with the JDK's keytool. Tests that route HTTPS run with
 * {@code @ConscryptMode(OFF)}: the JDK's TLS does not work with Robolectric's Conscrypt provider.
 */
public final class LoopbackServer implements Closeable {

    /** One request: the host it was sent to (from CONNECT or the Host header), path and body. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /**
         * serveRequest lower-cases the keys, which is why header() lower-cases the name it looks
         * up; a header sent twice keeps only its last value.
         */
        public final Map<String, String> headers;
        /**
         * Already de-chunked when the request used chunked transfer encoding, and empty when it
         * gave neither Content-Length nor chunked.
         */
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /**
         * Case-insensitive lookup: header("Authorization") finds a line sent as "authorization:
         * ...", and returns null when the header is absent.
         */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /**
     * serveRequest writes Content-Length and Connection: close itself, after the headers held
     * here.
     */
    public static final class Response {
        final int status;
        /**
         * Insertion order is the order the headers are written, so Content-Type, put by the
         * constructor, comes first.
         */
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            headers.put("Content-Type", contentType);
        }

        public static Response json(String json) {
            return new Response(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Adds or replaces one header and returns this, so calls chain, as in new
         * Response(...).header("ETag", ...).
         */
        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /**
     * Runs on the connection's own thread, so handlers may run concurrently; any exception becomes
     * a 500 reply whose body is the exception's string.
     */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final ServerSocket server;
    private final Handler handler;
    /**
     * Connection threads add to it while the test thread reads it, hence the synchronized list.
     */
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Null until routeHttps; while null, a CONNECT tunnel is acknowledged and then closed without
     * TLS.
     */
    private SSLContext serverTls;
    /**
     * Saved by routeHttps so close can restore the JVM defaults; a non-null savedFactory marks
     * routing as active.
     */
    private ProxySelector savedSelector;
    private SSLSocketFactory savedFactory;

    public LoopbackServer(Handler handler) throws IOException {
        this.handler = handler;
        // Port 0 lets the system pick a free port, read back by baseUrl and the proxy address; the
        // socket is bound to the loopback address with a backlog of 50.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "loopback-server");
        // Daemon, so a test that never calls close does not keep the JVM running; the loop ends
        // when close makes accept throw.
        accept.setDaemon(true);
        accept.start();
    }

    public String baseUrl() {
        // Plain requests to this URL reach serveRequest outside any tunnel, so their host comes
        // from the Host header.
        return "http://localhost:" + server.getLocalPort();
    }

    /** Every request served so far. */
    public List<Request> requests() {
        // Copies while holding the list's lock, because connection threads may add meanwhile; the
        // caller gets a snapshot.
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Routes HTTPS calls to the given host names through this server (as their proxy, serving a
     * certificate for them that this JVM then trusts) until {@link #close()}.
     */
    public LoopbackServer routeHttps(String... hosts) throws Exception {
        // One password protects both the keystore file and its key; keyStore hands it to keytool
        // and reloads the file with it.
        char[] pass = "loopback".toCharArray();
        KeyStore keys = keyStore(hosts, pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, pass);
        serverTls = SSLContext.getInstance("TLS", "SunJSSE");
        serverTls.init(kmf.getKeyManagers(), null, null);

        // The client side trusts just the generated certificate, kept in an in-memory PKCS12 store
        // that load(null, null) creates empty.
        Certificate cert = keys.getCertificate("loopback");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("loopback", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trust);
        SSLContext clientTls = SSLContext.getInstance("TLS", "SunJSSE");
        clientTls.init(null, tmf.getTrustManagers(), null);

        List<String> routed = List.of(hosts);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()));
        savedSelector = ProxySelector.getDefault();
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Copied into a local the anonymous selector can capture; URIs of other hosts go to the
        // previous default, or direct when there was none.
        ProxySelector fallback = savedSelector;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Matches on the URI host alone, whatever the scheme, so plain http calls to a
                // routed host are proxied too and arrive with an absolute URL that serveRequest
                // parses.
                if (routed.contains(uri.getHost())) {
                    return List.of(proxy);
                }
                return fallback != null ? fallback.select(uri) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // Applies to every HttpsURLConnection opened afterwards in this JVM, routed or not, until
        // close.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());
        return this;
    }

    /**
     * Keyed by the SAN list, so routeHttps with the same hosts in the same order reuses one key
     * pair instead of running keytool again; guarded by keyStore's class lock.
     */
    private static final Map<String, KeyStore> KEY_STORES = new java.util.HashMap<>();

    /** A key and certificate for the host names, made once per JVM with keytool. */
    private static synchronized KeyStore keyStore(String[] hosts, char[] pass) throws Exception {
        // For routeHttps("x.test", "y.test") the key and SAN value is
        // "dns:localhost,dns:x.test,dns:y.test", the names the certificate covers.
        StringBuilder san = new StringBuilder("dns:localhost");
        for (String h : hosts) {
            san.append(",dns:").append(h);
        }
        KeyStore keys = KEY_STORES.get(san.toString());
        if (keys != null) {
            return keys;
        }
        // A fresh temp directory per generation keeps separate runs from writing the same file.
        File store = new File(Files.createTempDirectory("loopback-tls").toFile(), "server.p12");
        // Uses keytool from the running JDK's java.home and makes an EC P-256 key with a two-day
        // certificate.
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "loopback", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=loopback", "-ext", "SAN=" + san, "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        // Drains the merged stdout and stderr before waiting, so keytool cannot block on a full
        // pipe.
        keytool.getInputStream().readAllBytes();
        // waitFor returns false when the 60 seconds pass; because || short-circuits, exitValue is
        // read only after the process has exited.
        if (!keytool.waitFor(60, TimeUnit.SECONDS) || keytool.exitValue() != 0) {
            throw new IOException("keytool failed");
        }
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        KEY_STORES.put(san.toString(), keys);
        return keys;
    }

    @Override
    public void close() throws IOException {
        // True only after routeHttps and before the first close; clearing savedFactory makes a
        // second close leave the defaults alone.
        if (savedFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
            ProxySelector.setDefault(savedSelector);
            savedFactory = null;
        }
        // Closing the socket makes the blocked accept throw, which ends acceptLoop; connections
        // already being served finish on their own threads.
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                // One thread per connection, so a slow handler does not hold up other requests.
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "loopback-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // accept throws once close has closed the socket, and returning ends the accept
                // thread.
                return;
            }
        }
    }

    /**
     * try-with-resources closes the socket, and with it any TLS layer over it, after one request,
     * which matches the Connection: close in every reply.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            String host = null;
            if (line.startsWith("CONNECT ")) {
                // The host part without the port becomes the Request host: "CONNECT api.x.test:443
                // HTTP/1.1" gives "api.x.test".
                String target = line.split(" ")[1];
                host = target.substring(0, target.lastIndexOf(':'));
                while (!readLine(in).isEmpty()) {
                    // proxy request headers
                }
                // The client waits for this reply before starting its TLS handshake, so it has to
                // go out before anything else is read.
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                if (serverTls == null) {
                    return;
                }
                // Layers server-side TLS over the existing socket; autoClose true makes closing
                // the TLS socket close the underlying one as well.
                SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                in = tls.getInputStream();
                out = tls.getOutputStream();
                // Inside the tunnel, the first line is the real request line, served with the
                // CONNECT host.
                line = readLine(in);
                if (line == null) {
                    return;
                }
            }
            serveRequest(line, host, in, out);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void serveRequest(String requestLine, String tunnelHost, InputStream in, OutputStream out) throws IOException {
        String[] parts = requestLine.split(" ");
        Map<String, String> headers = new LinkedHashMap<>();
        // Names are trimmed and lower-cased, so "Content-Length: 12" is stored as "content-length"
        // -> "12"; the loop stops at the blank line or at the end of the stream.
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        // A client that sent Expect: 100-continue holds back its body until this interim reply, so
        // the reply must go out before the body is read.
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        byte[] body;
        // Chunked takes precedence over Content-Length, and with neither header the body is empty,
        // as for a GET.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            body = readChunked(in);
        } else {
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            body = in.readNBytes(length);
        }
        String path = parts[1];
        String host = tunnelHost;
        if (path.startsWith("http://")) {
            URI uri = URI.create(path);
            host = uri.getHost();
            path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        } else if (host == null && headers.containsKey("host")) {
            String h = headers.get("host");
            host = h.contains(":") ? h.substring(0, h.lastIndexOf(':')) : h;
        }
        Request request = new Request(parts[0], host, path, headers, body);
        // Recorded before the handler runs, so a request whose handler throws is still listed.
        requests.add(request);
        Response response;
        try {
            response = handler.handle(request);
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        // The reason phrase is "OK" for any status below 400 and "Error" otherwise.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(response.status < 400 ? "OK" : "Error").append("\r\n");
        for (Map.Entry<String, String> e : response.headers.entrySet()) {
            head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(response.body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        out.write(response.body);
        out.flush();
    }

    /**
     * Each size line is hex, read without its ";" extensions ("1a" is 26 bytes), and the CRLF
     * after each chunk's data is consumed; the zero-size chunk ends the body, and one further line
     * after it is read.
     */
    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (String size = readLine(in); size != null; size = readLine(in)) {
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                readLine(in);
                break;
            }
            buf.write(in.readNBytes(n));
            readLine(in);
        }
        return buf.toByteArray();
    }

    /** A CRLF-terminated line, or null at the end of the stream. */
    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                buf.write(c);
            }
        }
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        return buf.toString(StandardCharsets.ISO_8859_1);
    }
}
