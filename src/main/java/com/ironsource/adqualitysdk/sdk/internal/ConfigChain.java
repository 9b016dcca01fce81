/*
 * Links placement configurations into a chain from child to parent, and looks values up along that
 * chain. getKeys and getItems join lists from every level, with the nearest level first. findField
 * and findObject walk the chain one level at a time and return the first match. The no-argument
 * constructor leaves config null, so only getParent works on an instance made that way.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.ArrayList;
import java.util.List;

public final class ConfigChain {
    private PlacementConfig config;
    private ConfigChain parent;

    public ConfigChain() {
    }

    public ConfigChain(PlacementConfig config, ConfigChain parent) {
        this.config = config;
        this.parent = parent;
    }

    public final String getName() {
        return this.config.getName();
    }

    public final ConfigChain getParent() {
        return this.parent;
    }

    /**
     * Returns a new list that holds this level's keys and then every ancestor's keys. Duplicates
     * are kept, and callers may change the list without touching any PlacementConfig.
     */
    public final List<String> getKeys() {
        List list = new ArrayList(this.config.getKeys());
        if (this.parent != null) {
            list.addAll(this.parent.getKeys());
        }

        return list;
    }

    /**
     * Builds its result in the same order as getKeys, nearest level first, and keeps duplicate
     * items.
     */
    public final List<SpecItem> getItems() {
        List list = new ArrayList(this.config.getItems());
        if (this.parent != null) {
            list.addAll(this.parent.getItems());
        }

        return list;
    }

    /**
     * The nearest level wins: if both this config and its parent map "x", the child's SdkSettings
     * is returned. Returns null when no level has the key, or when every match is mapped to null.
     */
    public final SdkSettings findField(String kind) {
        ConfigChain current = this;

        SdkSettings found;
        do {
            found = current.config.getFields().get(kind);
            if (found != null) {
                break;
            }

            current = current.parent;
        } while(current != null);


        return found;
    }

    /**
     * Searches the same way as findField, but in each level's objects map.
     */
    public final ScriptFunction findObject(String element) {
        ConfigChain current = this;

        ScriptFunction found;
        do {
            found = current.config.getObjects().get(element);
            if (found != null) {
                break;
            }

            current = current.parent;
        } while(current != null);


        return found;
    }
}
