/*
 * Reads the value stored under a key as a JSON object and wraps it in a ConfigEntry, passing null
 * when the key is missing or does not hold an object.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class ConfigEntryReader implements JsonUtils.JsonValueReader {
    ConfigEntryReader() {
    }

    @Override // com.ironsource.adqualitysdk.sdk.internal.JsonUtils.JsonValueReader
    public final Object readValue(JSONObject jSONObject, String str) {
        return new ConfigEntry(jSONObject.optJSONObject(str));
    }
}
