/*
 * Checks that the Firebase lager over CrashlyticsCore writes the formatted line through log and
 * then the exception through logException, which both reach standard error.
 */
package io.adev.quabeto

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class FirebaseCollectorTest {

    @Test
    fun logsMessageThenLogsException() {
        val output = ByteArrayOutputStream()
        val original = System.err
        System.setErr(PrintStream(output, true))
        try {
            val lager = TypedLager.firebase(CrashlyticsCore())
            lager.e("failed", IllegalStateException("boom")) { put("code", 5); put("retry", false) }
            lager.i("done")
        } finally {
            System.setErr(original)
        }
        val written = output.toString()
        assertTrue(written, written.startsWith("failed, retry=false, code=5\njava.lang.IllegalStateException: boom\n\tat "))
        // The stack trace ends with a frame's ")", and "done" follows with no trace.
        assertTrue(written, written.endsWith(")\ndone\n"))
    }
}
