/*
 * Holds the registrar that gives access to the shared instance manager.
 */
package app.webview

class WebStorageApi(val registrar: Registrar)
