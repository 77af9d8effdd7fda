/*
 * Formats a message with the accumulator's parameters and writes it to Android's Log, picking the
 * Log method from the level and using a fixed tag when no owner is given.
 */
package io.adev.quabeto

import android.util.Log

object AndroidCollector : TypedLager.Collector<PrimitivesOnlyAccumulator> {
    private const val DEFAULT_OWNER = "AndroidPrinter"

    override fun printLog(level: Int, owner: String?, message: String, throwable: Throwable?, accumulator: PrimitivesOnlyAccumulator) {
        val builder = StringBuilder()
        builder.append(message)
        // The separator is added only when parameters exist, so a bare message has no trailing
        // comma.
        if (accumulator.values.isNotEmpty()) {
            builder.append(", ")
        }
        ConsoleCollector.Formatter.appendParameters(accumulator, builder)
        val logMessage = builder.toString()

        // Level 4 maps to debug, 1 to info, 8 to warn and 2 to error; any other level prints
        // nothing.
        when (level) {
            4 -> Log.d(owner ?: DEFAULT_OWNER, logMessage, throwable)
            1 -> Log.i(owner ?: DEFAULT_OWNER, logMessage, throwable)
            8 -> Log.w(owner ?: DEFAULT_OWNER, logMessage, throwable)
            2 -> Log.e(owner ?: DEFAULT_OWNER, logMessage, throwable)
        }
    }
}
