package qcom.common;

/**
 * The common SDK's session: the channel its requests go out under, which the host can change
 * through the session's callback (a trial channel replaces the install's).
 */
public class QCommonSession {
    private volatile String channel;
    private final Callback callback = newChannel -> channel = newChannel;

    public Callback getCallback() {
        return callback;
    }

    public String getChannel() {
        return channel;
    }

    public interface Callback {
        void setChannel(String channel);
    }
}
