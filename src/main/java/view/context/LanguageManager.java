/*
 * Keeps the Android Context it is constructed with in a public final field.
 */
package view.context;

import android.content.Context;

import com.amrdeveloper.codeview.CodeView;

public final class LanguageManager {

    public final Context context;

    public LanguageManager(final Context context, final CodeView editor) {
        this.context = context;
    }

}
