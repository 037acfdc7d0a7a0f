package aboutpage;

/** What the about page's rows ask of the screen. */
public interface AboutView {
    void onFeedbackRequested();

    void onLinkClicked(String link);

    void sendFeedbackEmail();
}
