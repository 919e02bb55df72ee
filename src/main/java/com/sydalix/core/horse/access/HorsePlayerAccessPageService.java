/*
 * Supplies one page of the players trusted on a given horse.
 */
package com.sydalix.core.horse.access;

import com.sydalix.core.horse.EQHorse;

public interface HorsePlayerAccessPageService {

	HorsePlayerAccessPage retrieveHorsePlayerAccessPage(EQHorse horse, int pageNumber);

}
