package com.pridelor.libbase.appupdate.entity;

/**
 * One app store's developer-API credential, read from assets VersionCheck/config.json (developer
 * path, then lower-case phone brand); field names are the JSON keys.
 */
public class CredentialConfig {
    private String account;
    private String access_key;
    private String access_secret;
    private String cer_file_path;

    public String getAccount() {
        return account;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getAccess_secret() {
        return access_secret;
    }

    public void setAccess_secret(String access_secret) {
        this.access_secret = access_secret;
    }

    public String getCer_file_path() {
        return cer_file_path;
    }
}
