package app.semantics;

import app.semantics.a_2;

import functional.p_2;
import xi.n_2;

// Merges two actions, preferring the first one's label and action when present.
public final class TextValueMerger extends n_2 implements p_2 {
   public static final TextValueMerger INSTANCE = new TextValueMerger(2);

   @Override
   public final Object s(Object first, Object second) {
      a_2 parent = (a_2) first;
      a_2 child = (a_2) second;
      String label;
      if (parent == null || (label = parent.a) == null) {
         label = child.a;
      }
      ji.a_2 action;
      if (parent == null || (action = parent.b) == null) {
         action = child.b;
      }
      return new a_2<>(label, action);
   }

   public TextValueMerger(int arity) {
      super(arity);
   }
}
