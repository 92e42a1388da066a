/*
 * Serves two channel calls against an InstanceManager, with the branch fixed by `kind`. Kind 0
 * removes one instance by identifier and destroys it first if it is Destroyable. Any other kind
 * empties all four of the manager's tables. Each call replies with a list: a single null on
 * success, or code, message and details on failure.
 */
package app.webview

import android.util.Log
import channel.MessageReceiver
import transport.ReplySender

class InstanceManagerHandler(
    val manager: InstanceManager,
    val kind: Int,
) : MessageReceiver {

    override fun handlePigeonCall(message: Any?, reply: ReplySender) {
        when (kind) {
            0 -> {
                // These casts run before the try, so a malformed message throws out of the method
                // instead of being sent back as an error list.
                val pigeonVar_list = message as List<Any?>
                val identifierArg = pigeonVar_list[0] as Long
                val wrapped: List<Any?> =
                    try {
                        // Because this call comes first, a manager that is not open throws into
                        // the catch before any lookup or removal.
                        manager.ensureOpen()
                        val instance = manager.getInstance(identifierArg)
                        // Only Destroyable instances are destroyed; others just lose their strong
                        // entry.
                        if (instance is Destroyable) {
                            instance.destroy()
                        }
                        // Only strongInstances loses the entry, while identifiers and
                        // weakInstances keep theirs.
                        manager.strongInstances.remove(identifierArg)
                        listOf(null)
                    } catch (exception: Throwable) {
                        if (exception is WebViewError) {
                            listOf(exception.code, exception.errorMessage, exception.details)
                        } else {
                            // A non-WebViewError is reported by class simple name, toString, and
                            // cause plus stack trace, e.g. "IllegalStateException" first.
                            listOf(
                                exception.javaClass.simpleName,
                                exception.toString(),
                                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                            )
                        }
                    }
                reply.send(wrapped)
            }
            else -> {
                val wrapped: List<Any?> =
                    try {
                        // The tables are cleared without ensureOpen and without destroying
                        // anything they held.
                        manager.identifiers.clear()
                        manager.weakInstances.clear()
                        manager.strongInstances.clear()
                        manager.cleanupReferences.clear()
                        listOf(null)
                    } catch (exception: Throwable) {
                        if (exception is WebViewError) {
                            listOf(exception.code, exception.errorMessage, exception.details)
                        } else {
                            listOf(
                                exception.javaClass.simpleName,
                                exception.toString(),
                                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                            )
                        }
                    }
                reply.send(wrapped)
            }
        }
    }
}
