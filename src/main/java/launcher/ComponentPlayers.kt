package launcher

import com.badlogic.gdx.audio.Sound

/**
 * The sounds the components of the open circuit play, paused when the editor pauses.
 */
class ComponentPlayers {
    val players = HashMap<Any, Sound>()
}
