package hostpages

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import app.prefs.PreferenceStore

/** Offers the update menu item when the store knows a newer version code than the installed one. */
class UpdateChecker(private val context: Context, private val preferences: PreferenceStore) {
    fun check(callback: (Boolean) -> Unit) {
        val installed = try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
        callback(preferences.storeVersionCode > installed)
    }
}
