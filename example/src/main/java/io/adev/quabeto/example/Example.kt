/*
 * Shows a console lager with a stored session field, a per-log counter and debug filtered out.
 */
package io.adev.quabeto.example

import io.adev.quabeto.ConsoleCollector
import io.adev.quabeto.PrimitivesOnlyAccumulator
import io.adev.quabeto.TypedLager

fun main() {
    var count = 0
    val lager = TypedLager.create(
        ConsoleCollector,
        PrimitivesOnlyAccumulator,
        // info, error and warning; debug stays silent
        printMask = 1 or 2 or 8,
        owner = "Db",
        onEachLog = { put("n", ++count) },
        makeStored = { put("session", 7) },
    )
    lager.i("open") { put("file", "users.db"); put("readOnly", false) }
    // Debug is filtered before onEachLog runs, so count does not advance here.
    lager.d("page read") { put("page", 3) }
    lager.w("slow query") { put("ms", 120) }
    lager.e("closed")
}
