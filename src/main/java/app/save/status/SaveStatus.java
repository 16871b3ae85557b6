package app.save.status;

public enum SaveStatus {
    None,
    Saving,
    /**
     * SavingFailed is the only failure value. Success is split by add, update and delete.
     */
    SavingFailed,
    AddSucceeded,
    UpdateSucceeded,
    DeleteSucceeded
}
