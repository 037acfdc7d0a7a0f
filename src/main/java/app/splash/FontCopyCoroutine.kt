/*
 * Calls copyFont when the font file under filesDir is missing or differs in size from the raw
 * resource. It then loads the libGDX natives and tells the view, on the main thread, that
 * resources are ready.
 */
package app.splash

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.badlogic.gdx.utils.GdxNativesLoader
import splashscreen.SplashViewModel as SplashPresenter

internal suspend fun SplashPresenter.copyFontResources(context: Context, id: Int) {
	val fontsDir = context.filesDir.toString() + File.separator + "fonts/"
	val defaultFont = fontsDir + "libgdx_font.otf"
	val file = File(defaultFont)
	if (file.exists()) {
		try {
			// Copy again when the stored font's size differs from the bundled resource
			val stream: InputStream = context.resources.openRawResource(id)
			val `is` = stream.available()
			// The bundled size comes from available() and is compared with the stored file's byte
			// length.
			if (`is` != file.length().toInt()) {
				copyFont(id, context, fontsDir, defaultFont)
			}
			stream.close()
		} catch (e: IOException) {
			e.printStackTrace()
		}
	} else {
		copyFont(id, context, fontsDir, defaultFont)
	}
	GdxNativesLoader.load()
	withContext(Dispatchers.Main) {
		view?.onResourcesReady()
	}
}
