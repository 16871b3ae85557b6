/*
 * Four execution phases, declared in order from preparing to executed.
 */
package app.sync;

public enum ExecutionPhase {
	PREPARING,

	PREPARED,

	EXECUTING,

	EXECUTED
}
