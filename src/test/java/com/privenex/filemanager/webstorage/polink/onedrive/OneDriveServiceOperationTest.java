/*
 * Runs a OneDrive operation against a client whose drive request keeps the delete callback without
 * calling it, and answers a patch at once with the same item. A delete starts on its own thread
 * and is left waiting. A rename on the test thread must then still finish with 4000. Completing
 * the kept callback must let the delete return 4000 too. The client lives in the operation class's
 * static reference, so it is cleared after each test.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

import static org.junit.Assert.assertEquals;

import com.zalmetro.sdk.authentication.MSAAuthenticator;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.extensions.IOneDriveClient;
import com.zalmetro.sdk.extensions.Item;
import com.zalmetro.sdk.extensions.OneDriveRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The OneDrive operations wait for their requests' answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OneDriveServiceOperationTest {

    @After
    public void signOut() {
        OneDriveServiceOperation.mClient.set(null);
    }

    /** A delete still waiting for its answer gets it after a rename has run meanwhile. */
    @Test
    public void aDeleteWaitingWhileARenameRunsGetsItsAnswer() throws Exception {
        // The delete callback is held here so the test decides when the delete gets its answer.
        final AtomicReference<ICallback<Void>> deleteAnswer = new AtomicReference<ICallback<Void>>();
        OneDriveServiceOperation.mClient.set(new IOneDriveClient() {
            public MSAAuthenticator getAuthenticator() {
                return null;
            }

            public OneDriveRequest getDrive() {
                return new OneDriveRequest() {
                    @Override
                    public void delete(ICallback<Void> callback) {
                        deleteAnswer.set(callback);
                    }

                    @Override
                    public void patch(Item item, ICallback<Item> callback) {
                        callback.success(item);
                    }
                };
            }
        });
        final OneDriveServiceOperation operation = new OneDriveServiceOperation(RuntimeEnvironment.getApplication());
        final int[] deleted = { 0 };
        Thread delete = new Thread(() -> deleted[0] = operation.delete("item1", "/a.txt", false));
        // As a daemon, a delete that never wakes cannot keep the test process alive.
        delete.setDaemon(true);
        delete.start();
        // Waiting for the WAITING state makes sure the delete is blocked on its answer before the
        // rename starts; without it the two calls might not overlap at all.
        while (delete.getState() != Thread.State.WAITING)
            Thread.sleep(10);

        assertEquals(4000, operation.rename("item2", "/b.txt"));
        deleteAnswer.get().success(null);
        // The join is bounded to 5 s, so a delete that stays blocked shows up as a wrong count
        // rather than a hang.
        delete.join(5000);
        assertEquals(4000, deleted[0]);
    }
}
