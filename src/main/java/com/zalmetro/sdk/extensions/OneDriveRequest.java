package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.concurrency.IProgressCallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.options.Option;

import java.util.List;

/**
 * A request on the drive, built up step by step (item, children, content, options). The OneDrive
 * service is not reachable from this build, so every request ends in failure.
 */
public class OneDriveRequest {

    public OneDriveRequest getItems(final String id) {
        return this;
    }

    public OneDriveRequest getChildren() {
        return this;
    }

    public OneDriveRequest byId(final String id) {
        return this;
    }

    public OneDriveRequest getContent() {
        return this;
    }

    public OneDriveRequest buildRequest() {
        return this;
    }

    public OneDriveRequest buildRequest(final List<Option> options) {
        return this;
    }

    public OneDriveRequest expand(final String value) {
        return this;
    }

    public <T> void get(final ICallback<T> callback) {
        fail(callback);
    }

    public void create(final Item item, final ICallback<Item> callback) {
        fail(callback);
    }

    public void delete(final ICallback<Void> callback) {
        fail(callback);
    }

    public void put(final byte[] content, final IProgressCallback<Item> callback) {
        fail(callback);
    }

    private static void fail(final ICallback<?> callback) {
        callback.failure(new ClientException("The OneDrive service is not reachable", null));
    }
}
