package app.consent.ui

// The parent screen's view of a consent flow under the names its selector uses: loading, showing
// a consent screen, or failed. They are the ConsentEvent states that the host activities observe.
typealias ParentLoadingState = ConsentLoading
typealias ParentContentState = ConsentShowing
typealias ParentErrorState = ConsentFailed
