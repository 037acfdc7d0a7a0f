package splashscreen

import android.content.Context
import app.splash.copyFontResources
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The splash's start work: puts the bundled font in place, then the view opens the host. */
class SplashInitCoroutine(
    private val viewModel: SplashViewModel,
    private val context: Context,
    private val fontId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.copyFontResources(context, fontId)
    }
}
