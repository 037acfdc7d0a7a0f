/*
 * Holds one shared Boolean key with its flag false and a keep-first merger.
 */
package app.semantics;

public final class TestTagKeys {
   public static final SemanticsKey<Boolean> testTagsAsResourceId;

   static {
      testTagsAsResourceId = new SemanticsKey<Boolean>("TestTagsAsResourceId", false, KeepFirstMerger.INSTANCE);
   }
}
