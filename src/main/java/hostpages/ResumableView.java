package hostpages;

/** A host page told when the host activity resumes. */
public interface ResumableView {
    void onHostResume();
}
