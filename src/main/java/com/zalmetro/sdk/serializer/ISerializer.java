package com.zalmetro.sdk.serializer;

/**
 * The serializer interface used to convert inbound and outbound Json
 */
public interface ISerializer {

    public <T> String serializeObject(final T serializableObject);
    
    public <T> T deserializeObject(final String json, final Class<T> clazz);
}
