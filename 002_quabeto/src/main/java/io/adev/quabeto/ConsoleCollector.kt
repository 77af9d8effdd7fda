/*
 * Writes log entries to standard output: printLog ignores the level, has Formatter build one line
 * from owner, message and the accumulator's key-value pairs, prints it, then prints any
 * throwable's stack trace to the same stream.
 */
package io.adev.quabeto

/**
 * Logger representer without dependencies that prints to standard output
 */
object ConsoleCollector : TypedLager.Collector<PrimitivesOnlyAccumulator> {
    override fun printLog(
        level: Int,
        owner: String?,
        message: String,
        throwable: Throwable?,
        accumulator: PrimitivesOnlyAccumulator
    ) {
        val logMessage = Formatter.format(owner, message, accumulator)
        println(logMessage)
        // The stack trace goes to System.out rather than stderr, so it follows its message in one
        // stream.
        throwable?.printStackTrace(System.out)
    }

    object Formatter {

        fun format(owner: String?, message: String?, accumulator: PrimitivesOnlyAccumulator): String {
            val builder = StringBuilder()
            if (owner != null) {
                builder.append(owner).append(": ")
            }
            if (message != null) {
                builder.append(message)
            }
            // The separator is added only when pairs follow, e.g. owner "Db", message "saved" and
            // {id=1} give "Db: saved, id=1".
            if (accumulator.values.isNotEmpty()) builder.append(", ")
            appendParameters(accumulator, builder)
            return builder.toString()
        }

        fun appendParameters(accumulator: PrimitivesOnlyAccumulator, builder: StringBuilder) {
            var isFirstParameter = true
            // Parameters are written in reverse order of the accumulator's entries
            for ((key, value) in accumulator.values.entries.reversed()) {
                // Commas go between pairs only, never before the first.
                if (isFirstParameter) {
                    isFirstParameter = false
                } else {
                    builder.append(", ")
                }
                builder.append(key).append("=").append(value)
            }
        }
    }
}
