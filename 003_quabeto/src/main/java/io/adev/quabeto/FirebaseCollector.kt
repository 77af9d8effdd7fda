/*
 * Sends each log call to Crashlytics as one text line, the message followed by parameters
 * formatted as in ConsoleCollector, and records any attached throwable as an exception.
 */
package io.adev.quabeto

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseCollector(
    private val crashlytics: FirebaseCrashlytics,
) : TypedLager.Collector<PrimitivesOnlyAccumulator> {
    override fun printLog(
        level: Int,
        owner: String?,
        message: String,
        throwable: Throwable?,
        accumulator: PrimitivesOnlyAccumulator
    ) {
        val logMessage = buildString {
            append(message)
            // The separator is added only when parameters exist, so a bare message is logged
            // without a trailing comma.
            if (accumulator.values.isNotEmpty()) {
                append(", ")
            }
            ConsoleCollector.Formatter.appendParameters(accumulator, this)
        }
        crashlytics.log(logMessage)
        throwable?.also {
            crashlytics.recordException(throwable)
        }
    }
}
