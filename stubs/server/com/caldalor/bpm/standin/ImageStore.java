/*
 * Issues temporary keys that last an hour through getImageToken and keeps them by access key id.
 * serve splits each /bucket/key path and routes PUT, GET and HEAD. put checks the key, the
 * security token, the HMAC-SHA1 signature and any Content-MD5 under the store's lock before
 * keeping the bytes in memory. get reads them back without a signature.
 */
package com.caldalor.bpm.standin;

import com.caldalor.bpm.standin.Api.Call;
import com.caldalor.bpm.standin.Api.Kind;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.caldalor.bpm.standin.Views.obj;

/**
 * Stands in for the image storage: the temporary credentials that service/STSGetter fetches
 * (/api/getImageToken, bound to the session), and the Alibaba OSS object storage that the OSS SDK
 * talks to on an IP endpoint: PutObject as PUT /{bucket}/{key}, signed with those credentials, and
 * GET of a stored object (public read, as the app shows images by plain URL). Objects stay in memory.
 */
final class ImageStore {

    static final long CREDENTIAL_LIFETIME = 3600;

    static final class Credential {
        String accessKeyId, secret, token, uid;
        long expires_at;
    }

    static final class StoredObject {
        String bucket, key, contentType, etag, uid;
        byte[] bytes;
        long created_at;
    }

    private final StandInServer server;
    private final Store store;
    private final Map<String, Credential> credentials = new HashMap<>();
    /** By "bucket/key". */
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();

    ImageStore(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register(Api api) {
        api.on("getImageToken", Kind.BEAN, this::token);
    }

    private Object token(Call c) {
        Credential credential = new Credential();
        credential.accessKeyId = "STS." + store.randomText(20);
        credential.secret = store.randomText(30);
        credential.token = store.randomText(64);
        credential.uid = c.user.uid;
        credential.expires_at = Store.now() + CREDENTIAL_LIFETIME;
        credentials.put(credential.accessKeyId, credential);
        return obj("AccessKeyId", credential.accessKeyId, "AccessKeySecret", credential.secret,
                "SecurityToken", credential.token, "Expiration", format("yyyy-MM-dd'T'HH:mm:ss'Z'", credential.expires_at),
                "status", 200);
    }

    void serve(HttpExchange exchange, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        int slash = path.indexOf('/', 1);
        String bucket = slash < 0 ? "" : path.substring(1, slash);
        String key = slash < 0 ? path.substring(1) : path.substring(slash + 1);
        String method = exchange.getRequestMethod();
        if (key.isEmpty()) {
            error(exchange, 400, "InvalidObjectName", "No object key in " + path);
        } else if ("PUT".equals(method)) {
            put(exchange, bucket, key);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            get(exchange, bucket, key, "HEAD".equals(method));
        } else {
            // Only PUT, GET and HEAD are served, so other OSS object operations, such as DELETE,
            // get a 405 here.
            error(exchange, 405, "MethodNotAllowed", method + " is not served here");
        }
    }

    private void put(HttpExchange exchange, String bucket, String key) throws IOException {
        byte[] bytes = Api.body(exchange);
        Headers headers = exchange.getRequestHeaders();
        String refusal;
        StoredObject object = new StoredObject();
        synchronized (store) {
            refusal = refusal(exchange, bucket, key);
            String md5 = headers.getFirst("Content-MD5");
            if (refusal == null && md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5(bytes)))) {
                refusal = "InvalidDigest";
            }
            if (refusal == null) {
                object.bucket = bucket;
                object.key = key;
                object.bytes = bytes;
                object.contentType = headers.getFirst("Content-Type") == null
                        ? "application/octet-stream" : headers.getFirst("Content-Type");
                object.etag = hex(md5(bytes));
                object.uid = credentials.get(accessKeyId(exchange)).uid;
                object.created_at = Store.now();
                objects.put(bucket + "/" + key, object);
            }
        }
        if (refusal != null) {
            error(exchange, "InvalidDigest".equals(refusal) ? 400 : 403, refusal, "PutObject of " + key + " refused");
            return;
        }
        server.log("stored /" + bucket + "/" + key + " (" + bytes.length + " bytes)");
        exchange.getResponseHeaders().set("ETag", "\"" + object.etag + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", requestId());
        exchange.getResponseHeaders().set("Date", format("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Store.now()));
        exchange.sendResponseHeaders(200, -1);
    }

    private void get(HttpExchange exchange, String bucket, String key, boolean headOnly) throws IOException {
        // Reads need no signature, and any Range header is ignored, so the whole object is sent.
        // OSS checks the signature unless the object or bucket allows public read, and it honours
        // byte ranges.
        StoredObject object = find(bucket, key);
        if (object == null) {
            error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", object.contentType);
        exchange.getResponseHeaders().set("ETag", "\"" + object.etag + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", requestId());
        exchange.sendResponseHeaders(200, headOnly ? -1 : object.bytes.length);
        if (!headOnly) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(object.bytes);
            }
        }
    }

    /** The object stored under bucket/key, or under the key in any bucket when none is named; or null. */
    StoredObject find(String bucket, String key) {
        synchronized (store) {
            StoredObject object = objects.get(bucket + "/" + key);
            // With no bucket in the path, the last object stored under the key in any bucket is
            // returned. OSS has no such lookup across buckets.
            if (object == null && bucket.isEmpty()) {
                for (StoredObject stored : objects.values()) if (stored.key.equals(key)) object = stored;
            }
            return object;
        }
    }

    private static String accessKeyId(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            return null;
        }
        return authorization.substring(4, authorization.lastIndexOf(':')).trim();
    }

    /**
     * Why a signed request is refused, or null: the credentials must be issued here, unexpired, sent
     * with their security token, and the OSS signature (HMAC-SHA1 over the verb, Content-MD5,
     * Content-Type, Date, the x-oss-* headers and /bucket/key) must match.
     */
    private String refusal(HttpExchange exchange, String bucket, String key) {
        Headers headers = exchange.getRequestHeaders();
        Credential credential = credentials.get(accessKeyId(exchange));
        if (credential == null) return "InvalidAccessKeyId";
        if (credential.expires_at < Store.now()) return "SecurityTokenExpired";
        if (!credential.token.equals(headers.getFirst("x-oss-security-token"))) return "InvalidSecurityToken";
        List<String> ossHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) ossHeaders.add(name + ":" + header.getValue().get(0).trim());
        }
        Collections.sort(ossHeaders);
        // The request's Date is only signed and is never compared with the clock. OSS refuses
        // requests whose time is too far off.
        StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n')
                .append(text(headers.getFirst("Content-MD5"))).append('\n')
                .append(text(headers.getFirst("Content-Type"))).append('\n')
                .append(text(headers.getFirst("Date"))).append('\n');
        for (String header : ossHeaders) canonical.append(header).append('\n');
        // Sub-resources in the query, which OSS adds to the signed resource, play no part in the
        // signature here.
        canonical.append('/').append(bucket.isEmpty() ? "" : bucket + "/").append(key);
        String authorization = headers.getFirst("Authorization");
        String signature = authorization.substring(authorization.lastIndexOf(':') + 1).trim();
        return signature.equals(sign(credential.secret, canonical.toString())) ? null : "SignatureDoesNotMatch";
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private String requestId() {
        return hex(store.randomText(12).getBytes(StandardCharsets.US_ASCII));
    }

    private static String format(String pattern, long seconds) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    /** An OSS error: XML body and the request id the SDK reports. */
    private void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String id = requestId();
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        server.log("OSS " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + code);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.getResponseHeaders().set("x-oss-request-id", id);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
