package data;

import android.content.Context;

import app.locale.LocaleManager;
import app.prefs.PreferenceStore;

import com.squareup.moshi.Moshi;

/** The tutorials' repository, bound once in Koin (preferences module): JSON reader, locale and preferences. */
public final class ProjectManager {
    public final Context context;
    public final Moshi moshi;
    public final LocaleManager localeManager;
    public final PreferenceStore preferences;

    public ProjectManager(Context context, Moshi moshi, LocaleManager localeManager, PreferenceStore preferences) {
        this.context = context;
        this.moshi = moshi;
        this.localeManager = localeManager;
        this.preferences = preferences;
    }
}
