// Stand-in for FairBid's ImpressionData: the (empty) details of one shown interstitial.
package com.fyber.fairbid.ads;

public class ImpressionData {
    ImpressionData() {
    }
}
