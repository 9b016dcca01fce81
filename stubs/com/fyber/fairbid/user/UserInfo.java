// Stand-in for FairBid's UserInfo: holds the user id given to the ad SDK.
package com.fyber.fairbid.user;

public class UserInfo {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
