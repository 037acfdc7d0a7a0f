package hostpages;

import android.content.Intent;

/** A host page that looks at the host's launch and new intents (shared links). */
public interface IntentAwarePage {
    void handleIntent(Intent intent);
}
