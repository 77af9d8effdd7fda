/*
 * Checks that the kotlinx.serialization lager builds one JsonObject per log: fields from fill
 * first, then level, from and message, plus a stacktrace string for throwables.
 */
package io.adev.quabeto

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class KotlinxSerializationAccumulatorTest {

    private val collected = mutableListOf<JsonObject>()

    @Test
    fun collectsWarningAsJson() {
        TypedLager.kotlinxSerialization(collect = { collected += it }, owner = "Db").w("slow") { put("ms", 120); put("cached", false) }
        // Unlike the console format, field order is kept as put, not reversed.
        assertEquals("""{"ms":120,"cached":false,"level":"warning","from":"Db","message":"slow"}""", collected.single().toString())
    }

    @Test
    fun writesLevelOwnerMessageAndStacktrace() {
        val lager = TypedLager.kotlinxSerialization(collect = { collected += it })
        // A user-set "message" is overwritten in place by the log's message, so it stays first in
        // the object.
        lager.d("d") { put("message", "mine") }
        lager.i("i")
        lager.e("e", IllegalStateException("boom"))
        lager.log(3, "both")
        // Level 3 matches no single level, so its level reads as null.
        assertEquals(listOf("\"debug\"", "\"info\"", "\"error\"", "null"), collected.map { it["level"].toString() })
        assertEquals("""{"message":"d","level":"debug","from":null}""", collected[0].toString())
        assertTrue(collected[2]["stacktrace"].toString().startsWith("\"java.lang.IllegalStateException: boom\\n"))
    }

    @Test
    fun copiesStoredFieldsAndNestsObjectsAndArrays() {
        // makeStored gets the builder as a parameter here, not as a receiver.
        val lager = TypedLager.kotlinxSerialization(collect = { collected += it }, makeStored = { it.put("session", 7) })
        lager.i("a") {
            put("session", 8)
            putJsonObject("user") { put("id", 1) }
            putJsonArray("tags") { add("x"); add(2) }
        }
        lager.i("b")
        // The put of session=8 replaces the stored 7 in place; the next log starts again from the
        // stored 7.
        assertEquals("""{"session":8,"user":{"id":1},"tags":["x",2],"level":"info","from":null,"message":"a"}""", collected[0].toString())
        assertEquals("""{"session":7,"level":"info","from":null,"message":"b"}""", collected[1].toString())
    }
}
