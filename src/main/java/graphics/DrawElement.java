package graphics;

/** Something a DrawTarget applies. */
public interface DrawElement {
}
