// Stand-in for Pinterest's PinIt: doPinIt opens Pinterest's public pin-create page for the image, link and description.
package com.pinterest.pinit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PinIt {
    private static String partnerId;
    private static boolean debugMode;

    private String imageUrl;
    private String url;
    private String description;

    public static void setPartnerId(String id) {
        partnerId = id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Uses neither partnerId nor debugMode, unlike Pinterest's SDK, which sends the partner id
     * with each pin.
     */
    public void doPinIt(Activity activity) {
        Uri uri = Uri.parse("https://www.pinterest.com/pin/create/button/").buildUpon()
                .appendQueryParameter("url", url)
                .appendQueryParameter("media", imageUrl)
                .appendQueryParameter("description", description)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
