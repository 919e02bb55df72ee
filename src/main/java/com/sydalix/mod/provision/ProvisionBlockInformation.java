/*
 * Pairs a name with one of the container fill levels.
 */
package com.sydalix.mod.provision;

public record ProvisionBlockInformation(String name, ProvisionContainerAmount amountType) {

}
