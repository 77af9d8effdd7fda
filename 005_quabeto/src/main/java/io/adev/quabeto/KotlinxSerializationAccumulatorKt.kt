/*
 * Adds a builder on TypedLager's companion that creates a TypedLager over
 * KotlinxSerializationAccumulator. The accumulator's companion is passed as the factory, and the
 * other arguments go to TypedLager.create unchanged. The default collector writes each log call's
 * fields into the accumulator and hands one JsonObject per call to `collect`.
 */
@file:JvmName("KotlinxSerializationAccumulatorKt")

package io.adev.quabeto

import kotlinx.serialization.json.JsonObject

fun TypedLager.Companion.kotlinxSerialization(
    collect: (json: JsonObject) -> Unit,
    collector: TypedLager.Collector<KotlinxSerializationAccumulator> = object : TypedLager.Collector<KotlinxSerializationAccumulator> {
        override fun printLog(
            level: Int,
            owner: String?,
            message: String,
            throwable: Throwable?,
            accumulator: KotlinxSerializationAccumulator
        ) {
            // Level bits: 1 = info, 2 = error, 4 = debug, 8 = warning
            val jsonLevel = when (level) {
                4 -> "debug"
                1 -> "info"
                2 -> "error"
                8 -> "warning"
                else -> null
            }
            // A value that is not exactly one of these bits, such as 3, gives null, so no "level"
            // key is written.
            jsonLevel?.let { accumulator.put("level", it) }
            // A null owner is still written, as JSON null under "from".
            accumulator.put("from", owner)
            accumulator.put("message", message)
            // The "stacktrace" key is added only when a throwable is present.
            throwable?.let { accumulator.put("stacktrace", it.stackTraceToString()) }

            // The object holds the accumulator's earlier entries plus these keys, which overwrite
            // any earlier values with the same names.
            collect(accumulator.buildJsonObject())
        }
    },
    printMask: Int = 15,
    owner: String? = null,
    onEachLog: ((KotlinxSerializationAccumulator) -> Unit)? = null,
    makeStored: ((KotlinxSerializationAccumulator) -> Unit)? = null
): TypedLager<KotlinxSerializationAccumulator> {
    return TypedLager.create(
        collector = collector,
        accumulatorFactory = KotlinxSerializationAccumulator,
        printMask = printMask,
        owner = owner,
        onEachLog = onEachLog,
        makeStored = makeStored
    )
}
