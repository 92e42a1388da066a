/*
 * Marks an object whose resources are released by an explicit destroy call.
 */
package app.webview

interface Destroyable {
    fun destroy()
}
