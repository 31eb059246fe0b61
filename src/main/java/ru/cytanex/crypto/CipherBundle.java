package ru.cytanex.crypto;

/**
 * Encrypted bytes with what decrypting them needs besides the key: the key derivation salt (null
 * when the key is not derived, as for the fingerprint key) and the cipher's IV.
 */
public class CipherBundle {
    public final byte[] salt;
    public final byte[] data;
    public final byte[] iv;

    public CipherBundle(byte[] salt, byte[] data, byte[] iv) {
        this.salt = salt;
        this.data = data;
        this.iv = iv;
    }
}
