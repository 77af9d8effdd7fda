/*
 * Adds a TypedLager factory that passes a FirebaseCollector and PrimitivesOnlyAccumulator to
 * create, with the remaining settings forwarded unchanged.
 */
@file:JvmName("FirebaseCollectorKt")

package io.adev.quabeto

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

/**
 * Only the collector and accumulator factory are fixed here, so callers still choose the mask, the
 * owner and both callbacks.
 */
fun TypedLager.Companion.firebase(
    crashlyticsCore: CrashlyticsCore,
    printMask: Int = 15,
    owner: String? = null,
    onEachLog: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
    makeStored: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
): TypedLager<PrimitivesOnlyAccumulator> = create(
    collector = FirebaseCollector(crashlyticsCore),
    accumulatorFactory = PrimitivesOnlyAccumulator,
    printMask = printMask,
    owner = owner,
    onEachLog = onEachLog,
    makeStored = makeStored,
)
