/*
 * Horse bit slot that lets callers set a bit, read the current one, repair it or remove it.
 */
package com.sydalix.api.common;

public interface APIHorseBitsDto {
    void set(APIBitDto bit);
    APIHorseBitDto getCurrent();
    void repair();
    void remove();
}
