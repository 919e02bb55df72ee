/*
 * Implements the access session on top of HorsePlayerAccessRepository, turning stored access
 * entries into players or horses by collecting their ids and loading them through PlayerRepository
 * or HorseRepository.
 */
package com.sydalix.core.horse.access;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.List;

public class HorsePlayerAccessSessionImpl implements HorsePlayerAccessSession {

	@Service
	private HorsePlayerAccessRepository horsePlayerAccessRepository;
	@Service
	private PlayerRepository playerRepository;
	@Service
	private HorseRepository horseRepository;

	@Override
	public void revokeAllPlayersAccessFromHorse(int horseId) {
		// Removes each entry for the horse one by one; with no entries nothing happens.
		var accesses = horsePlayerAccessRepository.findAllByHorse(horseId);
		accesses.forEach(horsePlayerAccessRepository::remove);
	}

	@Override
	public boolean isPlayerAddedToHorseAccessList(ECPlayer player, int horseId) {
		// A player counts as added only if an entry exists for this exact horse and player key.
		return horsePlayerAccessRepository.findByHorseAndPlayer(horseId, player.getId()).isPresent();
	}

	@Override
	public List<CorePlayer> retrievePlayersTrustedOnHorse(int horseId) {
		var access = horsePlayerAccessRepository.findAllByHorse(horseId);
		var playerIds = access.stream().map(HorsePlayerAccess::getPlayerId).toList();

		return playerRepository.findByKeys(playerIds);
	}

	@Override
	public List<EQHorse> retrieveHorsesPlayerHasAccessTo(ECPlayer player) {
		var access = horsePlayerAccessRepository.findAllByPlayer(player.getId());
		// Collects the horse ids from the player's entries and loads those horses in one
		// findByKeys call.
		var horseIds = access.stream().map(HorsePlayerAccess::getHorseId).toList();

		return horseRepository.findByKeys(horseIds);
	}

}
