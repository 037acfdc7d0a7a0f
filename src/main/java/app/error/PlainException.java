/*
 * Final checked exception built only through its implicit no-argument constructor, so its message
 * is null.
 */
package app.error;

public final class PlainException extends Exception {}
