/*
 * Implements PreferenceStore over one private SharedPreferences file named app_preferences, which
 * the constructor opens and every method then shares. Each write opens an editor, puts a single
 * value and calls apply. apply updates memory at once and saves to disk in the background. When a
 * key is absent, reads return a fixed default: -1 for the version code and the review count, false
 * for booleans and an empty string for strings.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesWrapper implements PreferenceStore {

   public final SharedPreferences preferences;


   public PreferencesWrapper(Context context) {
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences preferences = context.getSharedPreferences("app_preferences", 0);
      this.preferences = preferences;
   }

   @Override
   public final void putString(String key, String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString(key, value);
      editor.apply();
   }

   @Override
   public final void putBoolean(String key, boolean value) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean(key, value);
      editor.apply();
   }

   @Override
   public final long getStoreVersionCode() {
      // -1 comes back until setStoreVersionCode has stored a value, so callers can tell "never
      // stored" from any real version code.
      return this.preferences.getLong("store_version_code", -1L);
   }

   @Override
   public final boolean getBoolean(String key) {
      return this.preferences.getBoolean(key, false);
   }

   @Override
   public final boolean contains(String key) {
      return this.preferences.contains(key);
   }

   @Override
   public final int getInAppReviewTriesCount() {
      // -1 marks that no try count has been stored yet; a stored 0 is a real count.
      return this.preferences.getInt("in_app_review_tries_count", -1);
   }

   @Override
   public final String getString(String key) {
      String value = this.preferences.getString(key, "");
      // The empty-string default keeps a missing key from yielding null, and putString rejects
      // null values, so values written through this class pass this check.
      Intrinsics.checkNotNull(value);
      return value;
   }

   @Override
   public final void setStoreVersionCode(long versionCode) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putLong("store_version_code", versionCode);
      editor.apply();
   }

   @Override
   public final void setInAppReviewTriesCount(int count) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putInt("in_app_review_tries_count", count);
      editor.apply();
   }
}
