/*
 * Small summary of a Provision holding only its id, name and description, produced by
 * ProvisionTransformer.
 */
package com.sydalix.core.provision;

public record ProvisionInfo(int id, String name, String description) {
}
