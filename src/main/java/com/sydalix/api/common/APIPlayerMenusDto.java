/*
 * Opens a named horse menu, either on its own or for a specific horse.
 */
package com.sydalix.api.common;

public interface APIPlayerMenusDto {
    void showHorseMenu(String menu);
    void showHorseMenu(APIHorseDto horse, String menu);
}
