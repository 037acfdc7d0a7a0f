package validation

import inputfilter.ValidationResult

/**
 * The string resource of the message shown on a field for this outcome, or -1 for OK.
 */
fun ValidationResult.messageId(): Int = messageId()
