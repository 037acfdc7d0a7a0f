package element;

/** The kind of an ammeter, saved with it as "type". */
public enum ElementType {
    AMMETER_VOL
}
