/*
 * Carries the state of one search: its config, a FieldStack of the field path being walked, a set
 * of objects already visited and a set of collected results. Both sets are hash based, so a
 * repeated result or visit is stored only once. enable sets a flag that only isFlag reads and
 * returns this so calls can be chained.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.HashSet;
import java.util.Set;

public final class SearchContext<T> {
    private SearchConfig config;

    private boolean flag;

    private FieldStack fieldStack;
    
    public SearchContext(SearchConfig config) {
        this.config = config;
        fieldStack = new FieldStack();
        // visited compares by equals and hashCode, so two distinct but equal objects count as a
        // single visit.
        visited = new HashSet<>();
        results = new HashSet<>();
    }

    private Set<T> results;

    private Set<Object> visited;

    public final SearchConfig getConfig() {
        return config;
    }
    
    public final FieldStack getFieldStack() {
        return fieldStack;
    }

    public final Set<Object> getVisited() {
        return visited;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final SearchContext enable() {
        flag = true;
        return this;
    }

    public final void addResult(T val) {
        results.add(val);
    }

    public final Set<T> getResults() {
        return results;
    }
}
