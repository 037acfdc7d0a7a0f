package info

import app.resource.ComponentView
import assets.AssetsHolder
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.GlyphLayout
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction

/**
 * The info text of the selected component (its current, voltage, power ...) shown at the top of
 * the editor; the screen refreshes [text] every [refreshInterval] seconds.
 */
class ComponentInfoLabel(assets: AssetsHolder) : Actor() {
    val font: BitmapFont = assets.getFont("labels_font.otf")
    val glyphLayout = GlyphLayout()
    var text: String = ""
    var component: ComponentView? = null
    var elapsed = 0f
    val refreshInterval = 0.5f
    /** Run when the label has slid out. */
    var onHidden: () -> Unit = {}

    /** Slides the label to the height [y], [padding] (x, y) in from the corner. */
    fun placeAt(y: Float, padding: Pair<Int, Int>) {
        clearActions()
        val move = MoveToAction()
        move.setPosition(padding.first.toFloat(), y - padding.second)
        move.duration = 0.3f
        addAction(move)
    }

    fun detachFrom(stage: Stage) {
        stage.root.removeActor(this)
    }

    /** The text, drawn in screen units with the batch of the stage camera. */
    fun drawText(batch: Batch) {
        font.draw(batch, text, x, y + height)
    }
}
