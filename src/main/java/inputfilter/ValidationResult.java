package inputfilter;

/**
 * Outcome of checking a typed value: accepted, empty, not a number, or outside its bounds.
 */
public enum ValidationResult {
    OK,
    EMPTY,
    NAN,
    TOO_LOW,
    TOO_HIGH
}
