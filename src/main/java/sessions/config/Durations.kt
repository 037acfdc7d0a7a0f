@file:JvmName("Durations")

package sessions.config

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A boxed Duration for Java callers (Java cannot box a Duration itself).
 */
fun durationOf(value: Int, unit: DurationUnit): Duration? = value.toDuration(unit)
