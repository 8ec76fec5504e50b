/*
 * Named parameter lookup as string, integer or boolean; overloads taking a default return a
 * primitive, while the others return a boxed type.
 */
package com.veldetia.mc.node;

public interface Parameters {

    String getParameter(String name);

    String getParameter(String name, String defaultValue);

    Integer getIntParameter(String name);

    int getIntParameter(String name, int defaultValue);

    Boolean getBoolParameter(String name);

    boolean getBoolParameter(String name, boolean defaultValue);

    boolean hasParameter(String name);
}
