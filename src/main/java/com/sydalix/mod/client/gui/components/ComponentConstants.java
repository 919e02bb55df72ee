/*
 * Non-instantiable holder for shared constants; the private constructor blocks instances.
 */
package com.sydalix.mod.client.gui.components;

public class ComponentConstants {

    private ComponentConstants() {
        
    }

    public static final int KEY_BACKSPACE = 259;
    
}
