/*
 * Holds two untyped values and an int selector, and implements several single-method interfaces in
 * one class. Each override casts first and second to the types that method needs, so an instance
 * only works for the methods whose casts match what it was built with. The kind value picks a
 * branch in h and p. The other methods ignore it.
 */
package app.shared

import android.animation.Animator
import android.util.Log
import android.util.SparseArray

import java.util.Date
import java.util.Locale

import xh.q0_2

import yc.d1_2

class MultiCallback(
        val first: Any,
        val kind: Int,
        val second: Any
) : j3.c_2.a_2, n8.b_2.a_2, fd.a_2.a_3, dd.l_2, dd.i_2, n9.a_2 {

    /**
     * Ends the animator at once; second is used only for the verbose log message.
     */
    override fun a() {
        val animator = first as Animator
        val operation = second as n0_2.b_2
        animator.end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    /**
     * Returns true when p.d accepts the group, or when extraFieldPaths contains the group's b
     * value.
     */
    override fun apply(t: Any?): Any {
        val p = first as wc.v_2
        val extraFieldPaths = second as Set<Any?>
        val targetGroup = t as zc.l_2
        return p.d(targetGroup) || extraFieldPaths.contains(targetGroup.b)
    }

    /**
     * Forwards b to e1 and then to e2, in that order; if e1 throws, e2 is never called.
     */
    override fun g(b: fd.b_2?) {
        val e1 = first as fd.a_2.a_3
        val e2 = second as fd.a_2.a_3
        e1.g(b)
        e2.g(b)
    }

    override fun get(): Any {
        val p = first as yc.l_2
        val param = second as yc.q_2

        val localsMap: SparseArray<d1_2> = p.j
        val params = param.b
        var upperBound = -1L

        // An a of -1 in the params means collection is turned off, and an empty result comes back
        // at once.
        return if (params.a == -1L) {
            dd.k_2.a("LruGarbageCollector",
                    "Garbage collection skipped; disabled")
            yc.q_2.c_2()
        } else {
            val delegate = param.a
            val cacheSize = delegate.m()
            // Below the threshold nothing is removed and the same empty result is returned.
            if (cacheSize < params.a) {
                dd.k_2.a("LruGarbageCollector",
                        "Garbage collection skipped; Cache size $cacheSize is lower " +
                                "than threshold ${params.a}")
                yc.q_2.c_2()
            } else {
                val startTs = System.currentTimeMillis()
                // collect ten percent of the sequence numbers, at most 1000
                var percentile = (10 / 100.0f * delegate.j()).toInt()

                // For example, a count of 5000 gives 500, 20000 gives 2000 and is cut to 1000, and
                // any count under 10 truncates to 0.
                if (percentile > 1000) {
                    dd.k_2.a("LruGarbageCollector",
                            "Capping sequence numbers to collect down to the maximum of " +
                                    "1000 from $percentile")
                    percentile = 1000
                }
                val countFinishedTs = System.currentTimeMillis()

                // With a percentile of 0 no buffer is filled, and upperBound stays -1 for both
                // removal calls below.
                if (percentile != 0) {
                    val buffer = yc.q_2.d_2(percentile)
                    delegate.f(yc.o_2(0, buffer))
                    delegate.l(yc.p_2(0, buffer))
                    upperBound = buffer.a.peek()
                }
                val percentileFinishedTs = System.currentTimeMillis()

                // The timestamps taken between steps only feed the duration figures in the log
                // message.
                val ret = delegate.a(upperBound, localsMap)
                val targetsRemovedFinishedTs = System.currentTimeMillis()

                val n = delegate.k(upperBound)
                val documentsRemovedFinishedTs = System.currentTimeMillis()

                dd.k_2.a("LruGarbageCollector", "LRU Garbage Collection:" +
                        "\n\tCounted targets in ${countFinishedTs - startTs}ms\n" +
                        String.format(Locale.ROOT,
                                "\tDetermined least recently used %d sequence numbers " +
                                        "in %dms\n", percentile,
                                percentileFinishedTs - countFinishedTs) +
                        String.format(Locale.ROOT,
                                "\tRemoved %d targets in %dms\n",
                                ret, targetsRemovedFinishedTs - percentileFinishedTs) +
                        String.format(Locale.ROOT,
                                "\tRemoved %d documents in %dms\n",
                                n,
                                documentsRemovedFinishedTs - targetsRemovedFinishedTs) +
                        String.format(Locale.ROOT,
                                "Total Duration: %dms",
                                documentsRemovedFinishedTs - startTs))

                // It ran: the result carries the sequence numbers, targets and documents collected.
                yc.q_2.c_2(true, percentile, ret, n)
            }
        }
    }

    override fun h(task: n9.i_2): Any? {
        // kind 7 takes the first branch, and every other value takes the second.
        when (kind) {
            7 -> {
                val c = first as cd.u_2
                val u = second as q0_2
                val result = c.c
                val a = task.l() as xh.l0_2
                val updates = a.U(u, result)
                return n9.l_2.e(updates)
            }
            else -> {
                val manager = first as com.google.firebase.remoteconfig.internal.c_2
                val d = second as Date
                val intervals = com.google.firebase.remoteconfig.internal.c_2.j
                // The same task is returned on both paths. On success, the fetch time from d and a
                // status of -1 are written while holding the lock on metadataClient.b.
                return if (task.o()) {
                    val metadataClient = manager.g
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", d.getTime())
                                .apply()
                    }
                    task
                } else {
                    // A task with no exception changes nothing; otherwise the exception's type
                    // decides whether g or f runs on the metadata client.
                    val e = task.k()
                    if (e != null) {
                        if (e is zd.h_2) {
                            val metadataClient = manager.g
                            metadataClient.g()
                        } else {
                            val metadataClient = manager.g
                            metadataClient.f()
                        }
                    }
                    task
                }
            }
        }
    }

    override fun p(): Any? {
        val p = second
        val c = first as l8.j_2
        // kind 2 and the default branch return null, and kind 1 returns y0's result.
        return when (kind) {
            2 -> {
                val param = p as Iterable<f8.s_2>
                val x = c.c
                x.m(param)
                null
            }
            1 -> {
                val im = p as f8.s_2
                val i = c.c
                i.y0(im)
            }
            else -> {
                val metrics = p as Map<*, *>

                // Each value must be an Int, or the cast throws; it is widened to Long and
                // reported with its string key.
                for (cacheMetric in metrics.entries) {
                    val payloadSize = (cacheMetric.value as Int).toLong()
                    c.i.f(payloadSize, i8.c_2.a_2.INVALID_PAYLOD,
                            cacheMetric.key as String)
                }
                null
            }
        }
    }
}
