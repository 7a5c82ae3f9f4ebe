package com.zalmetro.sdk.serializer;

import com.google.gson.JsonObject;

/**
 * This allows the object to be a JSON backed object.
 */
public interface IJsonBackedObject {
    /**
     * Sets the raw Json Object to pull information from
     *
     * @param serializer The serializer
     * @param rawObject The raw Json backing data for the object
     */
    public void setRawObject(final ISerializer serializer, final JsonObject rawObject);
}
