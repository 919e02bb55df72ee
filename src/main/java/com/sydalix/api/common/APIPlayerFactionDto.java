/*
 * Reads, sets or removes a player's faction membership.
 */
package com.sydalix.api.common;

public interface APIPlayerFactionDto {
    APIPlayerFactionMembershipDto getMembership();
    void set(APIFactionDto faction);
    void remove();
}
