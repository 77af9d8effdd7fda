@file:JvmName("FirebaseCollectorKt")

package io.adev.quabeto

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Creates a [TypedLager] that prints through a [FirebaseCollector].
 *
 * @param crashlytics the [FirebaseCrashlytics] instance messages and exceptions are sent to
 * @param printMask a print level mask
 * @param owner the owner of the log, may be null
 * @param onEachLog callback passed on to [TypedLager.Companion.create]
 * @param makeStored callback passed on to [TypedLager.Companion.create]
 *
 */

fun TypedLager.Companion.firebase(
    crashlytics: FirebaseCrashlytics,
    printMask: Int = 15,
    owner: String? = null,
    onEachLog: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
    makeStored: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
): TypedLager<PrimitivesOnlyAccumulator> {
    // Each call wraps the given instance in a new FirebaseCollector. The factory must produce
    // PrimitivesOnlyAccumulator, the type this collector reads. printMask, owner and both
    // callbacks pass through unchanged.
    return create(
        collector = FirebaseCollector(crashlytics),
        accumulatorFactory = PrimitivesOnlyAccumulator,
        printMask = printMask,
        owner = owner,
        onEachLog = onEachLog,
        makeStored = makeStored,
    )
}
