package validation

import inputfilter.ValidationResult
import org.lanrebex.circuit.emulator.tool.R

/**
 * The string resource of the message shown on a field for this outcome, or -1 for OK.
 */
fun ValidationResult.messageId(): Int = when (this) {
    ValidationResult.OK -> -1
    ValidationResult.EMPTY -> R.string.validation_empty
    ValidationResult.NAN -> R.string.validation_nan
    ValidationResult.TOO_LOW -> R.string.validation_too_low
    ValidationResult.TOO_HIGH -> R.string.validation_too_high
}
