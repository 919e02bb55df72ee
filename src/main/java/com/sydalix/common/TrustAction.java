/*
 * Plain constants with no fields or behaviour of their own; only their names and declaration order
 * distinguish them.
 */
package com.sydalix.common;

public enum TrustAction
{
    PROVISION_GIVE,
    
    GROOMING,
    
    LUNGING,
    
    REST_WHEN_OVERWORKED,
    
    RIDING,
    
    NEGLECT,
    
    COLLISION_SET_UP,
    
    FALSE_PUNISH;
}
