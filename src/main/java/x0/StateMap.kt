/*
 * Keeps a MutableMap inside the Compose snapshot system. Its content lives in StateMapRecord
 * versions chained from head, and each version holds an immutable persistent map with a
 * modification count. Reads go through readable() so that the current snapshot registers them.
 * Writes edit a builder of the map they read and install the result in the snapshot's writable
 * record only if the count has not moved, retrying otherwise. SnapshotLock.lock guards each
 * record's map and count, and globalLock is held while a writable record is taken.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package x0

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.persistentHashMapOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.currentSnapshot
import androidx.compose.runtime.snapshots.readable
import androidx.compose.runtime.snapshots.writableRecord

class StateMap<K, V> : StateObject, MutableMap<K, V> {
    private var head = StateMapRecord<K, V>(persistentHashMapOf())

    private val entrySetView = StateMapEntrySet(this)

    private val keySetView = StateMapKeySet(this)

    private val valuesView = StateMapValues(this)

    class StateMapRecord<K, V>(
        var map: PersistentMap<K, V>
    ) : StateRecord() {
        // Raised by one on each installed write; writable compares it to detect a write made
        // between its own read and its install.
        var modCount = 0

        override fun assign(value: StateRecord) {
            val other = value as StateMapRecord<K, V>
            synchronized(SnapshotLock.lock) {
                this.map = other.map
                this.modCount = other.modCount
            }
        }

        override fun create(): StateRecord {
            return StateMapRecord(this.map)
        }
    }

    override val firstStateRecord: StateRecord
        get() = head
    override fun prependStateRecord(value: StateRecord) { head = value as StateMapRecord<K, V> }

    /**
     * Returning null declines to merge, so conflicting writes to this map from separate snapshots
     * are not reconciled here.
     */
    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? = null

    private inline fun <T> withCurrent(block: (PersistentMap<K, V>) -> T): T {
        val current = readable()
        return block(current.map)
    }

    // Applies the change to a copy of the map and retries while the record was modified concurrently.
    private inline fun <T> writable(block: PersistentMap.Builder<K, V>.() -> T): T {
        while (true) {
            var oldMap: PersistentMap<K, V>
            var oldModCount: Int
            synchronized(SnapshotLock.lock) {
                val current = head.firstReadable()
                oldMap = current.map
                oldModCount = current.modCount
            }
            val builder = oldMap.builder()
            val result = builder.block()
            val newMap = builder.build()

            // An unchanged map skips both the write and the notification: putting a=1 into {a=1}
            // returns 1 and touches no record.
            if (newMap == oldMap) return result

            var success = false
            var snapshot: Snapshot
            synchronized(globalLock) {
                snapshot = currentSnapshot()
                val current = head.writableRecord(this, snapshot)
                synchronized(SnapshotLock.lock) {
                    // If another write raised modCount from, say, 3 to 4 in between, the check
                    // fails and the loop rebuilds from the newer map.
                    if (current.modCount == oldModCount) {
                        current.map = newMap
                        current.modCount++
                        success = true
                    }
                }
            }
            snapshot.notifyChanged(this)
            if (success) return result
        }
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetView

    override val keys: MutableSet<K>
        get() = keySetView

    override val values: MutableCollection<V>
        get() = valuesView

    override val size: Int
        get() = withCurrent { it.size }

    override fun containsKey(key: K): Boolean = withCurrent { it.containsKey(key) }

    override fun containsValue(value: V): Boolean = withCurrent { it.containsValue(value) }

    override fun get(key: K): V? = withCurrent { it[key] }

    override fun isEmpty(): Boolean = withCurrent { it.isEmpty() }

    override fun clear() {
        val map = persistentHashMapOf<K, V>()
        // Skips the write when the readable map is already that same empty instance.
        if (this.head.firstReadable().map === map) return

        var snapshot: Snapshot
        synchronized(globalLock) {
            // Unlike writable, clear installs the map without checking modCount. It still raises
            // the count, so a concurrent writable call retries.
            val record = head.writableRecord(this@StateMap, currentSnapshot().also { snapshot = it })
            synchronized(SnapshotLock.lock) {
                record.map = map
                record.modCount++
            }
        }
        snapshot.notifyChanged(this)
    }

    /**
     * Returns the builder's result, which is the value previously stored under the key, or null.
     */
    override fun put(key: K, value: V): V? = writable {
        put(key, value)
    }

    override fun putAll(from: Map<out K, V>): Unit = writable {
        putAll(from)
    }

    override fun remove(key: K): V? = writable {
        remove(key)
    }

    /**
     * Picks the record that is valid for the current snapshot and records the read; this is how
     * size, get and the other reads become observed.
     */
    fun readable(): StateMap.StateMapRecord<K, V> =
        this.head.readable<StateMap.StateMapRecord<K, V>>(this)

}
