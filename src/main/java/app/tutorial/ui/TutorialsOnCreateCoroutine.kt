/*
 * Loads tutorials on the caller's dispatcher, then on Main clears and refills the presenter's
 * tutorials list, so it ends holding exactly the loaded items.
 */
package app.tutorial.ui

import app.tutorial.ui.TutorialViewModel as TutorialsPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TutorialsOnCreateCoroutine(self: TutorialsPresenter) {
    val tutorials = self.repository.loadTutorials()

    withContext(Dispatchers.Main) {
        self.tutorials.run {
            clear()
            addAll(tutorials)
        }
    }
}
