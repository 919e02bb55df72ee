/*
 * Shoe management: set, inspect, repair or remove shoes, including from one hoof.
 */
package com.sydalix.api.common;

public interface APIHorseShoesDto {
    void set(APIShoeDto value);
    APIHorseShoeDto getCurrent();

    void repair();
    void remove();
    void removeShoeFromOneHoof();
}
