/*
 * One shared instance creates its session once, so every getSession call returns that same session
 * object.
 */
package qcom.common;

/**
 * Holds the common SDK's session.
 */
public final class QCommonManager {
    private static final QCommonManager INSTANCE = new QCommonManager();
    private final QCommonSession session = new QCommonSession();

    private QCommonManager() {
    }

    public static QCommonManager getInstance() {
        return INSTANCE;
    }

    public QCommonSession getSession() {
        return session;
    }
}
