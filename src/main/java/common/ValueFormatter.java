package common;

/** The point and text helpers as some graphics name them (common.ValueFormatter): graphics.ValueFormatter's statics. */
public class ValueFormatter extends graphics.ValueFormatter {
}
