/*
 * Abstract data binding of the code editor screen. It holds the screen's five views as final
 * fields, which its generated implementation fills from the inflated layout through this
 * constructor.
 */
package layoutbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amrdeveloper.codeview.CodeView;
import com.google.android.material.button.MaterialButton;

/** Binding of the code editor screen (layout activity_code_editor). */
public abstract class ActivityCodeEditorBinding extends ViewDataBinding {
    public final MaterialButton backButton;
    public final TextView sourcePosition;
    public final MaterialButton doneButton;
    public final CodeView codeView;
    public final TextView statusText;

    protected ActivityCodeEditorBinding(Object bindingComponent, View root, MaterialButton backButton,
            TextView sourcePosition, MaterialButton doneButton, CodeView codeView, TextView statusText) {
        // The 0 is the count of local observable fields, so no field change of this binding is
        // tracked.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.sourcePosition = sourcePosition;
        this.doneButton = doneButton;
        this.codeView = codeView;
        this.statusText = statusText;
    }
}
