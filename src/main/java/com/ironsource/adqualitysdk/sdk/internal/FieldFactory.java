/*
 * Reads the JSON object stored under a key and wraps it in SdkSettings, for use with
 * JsonUtils.toMap when PlacementConfig fills its fields map.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class FieldFactory implements JsonValueReader<SdkSettings> {

    @Override
    public final SdkSettings readValue(JSONObject jObj, String key) {
        // optJSONObject yields null for a missing or non-object entry, and that null is passed on
        // to SdkSettings.
        return new SdkSettings(jObj.optJSONObject(key));
    }
}
