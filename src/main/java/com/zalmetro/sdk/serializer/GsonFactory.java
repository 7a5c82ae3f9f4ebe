/*
 * Builds a Gson instance that converts Calendar values through CalendarSerializer in both
 * directions and sends conversion problems to the given logger. getGsonInstance creates the two
 * adapters as anonymous classes that capture the logger, then registers both for Calendar on one
 * GsonBuilder.
 */
package com.zalmetro.sdk.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zalmetro.sdk.logger.ILogger;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Calendar;

/**
 * Factory for creating Gson serializers with appropriate adapters
 */
final class GsonFactory {

    /**
     * Disable default public constructor
     */
    private GsonFactory() {
    }

    /**
     * Creates a suitable Gson instance
     *
     * @param logger to be used to log any issues during serialization.
     * @return A Gson instance with required adapters configured.
     */
    public static Gson getGsonInstance(final ILogger logger) {
        final JsonSerializer<Calendar> dateJsonSerializer = new JsonSerializer<Calendar>() {
                @Override
                public JsonElement serialize(final Calendar src, final Type typeOfSrc, final JsonSerializationContext context) {
                    // A null Calendar, or one that CalendarSerializer fails to convert, becomes a
                    // null element; any exception during conversion is logged rather than
                    // rethrown.
                    JsonPrimitive primitive = null;
                    if (src != null) {
                        try {
                            primitive = new JsonPrimitive(CalendarSerializer.serialize(src));
                        } catch (Exception ex) {
                            logger.logError("Parsing issue on " + src, ex);
                        }
                    }

                    return primitive;
                }
            };

        final JsonDeserializer<Calendar> dateJsonDeserializer = new JsonDeserializer<Calendar>(){
                @Override
                public Calendar deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
                                throws JsonParseException {
                    Calendar calendar = null;
                    if (json != null) {
                        try {
                            // Only ParseException is caught and logged, which leaves a null
                            // Calendar; other exceptions from getAsString or the conversion
                            // propagate to Gson.
                            calendar = CalendarSerializer.deserialize(json.getAsString());
                        } catch (ParseException ex) {
                            logger.logError("Parsing issue on " + json.getAsString(), ex);
                        }
                    }

                    return calendar;
                }
            };

        // registerTypeAdapter binds the exact Calendar type, so fields declared as Calendar use
        // these adapters.
        return new GsonBuilder()
                .registerTypeAdapter(Calendar.class, dateJsonSerializer)
                .registerTypeAdapter(Calendar.class, dateJsonDeserializer)
                .create();
    }
}
