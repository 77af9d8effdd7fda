/*
 * Holds one log's fields in a string-keyed map whose put overloads admit only booleans, numbers,
 * strings or null; the companion factory builds each new accumulator and copies the entries of any
 * given one.
 */
package io.adev.quabeto

class PrimitivesOnlyAccumulator {

    companion object : TypedLager.AccumulatorFactory<PrimitivesOnlyAccumulator> {

        override fun createAccumulator(from: PrimitivesOnlyAccumulator?): PrimitivesOnlyAccumulator {
            val result = PrimitivesOnlyAccumulator()
            // A null source yields an empty accumulator.
            from?.let { result.values.putAll(from.values) }
            return result
        }
    }

    /**
     * Entries keep their insertion order; a repeated key overwrites the earlier value in place.
     */
    val values: MutableMap<String, Any?> = mutableMapOf()

    fun put(key: String, value: Boolean?): Any? {
        return this.values.put(key, value)
    }

    fun put(key: String, value: Number?): Any? {
        return this.values.put(key, value)
    }

    fun put(key: String, value: String?): Any? {
        return this.values.put(key, value)
    }
}
