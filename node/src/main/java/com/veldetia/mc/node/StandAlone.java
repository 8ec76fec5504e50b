/*
 * Node type with only the application lifecycle methods and no processing methods.
 */
package com.veldetia.mc.node;

public interface StandAlone
    extends Application {
}
