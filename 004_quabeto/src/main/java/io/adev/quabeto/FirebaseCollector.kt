/*
 * Sends each log call to Crashlytics as one line, made of the message followed by the
 * accumulator's parameters as ConsoleCollector's formatter writes them, and reports any attached
 * throwable separately as an exception.
 */
package io.adev.quabeto

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

/**
 * Collector for use with firebase CrashlyticsCore
 * @param crashlyticsCore Instance of CrashlyticsCore firebase class
 */
class FirebaseCollector(
    private val crashlyticsCore: CrashlyticsCore,
) : TypedLager.Collector<PrimitivesOnlyAccumulator> {

    override fun printLog(
        level: Int, owner: String?, message: String,
        throwable: Throwable?, accumulator: PrimitivesOnlyAccumulator,
    ) {
        val logMessage = buildString {
            append(message)

            // The comma is added only when values exist, so a message without parameters gets no
            // trailing separator.
            if (accumulator.values.isNotEmpty())
                append(", ")

            ConsoleCollector.Formatter.appendParameters(accumulator, this)
        }

        crashlyticsCore.log(logMessage)

        throwable?.run { crashlyticsCore.logException(this) }
    }
}
