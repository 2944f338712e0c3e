/*
 * Converts between JSON text and objects with one shared ObjectMapper that skips unknown
 * properties instead of failing. Reading yields null on any failure, while writing throws
 * IllegalArgumentException wrapping the Jackson error.
 */
package com.ckr.network.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JacksonEngine {

    /**
     * A configured ObjectMapper can be used from many threads, so this one instance also serves
     * the network threads.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Returns null for null or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, cls);
        } catch (IOException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
