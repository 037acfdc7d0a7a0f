package navigation

import app.editor.CursorPositionAnnouncer

/** The listener a screen hands to its views, told apart by [kind]; [target] is the screen. */
class NavItemSelectedListener(val kind: Int, @JvmField val target: Any) : CursorPositionAnnouncer.PositionListener
