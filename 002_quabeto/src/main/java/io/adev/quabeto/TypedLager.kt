package io.adev.quabeto

/**
 * Logger that collects typed fields of each log in an accumulator [T] and hands the log to a
 * [Collector].
 */
class TypedLager<T> private constructor(
    private val collector: Collector<T>,
    private val accumulatorFactory: AccumulatorFactory<T>,
    private val printMask: Int,
    private val owner: String?,
    private val onEachLog: (T.() -> Unit)?,
    private val stored: T?,
) {

    interface Collector<T> {
        fun printLog(level: Int, owner: String?, message: String, throwable: Throwable?, accumulator: T)
    }

    interface AccumulatorFactory<T> {
        fun createAccumulator(from: T?): T
    }

    companion object {

        /**
         * The stored accumulator is made once, here, when makeStored is given; each log copies it.
         */
        fun <T> create(
            collector: Collector<T>,
            accumulatorFactory: AccumulatorFactory<T>,
            printMask: Int = 15,
            owner: String? = null,
            onEachLog: (T.() -> Unit)? = null,
            makeStored: (T.() -> Unit)? = null,
        ): TypedLager<T> {
            val stored = makeStored?.let { accumulatorFactory.createAccumulator(null).also(it) }
            return TypedLager(collector, accumulatorFactory, printMask, owner, onEachLog, stored)
        }
    }

    /**
     * Level bits: 1 = info, 2 = error, 4 = debug, 8 = warning. A log goes out only when its level
     * shares a bit with printMask.
     */
    fun log(level: Int, message: String, throwable: Throwable? = null, fill: T.() -> Unit = {}) {
        if ((level and printMask) == 0) {
            return
        }
        val accumulator = accumulatorFactory.createAccumulator(stored)
        onEachLog?.invoke(accumulator)
        accumulator.fill()
        collector.printLog(level, owner, message, throwable, accumulator)
    }

    fun d(message: String, throwable: Throwable? = null, fill: T.() -> Unit = {}) = log(4, message, throwable, fill)

    fun i(message: String, throwable: Throwable? = null, fill: T.() -> Unit = {}) = log(1, message, throwable, fill)

    fun w(message: String, throwable: Throwable? = null, fill: T.() -> Unit = {}) = log(8, message, throwable, fill)

    fun e(message: String, throwable: Throwable? = null, fill: T.() -> Unit = {}) = log(2, message, throwable, fill)
}
