/*
 * Reads ad-control settings from Firebase Remote Config as one JSON string and maps it with Gson
 * onto DailyAdControl. Its fields are then looked up through reflection, by bonus id and day
 * index.
 */
package com.telnovel.sevenlittlewords;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.lang.reflect.Field;

public final class FirebaseUtils
{

    private FirebaseUtils()
    {
        // prevent instantiation
    }




    /**
     * Holds one string per slot: the daily puzzle and bonuses 1 to 4, each for 0, 1 and 2 days
     * ago. Field names must match the JSON keys for Gson to fill them, and a key absent from the
     * JSON leaves its field null.
     */
    public static class DailyAdControl
    {
        public String daily1_0dayAgo, bonus1_0dayAgo, bonus2_0dayAgo, bonus3_0dayAgo, bonus4_0dayAgo;
        public String daily1_1dayAgo, bonus1_1dayAgo, bonus2_1dayAgo, bonus3_1dayAgo, bonus4_1dayAgo;
        public String daily1_2dayAgo, bonus1_2dayAgo, bonus2_2dayAgo, bonus3_2dayAgo, bonus4_2dayAgo;

        public String valueFor( int bonusId, int dayIndex )
        {
            // Builds the field name. For example, bonusId 0 with dayIndex 1 gives daily1_1dayAgo,
            // and bonusId 3 with dayIndex 2 gives bonus3_2dayAgo. Any combination with no matching
            // public field returns "none".
            String key = ( bonusId == 0 ? "daily1" : ("bonus" + bonusId) ) + "_" + dayIndex + "dayAgo";
            try {
                Field field = getClass().getField(key);
                return (String)field.get( this );
            }
            catch( NoSuchFieldException e )
            {
                e.printStackTrace();
            }
            catch( IllegalAccessException e)
            {
                e.printStackTrace();
            }
            return "none";
        }
    }




    public static DailyAdControl getDailyAdControl( FirebaseRemoteConfig firebaseRemoteConfig )
    {

        String json = firebaseRemoteConfig.getString("google_DailyAdControl_v1");
        Log.d("@@@", "json: " + json);
        // An empty remote value falls back to JSON that sets all fifteen fields to "before".
        if( json.length() == 0 )
            json = "{\"daily1_0dayAgo\":\"before\",\"bonus1_0dayAgo\":\"before\",\"bonus2_0dayAgo\":\"before\",\"bonus3_0dayAgo\":\"before\",\"bonus4_0dayAgo\":\"before\",\"daily1_1dayAgo\":\"before\",\"bonus1_1dayAgo\":\"before\",\"bonus2_1dayAgo\":\"before\",\"bonus3_1dayAgo\":\"before\",\"bonus4_1dayAgo\":\"before\",\"daily1_2dayAgo\":\"before\",\"bonus1_2dayAgo\":\"before\",\"bonus2_2dayAgo\":\"before\",\"bonus3_2dayAgo\":\"before\",\"bonus4_2dayAgo\":\"before\"}";
        return new Gson().fromJson(json, DailyAdControl.class);
    }



}
