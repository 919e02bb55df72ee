/*
 * Immutable record holding an organization's id, name and description.
 */
package com.sydalix.core.registrationorganization;

public record OrganizationInfo(int id, String name, String description) {

}
