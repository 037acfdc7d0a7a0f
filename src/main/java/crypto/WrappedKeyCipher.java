package crypto;

/** The DES cipher of the circuit files, written as text by the secondary codec. */
public class WrappedKeyCipher extends KeyCipher {
    public WrappedKeyCipher(DesKeyConfig config) {
        super(config);
    }

    @Override
    protected Codec codec() {
        return config.secondaryCodec;
    }
}
