/*
 * Changes player nicknames, either free by name or charged against the player's nickname tokens.
 * Every change first passes the text through blockedPhraseService. Charged changes then ask the
 * player for confirmation before nicknameSession applies them. If the player answers no, the same
 * input is shown again: the typed prompt with the previous text filled in, or the builder or
 * advanced screen with the same request. The builder and advanced screens open by sending a packet
 * to the player. Their charged overloads receive a finished request and build a SimpleNickname or
 * an AdvancedNickname from it.
 */
package com.sydalix.mod.nickname;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.blockedphrase.BlockedPhraseException;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.nickname.AdvancedNickname;
import com.sydalix.core.player.nickname.NicknameChangeException;
import com.sydalix.core.player.nickname.NicknameSession;
import com.sydalix.core.player.nickname.SimpleNickname;
import com.sydalix.mod.packet.ClientBoundNicknameBuilderOpenPacket;
import com.sydalix.mod.packet.ClientBoundShowAdvancedNicknameChangeMenuPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.ArrayList;
import java.util.Optional;

public class NicknameServiceImpl implements NicknameService {

    @Service
    private NicknameSession nicknameSession;

    @Service
    private PlayerService playerService;
	
    @Service
    private BlockedPhraseService blockedPhraseService;
    
    @Override
    public Response changeNickname(final ECPlayer ECPlayer, final String newNickname) {

        final SimpleNickname nickname = new SimpleNickname(newNickname);

        try {

            blockedPhraseService.ensureNoBlockedPhrases(nickname.toString());

            nicknameSession.changePlayerNicknameNoCharge(ECPlayer, new SimpleNickname(newNickname));
            return ResponseFactory.success(I18n.getLabel("nickname.changed", newNickname));
        }
        catch(final BlockedPhraseException ex) {

            return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
        }
	}

    @Override
    public Response changeNicknameWithCharge(final OnlinePlayer ECPlayer, final NicknameChangeRequest nicknameRequest) {

        final String nickname = nicknameRequest.toString();

        try {

            blockedPhraseService.ensureNoBlockedPhrases(nickname);

			final ConfirmResponse confirmResponse = ECPlayer.getConfirmation()
														.confirm(I18n.getLabel("nickname.change.prompt.title"),
														I18n.getLabel("nickname.change.confirm", nickname));

			if(confirmResponse.isYes()) {

				try {

					// A NicknameChangeException from charging is turned into a failure response
					// instead of propagating.
					nicknameSession.changePlayerNicknameWithCharge(ECPlayer, new SimpleNickname(nickname));
					return ResponseFactory.success(I18n.getLabel("nickname.change.prompt.title"), I18n.getLabel("nickname.changed", nicknameRequest));
				}
				catch(final NicknameChangeException ex) {
	
					return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
				}
			}
			else if(confirmResponse.isNo()) {

				// A no reopens the builder with the same letters and flags so the player can edit
				// them. The method then still falls through to the plain failure below.
				showNicknameBuilder(ECPlayer, nicknameRequest);
			}
        }
        catch(final BlockedPhraseException ex) {

            return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
        }

		// Reached when the answer is neither yes nor no, or after the builder was reopened.
		return ResponseFactory.fail();
    }

    @Override
    public Response changeNicknameWithCharge(final OnlinePlayer ECPlayer, final AdvancedNicknameChangeRequest nicknameRequest) {

		// Flags are set first, then letters are added in list order, so the completed nickname
		// keeps the request's letter sequence.
		final AdvancedNickname.Builder advancedNicknameBuilder = AdvancedNickname.Builder.start()
														.withBold(nicknameRequest.bold())
														.withItalic(nicknameRequest.italic());

		for(final AdvancedNicknameLetter letter : nicknameRequest.letters()) {

			advancedNicknameBuilder.withAdvancedLetter(letter.letter().toString(), letter.color());
		}

        final AdvancedNickname nickname = advancedNicknameBuilder.complete();

        try {

            // The blocked-phrase check runs on the completed AdvancedNickname's toString form, not
            // on the raw letters.
            blockedPhraseService.ensureNoBlockedPhrases(nickname.toString());

			final ConfirmResponse confirmResponse = ECPlayer.getConfirmation()
														.confirm(I18n.getLabel("nickname.change.prompt.title"),
														I18n.getLabel("nickname.change.confirm", nickname));

			if(confirmResponse.isYes()) {

				try {

					nicknameSession.changePlayerNicknameWithCharge(ECPlayer, nickname);
					return ResponseFactory.success(I18n.getLabel("nickname.change.prompt.title"), I18n.getLabel("nickname.changed", nickname));
				}
				catch(final NicknameChangeException ex) {
	
					return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
				}
			}
			else if(confirmResponse.isNo()) {

				// A no sends the advanced screen again with the unchanged request. The result is
				// then the plain failure.
				showAdvancedNicknameScreen(ECPlayer, nicknameRequest);
			}
        }
        catch(final BlockedPhraseException ex) {

            return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
        }

		return ResponseFactory.fail();
    }

    @Override
    public Response promptNicknameChange(final OnlinePlayer ECPlayer) {

        // Players who cannot change their nickname are refused before any prompt is shown.
        if(!nicknameSession.canChangeNickname(ECPlayer)) {

            return ResponseFactory.fail(I18n.getLabel("nickname.no-tokens-left"));
        }

        return showPrompt(ECPlayer);
    }

    private Response showPrompt(final OnlinePlayer ECPlayer) {

		// The first prompt has no default text.
		return showPrompt(ECPlayer, null);
	}

	/**
	 * Shows a text prompt of up to 2000 characters, filled with the given nickname if one is
	 * passed. An empty result, meaning no input came back, ends in the plain failure.
	 */
	private Response showPrompt(final OnlinePlayer ECPlayer, final String nickname) {

        final TextInputPrompt prompt = TextInputPrompt.create()
                                        .withTitle(I18n.getLabel("nickname.change.prompt.title"))
                                        .withText(I18n.getLabel("nickname.change.prompt.message"))
                                        .withMaximumLength(2000)
										.withDefaultValue(nickname)
                                        .build();

		Optional<String> newNickname = prompt.show(ECPlayer);

		if(newNickname.isPresent()) {

			try {

				blockedPhraseService.ensureNoBlockedPhrases(newNickname.get());
			}
			catch(final BlockedPhraseException ex) {

				return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
			}

			final ConfirmResponse confirmResponse = ECPlayer.getConfirmation()
														.confirm(I18n.getLabel("nickname.change.prompt.title"),
														I18n.getLabel("nickname.change.confirm", newNickname.get()));

			if(confirmResponse.isYes()) {

				try {

					nicknameSession.changePlayerNicknameWithCharge(ECPlayer, new SimpleNickname(newNickname.get()));
					// The token count is read after the charge, so the message shows the tokens
					// left.
					return ResponseFactory.success(I18n.getLabel("nickname.change.prompt.title"),
						I18n.getLabel("nickname.change.tokens-used", newNickname.get(), ECPlayer.getTokens().getNicknameTokenCount()));
				}
				catch(final NicknameChangeException ex) {
	
					return ResponseFactory.fail(I18n.getLabel("nickname.change.prompt.title"), ex);
				}
			}
			else if(confirmResponse.isNo()) {

				// A no shows the prompt again with the rejected text as its default. Each further
				// no adds another nested call.
				return showPrompt(ECPlayer, newNickname.get());
			}
		}
		
		return ResponseFactory.fail();
	}

    @Override
    public Response giveNicknameTokensToPlayer(ECPlayer ECPlayer, int amount) {

        // Gives the tokens first, so the success message reports the count including the new
        // amount.
        ECPlayer.getTokens().giveNicknameTokens(amount);
        return ResponseFactory.success(I18n.getLabel("nickname.tokens-given", amount, ECPlayer.getTokens().getNicknameTokenCount()));
    }

    @Override
    public Response giveNicknameTokensToPlayer(String ign, int amount) {

        // Resolves the name through PlayerService and then uses the ECPlayer overload.
        final CorePlayer ECPlayer = playerService.retrievePlayerByIgn(ign);
        return giveNicknameTokensToPlayer(ECPlayer, amount);
    }

    @Override
    public Response showNicknameBuilderToPlayer(final OnlinePlayer ECPlayer) {

		// The same token check as the typed prompt, applied before the builder screen opens.
		if(!nicknameSession.canChangeNickname(ECPlayer)) {

			return ResponseFactory.fail(I18n.getLabel("nickname.no-tokens-left"));
		}

		// Starts the builder with no letters and both flags off.
		showNicknameBuilder(ECPlayer, new NicknameChangeRequest(new ArrayList<>(0), false, false));
		return ResponseFactory.success();
    }

	private void showNicknameBuilder(final OnlinePlayer ECPlayer, final NicknameChangeRequest nickname) {
		
		// The packet carries whether this player may use formatting codes, together with the
		// current request for the screen to show.
		final boolean canUseFormattingCodes = nicknameSession.canUseFormattingCodes(ECPlayer);
		final ClientBoundNicknameBuilderOpenPacket packet = new ClientBoundNicknameBuilderOpenPacket(canUseFormattingCodes, nickname);
		ECPlayer.sendPacket(packet);
	}

	@Override
	public Response showAdvancedNicknameMenuToPlayer(final OnlinePlayer ECPlayer) {
		
		// Opens the advanced screen with an empty request and both flags off. Unlike the builder,
		// it runs no token check before opening.
		final AdvancedNicknameChangeRequest request = new AdvancedNicknameChangeRequest(new ArrayList<>(0), false, false);
		showAdvancedNicknameScreen(ECPlayer, request);
		return ResponseFactory.success();
	}

	private void showAdvancedNicknameScreen(final OnlinePlayer ECPlayer, final AdvancedNicknameChangeRequest request) {

		final ClientBoundShowAdvancedNicknameChangeMenuPacket packet =
						new ClientBoundShowAdvancedNicknameChangeMenuPacket(request);
		ECPlayer.sendPacket(packet);
	}

}
