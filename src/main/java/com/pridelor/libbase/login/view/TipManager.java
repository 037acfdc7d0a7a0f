package com.pridelor.libbase.login.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short tip over the page: a message shown for a given time (long from 2 s on).
 */
public final class TipManager {

    private TipManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private CharSequence message = "";
        private long duration = 2000L;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The user info page's name for {@link #setMessage}. */
        public Builder setTipText(CharSequence text) {
            return setMessage(text);
        }

        public Builder setDuration(long durationMs) {
            this.duration = durationMs;
            return this;
        }

        public void show() {
            if (context == null) {
                return;
            }
            Toast.makeText(context, message, duration >= 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
