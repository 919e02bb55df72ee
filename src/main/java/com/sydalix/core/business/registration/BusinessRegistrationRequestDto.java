/*
 * Fields a player supplies when creating or editing a registration request; status and ids are set
 * by the session.
 */
package com.sydalix.core.business.registration;

import com.sydalix.common.BusinessOwnershipType;

import java.util.List;

public record BusinessRegistrationRequestDto(String businessName, BusinessOwnershipType ownershipType, String requestBody, List<Integer> categoryIds) {

}
