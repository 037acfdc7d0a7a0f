package hostpages;

/** A host page told when the pager shows it. */
public interface PageSelectable {
    void onSelected();
}
