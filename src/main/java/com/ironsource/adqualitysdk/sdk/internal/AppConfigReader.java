/*
 * Turns one named entry of a JSON object into a PlacementConfig built from a value taken from the
 * held AppConfig, the entry's key and the nested object under it.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class AppConfigReader
    implements JsonUtils.JsonValueReader
{
    private AppConfig appConfig;
    
    AppConfigReader(AppConfig appconfig)
    {
        appConfig = appconfig;
    }
    
    @Override
    public final Object readValue(JSONObject obj, String s)
    {
        return new PlacementConfig(AppConfig.access$28700(appConfig), s, obj.optJSONObject(s));
    }
}
