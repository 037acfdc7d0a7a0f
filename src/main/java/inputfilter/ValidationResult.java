package inputfilter;

import org.lanrebex.circuit.emulator.tool.R;

/**
 * Outcome of checking a typed number; every outcome but OK names the message shown on the field.
 */
public enum ValidationResult {
    OK(-1),
    EMPTY(R.string.validation_empty),
    NAN(R.string.validation_nan),
    TOO_LOW(R.string.validation_too_low),
    TOO_HIGH(R.string.validation_too_high);

    private final int messageId;

    ValidationResult(int messageId) {
        this.messageId = messageId;
    }

    /**
     * The string resource of the message, or -1 for OK.
     */
    public int messageId() {
        return messageId;
    }
}
