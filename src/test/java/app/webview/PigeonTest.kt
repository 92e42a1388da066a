/*
 * Tests Pigeon-style handlers that register instances under identifiers, turn new-instance replies
 * into results and remove instances from an InstanceManager. Every handled call answers through
 * sender, and replies keeps those answers in order. Success is a one-element list holding null,
 * and failure is a code, message and details triple.
 */
package app.webview

import android.webkit.WebStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.ReplySender

@RunWith(RobolectricTestRunner::class)
class PigeonTest {
    private val manager = InstanceManager()
    private val replies = mutableListOf<List<Any?>>()
    private val sender = object : ReplySender {
        override fun send(reply: List<Any?>) {
            replies.add(reply)
        }
    }

    @Test
    fun registration() {
        // Identifier 7 arrives as a Long and is registered with a new WebStorage object.
        MultiCallback(0, WebStorageApi(Registrar(manager))).handlePigeonCall(listOf(7L), sender)
        assertTrue(manager.getInstance(7) is WebStorage)
        val api = ClientProxyApi(Registrar(manager))
        MultiCallback(3, api).handlePigeonCall(listOf(8L), sender)
        assertSame(api, (manager.getInstance(8) as ClientProxy).api)
        // Adding identifier 8 a second time fails. The third reply carries the exception's simple
        // class name, its toString and a details string with the cause and stack trace.
        MultiCallback(3, api).handlePigeonCall(listOf(8L), sender)
        assertEquals(listOf(listOf(null), listOf(null)), replies.take(2))
        val (code, message, details) = replies[2]
        assertEquals("IllegalArgumentException", code)
        assertEquals("java.lang.IllegalArgumentException: Identifier has already been added: 8", message)
        assertTrue((details as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"))
    }

    @Test
    fun newInstanceReplies() {
        // Each kind maps to the API type whose new-instance channel name appears in the connection
        // error.
        for ((kind, type) in listOf(1 to "WebView", 2 to "WebViewClient", 4 to "WebViewPoint", 9 to "X509Certificate")) {
            val results = mutableListOf<Result<Unit>>()
            val callback = MultiCallback(kind, PendingReply { results.add(it) })
            // Only the non-list reply and the three-element list reach the callback, as a channel
            // error with empty details and as an error with those fields. The empty list and the
            // single null add no result.
            callback.handleNewInstanceReply("no list")
            callback.handleNewInstanceReply(listOf("code", "message", "details"))
            callback.handleNewInstanceReply(listOf<Any?>())
            callback.handleNewInstanceReply(listOf(null))
            val errors = results.map { it.exceptionOrNull() as WebViewError }
            val channel = "'dev.flutter.pigeon.webview_flutter_android.$type.pigeon_newInstance'"
            assertEquals(
                listOf("channel-error", "Unable to establish connection on channel: $channel.", "", "code", "message", "details"),
                errors.flatMap { listOf(it.code, it.errorMessage, it.details) },
            )
        }
    }

    @Test
    fun instanceRemoval() {
        var destroyed = 0
        val instance = object : Destroyable {
            override fun destroy() {
                destroyed++
            }
        }
        manager.addInstance(1, instance)
        InstanceManagerHandler(manager, 0).handlePigeonCall(listOf(1L), sender)
        // Removal calls destroy once and drops the strong reference. The instance still resolves
        // through getInstance and identifiers.
        assertEquals(listOf(1, false, instance, 1L), listOf(destroyed, 1L in manager.strongInstances, manager.getInstance(1), manager.identifiers[instance]))
        manager.addInstance(2, Any())
        // Once the manager is closed, the same removal gets an IllegalStateException reply and
        // destroy is not called again.
        manager.closed = true
        InstanceManagerHandler(manager, 0).handlePigeonCall(listOf(1L), sender)
        assertEquals(listOf("IllegalStateException", 1), listOf(replies[1][0], destroyed))
        // Kind 1 takes no arguments, replies null and empties every map of the manager without
        // calling destroy.
        InstanceManagerHandler(manager, 1).handlePigeonCall(null, sender)
        assertEquals(listOf(null), replies[2])
        assertEquals(1, destroyed)
        assertTrue(manager.identifiers.isEmpty() && manager.weakInstances.isEmpty() && manager.strongInstances.isEmpty() && manager.cleanupReferences.isEmpty())
    }
}
