// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.concurrency;

import com.zalmetro.sdk.core.ClientException;

/**
 * The answer to an asynchronous request: its result or the error that ended it.
 */
public interface ICallback<Result> {
    void success(final Result result);

    void failure(final ClientException ex);
}
