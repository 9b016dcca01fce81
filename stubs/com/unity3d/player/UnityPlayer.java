// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage prints each message and keeps it in a list a test can read.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    /** Every message sent, as "obj.method: msg", oldest first. */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage(" + obj + "." + method + "): " + msg);
        sent.add(obj + "." + method + ": " + msg);
    }
}
