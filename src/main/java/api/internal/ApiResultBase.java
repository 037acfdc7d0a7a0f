package api.internal;

/**
 * Adds nothing to u8.d_2.
 */
public class ApiResultBase extends u8.d_2 {
}
