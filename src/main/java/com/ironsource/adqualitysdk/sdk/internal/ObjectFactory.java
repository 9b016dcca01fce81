/*
 * Builds a ScriptFunction for each JSON entry, tagged with the name given when the reader was
 * made.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class ObjectFactory implements JsonValueReader<ScriptFunction> {

    ObjectFactory(String objectName) {
        this.prefix = objectName;
    }

    @Override
    public final ScriptFunction readValue(JSONObject jObj, String key) {
        // Each function gets the stored prefix, the entry's key and that entry's JSON object, or
        // null if the entry is not an object.
        return new ScriptFunction(this.prefix, key, jObj.optJSONObject(key));
    }

    private String prefix;

}
