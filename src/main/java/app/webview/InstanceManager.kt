package app.webview

import java.lang.ref.WeakReference
import java.util.WeakHashMap

// The objects that the Dart side names by identifier: held strongly until Dart lets them go,
// and weakly while they live.
class InstanceManager {
    val identifiers = WeakHashMap<Any, Long>()
    val weakInstances = HashMap<Long, WeakReference<Any>>()
    val strongInstances = HashMap<Long, Any>()
    val cleanupReferences = HashMap<WeakReference<Any>, Long>()
    var closed = false

    /**
     * Throws IllegalStateException once closed is set.
     */
    fun ensureOpen() = check(!closed) { "The instance manager has been closed." }

    fun addInstance(identifier: Long, instance: Any) {
        // An identifier is used once; adding it again throws IllegalArgumentException.
        require(!weakInstances.containsKey(identifier)) { "Identifier has already been added: $identifier" }
        val reference = WeakReference(instance)
        // identifiers is weak-keyed, so this entry goes once the instance is collected.
        identifiers[instance] = identifier
        weakInstances[identifier] = reference
        cleanupReferences[reference] = identifier
        // The strong entry keeps the instance alive until Dart releases it.
        strongInstances[identifier] = instance
    }

    /**
     * Null if the identifier is unknown or its instance was collected.
     */
    fun getInstance(identifier: Long): Any? = weakInstances[identifier]?.get()
}
