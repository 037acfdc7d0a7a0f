/*
 * Declares key-value preference access: generic strings and booleans, plus typed accessors for a
 * stored version code and an in-app review try count.
 */
package app.prefs;

public interface PreferenceStore {

   void putString(String key, String value);

   void putBoolean(String key, boolean value);

   long getStoreVersionCode();

   boolean getBoolean(String key);

   boolean contains(String key);

   int getInAppReviewTriesCount();

   String getString(String key);

   void setStoreVersionCode(long versionCode);

   void setInAppReviewTriesCount(int count);
}
