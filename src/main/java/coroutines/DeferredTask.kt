/*
 * Keeps one outcome and calls completion handlers with its cause: handlers added before the end
 * run when it ends, and later ones run at once.
 */
package coroutines

// A task that ends once, with a value or a failure; a CancellationException cancels it.
class DeferredTask : Task {
    var value: Any? = null
        private set
    private var cause: Throwable? = null
    private var done = false
    private val handlers = mutableListOf<CompletionCallback>()

    fun complete(value: Any?) = finish(value, null)

    fun completeExceptionally(cause: Throwable) = finish(null, cause)

    /**
     * Only the first finish takes effect and later calls return false; handlers are cleared after
     * running, so each runs once.
     */
    private fun finish(value: Any?, cause: Throwable?): Boolean {
        if (done) return false
        done = true
        this.value = value
        this.cause = cause
        handlers.forEach { it(cause) }
        handlers.clear()
        return true
    }

    override fun onCompletion(onCancelling: Boolean, handler: CompletionCallback) {
        if (done) handler(cause) else handlers.add(handler)
    }
}
