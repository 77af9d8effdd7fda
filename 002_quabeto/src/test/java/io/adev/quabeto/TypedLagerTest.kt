/*
 * Checks TypedLager with ConsoleCollector by capturing standard output: field order, printMask
 * filtering, stored and per-log fields, and stack traces.
 */
package io.adev.quabeto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class TypedLagerTest {

    /**
     * Restores System.out in finally, so a failing block leaves output unredirected; autoflush
     * makes everything printed reach the buffer.
     */
    private fun standardOutput(block: () -> Unit): String {
        val output = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(output, true))
        try {
            block()
        } finally {
            System.setOut(original)
        }
        return output.toString()
    }

    @Test
    fun printsLogWithOwnerAndFieldsToConsole() {
        val printed = standardOutput {
            TypedLager.create(ConsoleCollector, PrimitivesOnlyAccumulator, owner = "Db", makeStored = { put("session", 7) })
                .i("open") { put("a", 1); put("b", 2) }
        }
        // The stored session=7 is copied first and a, b follow; printing in reverse gives b, a,
        // session.
        assertEquals("Db: open, b=2, a=1, session=7\n", printed)
    }

    @Test
    fun printsOnlyLevelsInPrintMaskWithoutOwnerOrFields() {
        // Mask 9 lets info (1) and warning (8) through; debug (4) and error (2) share no bit with
        // it.
        val lager = TypedLager.create(ConsoleCollector, PrimitivesOnlyAccumulator, printMask = 1 or 8)
        val printed = standardOutput {
            lager.d("debug")
            lager.i("info")
            lager.w("warning")
            lager.e("error")
        }
        assertEquals("info\nwarning\n", printed)
    }

    @Test
    fun copiesStoredFieldsIntoEachLogAndRunsOnEachLogBeforeFill() {
        var stores = 0
        var logs = 0
        val lager = TypedLager.create(
            ConsoleCollector,
            PrimitivesOnlyAccumulator,
            owner = "Db",
            onEachLog = { put("n", ++logs); put("user", "x") },
            makeStored = { put("session", ++stores) },
        )
        val printed = standardOutput {
            lager.i("a") { put("session", 8); put("user", "y") }
            lager.i("b")
        }
        // Each log starts as session, n, user; fill overwrites session and user in place, so
        // reversal gives user, n, session. makeStored runs once, so the second log keeps
        // session=1.
        assertEquals("Db: a, user=y, n=1, session=8\nDb: b, user=x, n=2, session=1\n", printed)
    }

    @Test
    fun printsStackTraceAfterLine() {
        val printed = standardOutput {
            TypedLager.create(ConsoleCollector, PrimitivesOnlyAccumulator).e("failed", IllegalStateException("boom"))
        }
        assertTrue(printed, printed.startsWith("failed\njava.lang.IllegalStateException: boom\n\tat "))
    }
}
