package app.tutorial.ui

import app.tutorial.ui.TutorialsPresenter
import b9.a_2
import app.coroutines.q_2

suspend fun TutorialsOnCreateCoroutine(self: TutorialsPresenter) {
    // Loads first, so a failed load leaves the current list untouched.
    val tutorials = self.repository.loadTutorials()

    a_2.W(q_2.a) {
        self.tutorials.run {
            clear()
            addAll(tutorials)
        }
    }
}
