/*
 * Display data for a death certificate sent to the client: horse identity, simplified owner,
 * preformatted death time and cause.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.core.player.PlayerSimple;

public record HorseDeathCertificate(int horseId,
                                    String horseName,
                                    String horseShowName,
                                    PlayerSimple owner,
                                    String deathTime,
                                    String causeOfDeath) { }
