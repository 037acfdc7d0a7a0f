/*
 * Shows the editor caret position as a 1-based line and column on the code editor screen. It
 * replaces the EditText's accessibility delegate, and each time a selection-changed event is sent,
 * it turns the selection start into a row through the text layout and a column relative to that
 * row's start. The formatted text is then written into the binding's sourcePosition view. Nothing
 * happens until listener is set, and the listener must be a NavItemSelectedListener whose target
 * is a CodeEditorActivity.
 */
package app.editor;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.amrdeveloper.codeview.CodeView;
import com.yanme.electricbyroadin.R;

import layoutbinding.ActivityCodeEditorBinding;

import navigation.NavItemSelectedListener;

import org.lanrebex.circuit.emulator.tool.util.CodeEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CursorPositionAnnouncer {

    public interface PositionListener {
    }

    public final EditText editText;
    public PositionListener listener;

    public CursorPositionAnnouncer(CodeView editText) {
        this.editText = editText;

        editText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);

                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    if (listener != null) {
                        int cursor = editText.getSelectionStart();
                        // Before the first layout there is no Layout, so the event is ignored.
                        if (editText.getLayout() == null) return;
                        int row = editText.getLayout().getLineForOffset(cursor);
                        // Example: a caret at offset 12 on a row starting at offset 10 gives row 1
                        // and column 2, displayed as 2 and 3.
                        int col = cursor - editText.getLayout().getLineStart(row);
                        CodeEditorActivity activity = (CodeEditorActivity) ((NavItemSelectedListener) listener).target;
                        ActivityCodeEditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String position = activity.getString(R.string.source_position, Integer.valueOf(row + 1),
                                Integer.valueOf(col + 1));
                        binding.sourcePosition.setText(position);
                    }
                }
            }
        });
    }
}
