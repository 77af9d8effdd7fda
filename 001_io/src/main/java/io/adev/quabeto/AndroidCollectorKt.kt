/*
 * Adds an android factory to TypedLager's companion that builds a lager writing through
 * AndroidCollector with PrimitivesOnlyAccumulator, passing each option unchanged to create.
 */
@file:JvmName("AndroidCollectorKt")

package io.adev.quabeto

public fun TypedLager.Companion.android(
    // 15 enables all four levels
    printMask: Int = 15,
    owner: String? = null,
    onEachLog: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
    makeStored: ((PrimitivesOnlyAccumulator) -> Unit)? = null,
): TypedLager<PrimitivesOnlyAccumulator> =
    TypedLager.create(
        AndroidCollector,
        PrimitivesOnlyAccumulator,
        printMask,
        owner,
        onEachLog,
        makeStored
    )
