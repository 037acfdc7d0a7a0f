package qcom.common;

/**
 * Hooks the host app can give the common library's pages (the browser's Back notice).
 */
public final class CommonManager {
    private static final CommonManager INSTANCE = new CommonManager();
    private IBackNotice backNotice;

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    public IBackNotice getBackNotice() {
        return backNotice;
    }

    public void setBackNotice(IBackNotice backNotice) {
        this.backNotice = backNotice;
    }

    public interface IBackNotice {
        void onBackNotice();
    }
}
