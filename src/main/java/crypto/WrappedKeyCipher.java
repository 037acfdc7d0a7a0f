package crypto;

/** The DES cipher that reads the circuit files, through the secondary codec. */
public class WrappedKeyCipher extends KeyCipher {
    public WrappedKeyCipher(DesKeyConfig config) {
        super(config);
    }

    @Override
    protected Codec codec() {
        return config.secondaryCodec;
    }
}
