package com.ironsource.adqualitysdk.sdk.internal;

/**
 * The interface Sdk info provider.
 */
public interface SdkInfoProvider {

    /**
     * Gets sdk class.
     *
     * @return the sdk class
     */
    Class getSdkClass();

    /**
     * Gets key pair.
     *
     * @return the key pair
     */
    AdsApi.AdsPair getKeyPair();

    /**
     * Creates the adapter.
     *
     * @param paramAdContext the ad context
     * @return the adapter
     */
    AdapterBase createAdapter(AdContext paramAdContext);

    /**
     * Gets fallback name.
     *
     * @return the fallback name
     */
    String getFallbackName();

    /**
     * Gets adapter name.
     *
     * @return the adapter name
     */
    String getAdapterName();

}
