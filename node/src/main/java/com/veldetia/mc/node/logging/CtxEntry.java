package com.veldetia.mc.node.logging;

/**
 * Immutable key and value of one logging context entry.
 */
public class CtxEntry {

    private final String key;
    private final String value;

    /**
     * Neither key nor value is checked for null.
     */
    public CtxEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
