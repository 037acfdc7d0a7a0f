/*
 * Reads the bundled tutorial list from assets and parses it with Moshi into TutorialsList. It
 * keeps the entries of the locale's language, falls back to English when there are none, and
 * returns them ordered by rank. Each call reads and parses the file again.
 */
package data;

import android.content.Context;

import app.locale.LocaleManager;
import app.prefs.PreferenceStore;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.tutorials.storage.json.TutorialItem;
import org.lanrebex.circuit.emulator.tool.tutorials.storage.json.TutorialsList;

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

    /** The tutorials of assets/tutorials.json in the app's language (English where it has none), by rank. */
    public List<TutorialItem> loadTutorials() throws IOException {
        String json;
        // try-with-resources closes the asset stream even when reading fails; the IOException then
        // leaves loadTutorials.
        try (InputStream in = context.getAssets().open("tutorials.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TutorialsList all = moshi.adapter(TutorialsList.class).fromJson(json);
        // Only the bare language code is compared, so a locale such as pt_BR matches items tagged
        // "pt", not "pt-BR".
        String language = localeManager.getLocale(context).getLanguage();
        List<TutorialItem> items = new ArrayList<>();
        for (TutorialItem item : all.tutorials) {
            if (item.language.equals(language)) items.add(item);
        }
        // The English pass runs only when no item matched, so one list never mixes two languages.
        if (items.isEmpty()) {
            for (TutorialItem item : all.tutorials) {
                if (item.language.equals("en")) items.add(item);
            }
        }
        // List.sort is stable, so items of equal rank keep their file order.
        items.sort(Comparator.comparingInt(item -> item.rank));
        return items;
    }
}
