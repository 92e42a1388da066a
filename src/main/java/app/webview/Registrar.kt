package app.webview

// Holds what the pigeon APIs share.
class Registrar(val instanceManager: InstanceManager)
