package kotlin

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and the default thread-safety mode [LazyThreadSafetyMode.SYNCHRONIZED].
 */
public actual fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and the thread-safety mode [mode].
 */
public actual fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // SYNCHRONIZED runs the initializer at most once, and other threads wait for it.
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        // PUBLICATION may run the initializer on several threads at once, and the first stored
        // result wins.
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        // NONE takes no lock, so use it only when one thread touches the value.
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

/**
 * Creates a new synchronized instance of the [Lazy] that uses the specified initialization function [initializer]
 * and synchronizes on [lock].
 */
public fun <T> lazy(lock: Any?, initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer, lock)
