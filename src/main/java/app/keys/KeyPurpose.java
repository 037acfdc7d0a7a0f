package app.keys;

/** Qualifiers of the circuit files' ciphers in Koin: the one that writes and the one that reads. */
public enum KeyPurpose {
    RELEASE_ENCRYPT,
    RELEASE_DECRYPT
}
