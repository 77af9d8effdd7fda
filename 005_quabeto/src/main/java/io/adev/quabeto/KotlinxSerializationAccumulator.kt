/*
 * Collects JSON values under string keys in a mutable map and turns them into a JsonObject. The
 * companion is the factory TypedLager uses to create accumulators. Each new accumulator gets its
 * own map, filled with a copy of another accumulator's entries when one is given. The typed put
 * overloads wrap values as JsonPrimitive and all end in put(key, element), so writing a key again
 * replaces its earlier value.
 */
package io.adev.quabeto

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

class KotlinxSerializationAccumulator {

    companion object : TypedLager.AccumulatorFactory<KotlinxSerializationAccumulator> {

        override fun createAccumulator(from: KotlinxSerializationAccumulator?): KotlinxSerializationAccumulator {
            val result = KotlinxSerializationAccumulator()
            // With a null `from` the new accumulator starts empty.
            from?.let { result.content.putAll(from.content) }
            return result
        }
    }

    val content: MutableMap<String, JsonElement> = mutableMapOf()

    fun putJsonObject(key: String, builderAction: JsonObjectBuilder.() -> Unit): JsonElement? {
        return this.put(key, buildJsonObject(builderAction))
    }

    fun putJsonArray(key: String, builderAction: JsonArrayBuilder.() -> Unit): JsonElement? {
        return this.put(key, buildJsonArray(builderAction))
    }

    /**
     * A null value is stored as JSON null; it does not remove the key.
     */
    fun put(key: String, value: Boolean?): JsonElement? {
        return this.put(key, JsonPrimitive(value))
    }

    fun put(key: String, value: Number?): JsonElement? {
        return this.put(key, JsonPrimitive(value))
    }

    fun put(key: String, value: String?): JsonElement? {
        return this.put(key, JsonPrimitive(value))
    }

    /**
     * Returns the element that was replaced, or null if the key was new.
     */
    fun put(key: String, element: JsonElement): JsonElement? {
        return this.content.put(key, element)
    }

    fun buildJsonObject(): JsonObject {
        return JsonObject(this.content)
    }
}
