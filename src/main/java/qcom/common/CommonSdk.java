package qcom.common;

import android.content.Context;

/**
 * 公共sdk: the context (and the caller's key and content) the shared modules run with.
 */
public final class CommonSdk {
    private static final CommonSdk INSTANCE = new CommonSdk();

    private Context context;
    private String key;
    private String content;

    private CommonSdk() {
    }

    public static CommonSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        init(context, "", "");
    }

    public void init(Context context, String key, String content) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.content = content;
    }
}
