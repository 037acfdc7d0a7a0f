package hostpages

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import app.prefs.PreferenceStore
import com.pridelor.libbase.appupdate.checker.VersionCheckManager

/**
 * Offers the update menu item when the store knows a newer version code than the installed one: the
 * one kept in the preferences or the one the library's update check saved.
 */
class UpdateChecker(private val context: Context, private val preferences: PreferenceStore) {
    fun check(callback: (Boolean) -> Unit) {
        val installed = try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
        callback(maxOf(preferences.storeVersionCode, VersionCheckManager.getSavedMarketVersion().toLong()) > installed)
    }
}
