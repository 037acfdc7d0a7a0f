package graphics;

/** The text helpers as some graphics name them (UnitFormat): ValueFormatter's statics. */
public class UnitFormat extends ValueFormatter {
}
