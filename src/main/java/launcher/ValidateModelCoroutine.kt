/*
 * Returns true only when the class-pack check for the model's runtime class yields OK. That check
 * runs on the caller's dispatcher.
 */
package launcher

import app.check.CheckResult
import app.resource.ComponentModel

internal class ValidateModelCoroutine(
    private val presenter: LauncherViewModel,
    private val model: ComponentModel
) {

    suspend fun run(): Boolean {
        val check = presenter.classPackChecker.checkClassPacks(model.javaClass)
        return check == CheckResult.OK
    }
}
