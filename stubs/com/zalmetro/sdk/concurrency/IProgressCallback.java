// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.concurrency;

/**
 * A callback that also hears how far a transfer has gone.
 */
public interface IProgressCallback<Result> extends ICallback<Result> {
    void progress(final long current, final long max);
}
