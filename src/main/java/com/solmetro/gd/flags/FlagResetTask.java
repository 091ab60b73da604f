package com.solmetro.gd.flags;

/**
 * Clears the owner's active flag when run, for example from an executor.
 */
class FlagResetTask implements Runnable
{
    // Reference to the owning ExecutorRegistry instance.
    final ExecutorRegistry owner;

    /**
     * Constructor: Creates an {@code FlagResetTask} instance.
     *
     * @param aOwner
     *      owner
     */
    FlagResetTask(final ExecutorRegistry aOwner)
    {
        super();

        owner = aOwner;
    }

    /**
     * Runs this task.
     */
    @Override
    public void run()
    {
        // Clears the owner's active flag so the registry no longer reports work in progress.
        owner.active.set(false);
    }
}
