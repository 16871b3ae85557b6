package app.device.update

/**
 * Progress of a device software update as shown to the user: [SingletonPair.UNKNOWN],
 * [SyncingState], [UpdatingSoftwareState] or [SingletonPair.SUCCESS].
 */
interface UpdateState
