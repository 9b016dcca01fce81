/*
 * Requests Unity makes of the billing bridge; each returns before its result arrives.
 */
package com.telnovel.nativecode;

interface NativeCodePluginInterface {

    void asyncClearAllPurchases ();
    void asyncClearPurchase (String sku);
    void asyncCheckSubs ();
    void  asyncQueryPurchaseState(String sku, String itemType);

}
