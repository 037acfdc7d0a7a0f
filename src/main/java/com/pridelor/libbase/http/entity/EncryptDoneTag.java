package com.pridelor.libbase.http.entity;

/**
 * Tag on a request whose parameters are already encrypted, so the interceptor does not encrypt
 * them again.
 */
public class EncryptDoneTag {
}
