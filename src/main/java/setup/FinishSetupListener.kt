package setup

/**
 * The host of the finish-setup list (FinishSetupActivity), handed to FinishSetupAdapter as its
 * interaction handler.
 */
interface FinishSetupListener
