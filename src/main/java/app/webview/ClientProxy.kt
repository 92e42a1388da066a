package app.webview

// The platform object that a ClientProxyApi makes for the Dart side.
class ClientProxy(val api: ClientProxyApi)
