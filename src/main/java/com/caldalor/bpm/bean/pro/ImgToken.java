/*
 * Holds a set of access-key fields, an expiration, a status code, a bucket and an endpoint,
 * exposed through plain getters and setters with no parsing or validation.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class ImgToken extends BaseBean {
    /**
     * The field names start with a capital letter. Each setter therefore assigns without this.,
     * since its lowercase parameter name already differs from the field.
     */
    private String AccessKeyId;
    private String  AccessKeySecret;
    /**
     * The expiration is kept as the raw string. Nothing here parses it or compares it with the
     * current time, so callers must do any freshness check.
     */
    private String  Expiration;
    private String  SecurityToken;

    /**
     * A plain int that starts at 0 until set. This class gives none of its values any meaning.
     */
    private int status;
    private String Bucket;
    private String Endpoint;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }
}
