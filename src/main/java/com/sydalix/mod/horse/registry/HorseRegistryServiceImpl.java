/*
 * Carries out the horse registry office actions. A lookup asks the player for a registration
 * number, fetches the certificate details and sends them to the client. The main menu packet
 * reports whether death registration is switched on. Death registration lets the owner pick a dead
 * horse, checks the balance, records the death and withdraws the fee. Failures come back as fail
 * responses, some carrying a retry callback or the caught exception.
 */
package com.sydalix.mod.horse.registry;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.NotEnoughMoneyException;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSession;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.death.HorseDeathAlreadyRegisteredException;
import com.sydalix.core.horse.death.HorseNotDeadException;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.registration.HorseRegistrationCertificateDetails;
import com.sydalix.core.horse.registration.HorseRegistrationSession;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.horse.dead.DeadHorseSelectPrompt;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationCertificateOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistryMainMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.Optional;

public class HorseRegistryServiceImpl implements HorseRegistryService {
	@Service
	private HorseSession horseSession;
	@Service
	private HorseRegistrationSession horseRegistrationSession;

	@Override
	public Response lookupRegistration(OnlinePlayer player) {
		Optional<String> registration = TextInputPrompt.showTextInputPrompt(player,
				I18n.getLabel("horse.registry-office.lookup.title"),
				I18n.getLabel("horse.registry-office.lookup.enter-number"));
		// An empty result from the prompt gives a bare fail response with no message.
		if (registration.isPresent()) {
			Optional<HorseRegistrationCertificateDetails> details = horseRegistrationSession
					.lookupHorseRegistration(registration.get());
			if (details.isPresent()) {
				ClientBoundHorseRegistrationCertificateOpenPacket packet = new ClientBoundHorseRegistrationCertificateOpenPacket(
						details.get());
				player.sendPacket(packet);
				return ResponseFactory.success();
			} else {
				// The fail response carries a callback that calls lookupRegistration again, so the
				// player can retry with another number; each retry opens a fresh prompt.
				return ResponseFactory.fail(I18n.getLabel("horse.registry-office.lookup.title"),
						I18n.getLabel("horse.registry-office.lookup.not-found", registration.get()), () -> {
							lookupRegistration(player);
						});
			}
		} else {
			return ResponseFactory.fail();
		}
	}

	@Override
	public void showRegistryMenuToPlayer(OnlinePlayer onlinePlayer) {
		// The packet carries the flag's state as read at the moment the menu is opened.
		ClientBoundHorseRegistryMainMenuOpenPacket packet = new ClientBoundHorseRegistryMainMenuOpenPacket(
				FeatureFlag.DEATH_REGISTRATION.isEnabled());
		onlinePlayer.sendPacket(packet);
	}

	@Override
	public Response registerDeathForHorse(OnlinePlayer onlinePlayer) {
		Optional<EQHorse> horse = DeadHorseSelectPrompt.showPrompt(onlinePlayer);
		// If no horse is chosen in the prompt, control falls through to the bare fail response at
		// the end.
		if (horse.isPresent()) {
			EQHorse h = horse.get();
			// Runs before the try block, so anything it throws propagates instead of becoming the
			// fail response below.
			HorsePermissionChecker.ensureHasPermissionLevel(onlinePlayer, h, HorsePermissionLevel.OWNER);
			try {
				double cost = HorseSettings.getDeathRegistrationCost();
				// The balance is checked before registerDeath, so a player who cannot pay gets an
				// exception before the death is recorded.
				if (!onlinePlayer.getEconomy().hasBalance(cost)) {
					throw new NotEnoughMoneyException();
				} else {
					horseSession.registerDeath(h);
					// The withdrawal's formatted amount and remaining balance feed the success
					// message.
					SingleAccountEconomyResponse economyResponse = onlinePlayer.getEconomy().withdraw(cost,
							I18n.getLabel("horse.death-registration.money-transaction.text", h.getName()),
							"Death Registration");
					return ResponseFactory.success(
							I18n.getLabel("horse.death-registration.register.success.prompt.title"),
							I18n.getLabel("horse.death-registration.register.success.prompt.message", h.getName(),
									economyResponse.amountFormatted(), economyResponse.balanceFormatted()));
				}
			} catch (HorseNotDeadException | HorseDeathAlreadyRegisteredException | EconomyException ex) {
				// The caught exception is handed to the fail response together with the title
				// label.
				return ResponseFactory.fail(I18n.getLabel("horse.death-registration.register.fail.prompt.title"), ex);
			}
		}
		return ResponseFactory.fail();
	}

}
