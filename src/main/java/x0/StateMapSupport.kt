@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x0

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.notifyWrite

/**
 * Lock that a StateMap record's map and modCount are read and written under together.
 */
object SnapshotLock {
    val lock = Any()
}

/**
 * The snapshot system's global lock, held while a writable record is made.
 */
internal val globalLock: Any
    get() = androidx.compose.runtime.snapshots.lock

/**
 * The record of this chain that the current snapshot reads.
 */
internal fun <T : StateRecord> T.firstReadable(): T = current(this)

/**
 * Tells the snapshot that the state object was written.
 */
internal fun Snapshot.notifyChanged(state: StateObject) = notifyWrite(this, state)
