/*
 * Holds the registrar through which it reaches the shared instance manager.
 */
package app.webview

class ClientProxyApi(val registrar: Registrar)
