/*
 * Checks, with Robolectric's shadowed android.util.Log, that the Android lager logs under its
 * owner as tag or "AndroidPrinter" by default, maps level bits to Log priorities and passes the
 * throwable along.
 */
package io.adev.quabeto

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidCollectorTest {

    @Test
    fun logsDebugWithOwnerAsTag() {
        // The message holds no owner prefix, and its fields come out in reverse order of their
        // puts.
        TypedLager.android(owner = "Db").d("open") { put("a", 1); put("b", true) }
        val log = ShadowLog.getLogsForTag("Db").single()
        assertEquals(Log.DEBUG, log.type)
        assertEquals("open, b=true, a=1", log.msg)
    }

    @Test
    fun mapsLevelsUnderDefaultTagAndHandsOnThrowable() {
        val error = IllegalStateException()
        val lager = TypedLager.android()
        lager.i("info")
        lager.w("warning")
        lager.e("error", error)
        // Level 3 sets both the info and error bits; the test expects it to add no entry under
        // this tag.
        lager.log(3, "info and error")
        // A printMask of 1 keeps only info, so debug (4 and 1 is 0) is dropped.
        TypedLager.android(printMask = 1).d("hidden")
        val logs = ShadowLog.getLogsForTag("AndroidPrinter")
        assertEquals(listOf(Log.INFO, Log.WARN, Log.ERROR), logs.map { it.type })
        assertEquals(listOf("info", "warning", "error"), logs.map { it.msg })
        assertSame(error, logs.last().throwable)
    }
}
