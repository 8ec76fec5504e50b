/*
 * Both fields are final and set only in the constructor, so an instance never changes once built;
 * null arguments are stored as given.
 */
package com.veldetia.mc.node.audit;

/**
 * Name and value of one audit key.
 */
public class AuditKeyInfo {

    private final String name;
    private final String value;

    public AuditKeyInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
