package futures

import concurrent.SettableValue
import java.util.concurrent.CancellationException

// Completes the future that a FutureResolver is handed: with a value, a failure or a cancellation.
class Completer {
    val future = SettableValue()

    fun set(value: Any?) = future.setResult(value)

    fun setException(failure: Throwable) = future.setFailure(failure)

    /**
     * Cancellation is stored as a CancellationException failure; the first completion wins.
     */
    fun setCancelled() = future.setFailure(CancellationException())
}
