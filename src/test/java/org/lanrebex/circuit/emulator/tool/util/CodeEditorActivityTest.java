/*
 * Opens the script editor with an input script and one snippet array in the intent, then checks
 * highlighting, completions and the result. After a second of main-looper time, the keyword var
 * carries the colour R.color.ms. The completion adapter holds the keywords of R.array.e followed
 * by the snippets of R.array.a. Done finishes with RESULT_OK and the edited text under
 * extra_out_code.
 */
package org.lanrebex.circuit.emulator.tool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListAdapter;

import java.time.Duration;

import com.amrdeveloper.codeview.Code;
import com.amrdeveloper.codeview.CodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrebex.circuit.emulator.tool.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The script chip's editor as the launcher opens it: JavaScript colours, keyword and pin completions, the script back on done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeEditorActivityTest {
    @Test
    public void editsTheScriptWithJavaScriptCompletionsAndReturnsIt() {
        String script = "var v = in0.getVoltage();";
        // The snippets extra is an int array of string-array resource ids; only R.array.a is
        // passed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeEditorActivity.class)
                .putExtra("extra_input_code", script)
                .putExtra("extra_snippets", new int[] {R.array.a});
        CodeEditorActivity activity = Robolectric.buildActivity(CodeEditorActivity.class, intent).setup().get();
        CodeView codeView = activity.binding.codeView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the view highlights after a short delay
        assertEquals(script, codeView.getText().toString());

        // the keyword "var" takes the keyword colour
        Spanned text = codeView.getText();
        int keywordColor = activity.getResources().getColor(R.color.ms);
        boolean keywordColored = false;
        // A span counts only if it covers exactly characters 0 to 3 with the keyword colour. Any
        // other spans over var are ignored.
        for (ForegroundColorSpan span : text.getSpans(0, 3, ForegroundColorSpan.class)) {
            keywordColored |= text.getSpanStart(span) == 0 && text.getSpanEnd(span) == 3 && span.getForegroundColor() == keywordColor;
        }
        assertTrue(keywordColored);

        // completions: the JavaScript keywords the language manager reads, then the chip's pin snippets
        ListAdapter adapter = codeView.getAdapter();
        String[] keywords = activity.getResources().getStringArray(R.array.e);
        String[] snippets = activity.getResources().getStringArray(R.array.a);
        // The adapter holds every keyword and every snippet and nothing more, with the keywords
        // first.
        assertEquals(keywords.length + snippets.length, adapter.getCount());
        // var is the second-to-last keyword entry, matched by its prefix.
        assertEquals("var", ((Code) adapter.getItem(keywords.length - 2)).getCodePrefix());
        // The first snippet sits at index keywords.length, right after the last keyword, and its
        // body is in0.getVoltage().
        assertEquals("in0.getVoltage()", ((Code) adapter.getItem(keywords.length)).getCodeBody());

        // The appended line changes the view's text, and done must return that edited text rather
        // than the original extra.
        codeView.append("\nout0.setState(v > 2);");
        activity.binding.doneButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(script + "\nout0.setState(v > 2);", shadowOf(activity).getResultIntent().getStringExtra("extra_out_code"));
    }
}
