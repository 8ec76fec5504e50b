/*
 * Adapts a java.util.Properties table to the Parameters interface, returning values as strings,
 * integers or booleans. Each typed getter returns null when the raw value fails
 * StringUtils.hasLength, and each defaulted overload falls back to its default only on that null.
 * Equality, hashing and toString all delegate to the wrapped properties.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.Parameters;

import java.util.Properties;

public class PropertyParameters implements Parameters {

    private Properties props;
    
    public PropertyParameters(Properties props) {
        this.props = props;
    }

    @Override
    public String getParameter(String key) {
        return props.getProperty(key);
    }

    @Override
    public String getParameter(String key, String defaultVal) {
        String res = getParameter(key);
        return res != null ? res : defaultVal;
    }

    @Override
    public Integer getIntParameter(String key) {
        String val = props.getProperty(key);
        // Integer.parseInt throws NumberFormatException for a non-numeric value such as "12a";
        // only values rejected by hasLength become null.
        return StringUtils.hasLength(val) ? Integer.parseInt(val) : null;
    }

    @Override
    public int getIntParameter(String key, int defaultVal) {
        Integer res = getIntParameter(key);
        return res != null ? res : defaultVal;
    }

    @Override
    public Boolean getBoolParameter(String key) {
        String val = props.getProperty(key);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "yes" or "1"
        // read as false rather than falling back to a default.
        return StringUtils.hasLength(val) ? Boolean.parseBoolean(val) : null;
    }

    @Override
    public boolean getBoolParameter(String key, boolean defaultVal) {
        Boolean res = getBoolParameter(key);
        return res != null ? res : defaultVal;
    }

    @Override
    public boolean hasParameter(String key) {
        // containsKey looks only at this table's own entries, while getProperty also searches the
        // Properties defaults, so a key present only in the defaults can be readable yet reported
        // absent.
        return props.containsKey(key);
    }

    @Override
    public int hashCode() {
        return props.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PropertyParameters other = (PropertyParameters) obj;
        return props.equals(other.props);
    }

    @Override
    public String toString() {
        return "PropertyParameters:[" + props.toString() + "]";
    }

}
