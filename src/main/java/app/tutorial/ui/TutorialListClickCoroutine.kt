/*
 * Suspending function that forwards tutorialId unchanged to b on self.
 */
package app.tutorial.ui

import k0.s1_2

suspend fun TutorialListClickCoroutine(
    self: s1_2,
    tutorialId: String
) {
    self.b(tutorialId)
}
