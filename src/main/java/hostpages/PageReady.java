package hostpages;

/** A host page that is rebuilt when a pack becomes available. */
public interface PageReady {
}
