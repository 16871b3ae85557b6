package app.legal

/**
 * Implemented by the activity that hosts the legal locale list (LegalGatewayActivity); a tapped
 * row is handed to it (DispatchingClickListener).
 */
interface LegalLocaleCallback
