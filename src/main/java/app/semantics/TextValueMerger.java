package app.semantics;

import kotlin.Function;

import app.semantics.a_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Merges two actions, preferring the first one's label and action when present.
public final class TextValueMerger extends Lambda implements Function2 {
   public static final TextValueMerger INSTANCE = new TextValueMerger(2);

   @Override
   public final Object invoke(Object first, Object second) {
      a_2 parent = (a_2) first;
      a_2 child = (a_2) second;
      String label;
      if (parent == null || (label = parent.a) == null) {
         label = child.a;
      }
      Function action;
      if (parent == null || (action = parent.b) == null) {
         action = child.b;
      }
      return new a_2<>(label, action);
   }

   public TextValueMerger(int arity) {
      super(arity);
   }
}
