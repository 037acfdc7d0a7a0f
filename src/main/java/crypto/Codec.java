package crypto;

/** Turns the cipher's bytes into text that a circuit file holds, and back. */
public interface Codec {
    String encode(byte[] data);

    /** Throws IllegalArgumentException on text that is not of this encoding. */
    byte[] decode(String text);
}
