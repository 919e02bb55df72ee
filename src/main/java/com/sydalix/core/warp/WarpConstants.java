/*
 * Message keys for warp outcomes: a warp not found, going to a warp, a name already taken, and a
 * warp created, moved, re-described or deleted.
 */
package com.sydalix.core.warp;

public class WarpConstants {

    public static final String DETAIL_WARP_NOT_FOUND = "warp.not-found";
    public static final String DETAIL_WARP_GOING_TO = "warp.going-to";
    public static final String DETAIL_WARP_NAME_ALREADY_TAKEN = "warp.name-already-taken";
    public static final String DETAIL_WARP_CREATED = "warp.created";
    public static final String DETAIL_WARP_LOCATION_UPDATED = "warp.location-updated";
    public static final String DETAIL_WARP_DESCRIPTION_UPDATED = "warp.description-updated";
    public static final String DETAIL_WARP_DELETED = "warp.deleted";

    /**
     * Private, so the class only holds constants.
     */
    private WarpConstants() {}

}
