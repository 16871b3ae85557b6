package providers

/**
 * The analytics dispatcher that a transfer configuration hands to AbstractTransferManager, which
 * keeps it as analyticsDispatcher. No caller sends anything through it yet, so it has no members.
 */
class AnalyticsDispatcher
