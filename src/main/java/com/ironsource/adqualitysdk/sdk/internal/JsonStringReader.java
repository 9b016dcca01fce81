package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

/**
 * {@link JsonUtils.JsonValueReader} that parses the string stored
 * under the given key with {@link TrackingConfig.Mode#fromString}
 */
final class JsonStringReader implements JsonUtils.JsonValueReader {
    @Override
    public Object readValue(JSONObject obj, String key) {
        String val = obj.optString(key);
        return TrackingConfig.Mode.fromString(val);
    }
}
