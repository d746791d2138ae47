/*
 * Gson deserializer that reads a value as Int, turning an empty string or a non-numeric string
 * into 0 instead of failing.
 */
package com.caldalor.bpm.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class IntDefaut0Adapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
        return parseIntOrZero(json, typeOfT, context);
    }

    fun parseIntOrZero(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Int? {
        // an empty string is read as 0
        if (json?.asString.equals("")) {
            return 0;
        }
        try {
            // "42" gives 42, while "abc" makes asInt throw NumberFormatException, which is caught
            // below and read as 0.
            return json!!.asInt;
        } catch (e: NumberFormatException) {
            return 0;
        }
    }
}
