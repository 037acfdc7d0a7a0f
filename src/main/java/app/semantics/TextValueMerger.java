/*
 * Merge function for two AccessibilityAction values, exposed through one shared instance of arity
 * two.
 */
package app.semantics;

import kotlin.Function;

import androidx.compose.ui.semantics.AccessibilityAction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Merges two actions, preferring the first one's label and action when present.
public final class TextValueMerger extends Lambda implements Function2 {
   public static final TextValueMerger INSTANCE = new TextValueMerger(2);

   @Override
   public final Object invoke(Object first, Object second) {
      AccessibilityAction parent = (AccessibilityAction) first;
      AccessibilityAction child = (AccessibilityAction) second;
      String label;
      // Label and action are chosen separately, so a parent with a label but no action yields the
      // parent's label with the child's action; a null parent together with a null child throws
      // NullPointerException.
      if (parent == null || (label = parent.getLabel()) == null) {
         label = child.getLabel();
      }
      Function action;
      if (parent == null || (action = parent.getAction()) == null) {
         action = child.getAction();
      }
      return new AccessibilityAction<>(label, action);
   }

   public TextValueMerger(int arity) {
      super(arity);
   }
}
