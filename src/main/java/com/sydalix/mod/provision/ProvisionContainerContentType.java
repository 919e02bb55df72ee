/*
 * Names the two kinds of content a provision container can hold.
 */
package com.sydalix.mod.provision;

public enum ProvisionContainerContentType {

    FEED,
    WATER,
}
