/*
 * Handles nickname changes and token bookkeeping through the player's CorePlayer. A charged change
 * decides whether a token is owed, stores the nickname through the no-charge path, then decrements
 * and saves the balance. Validation rejects raw values over 2000 characters, visible text that is
 * not purely ASCII letters, and more than 25 visible letters. Players without formatting rights
 * have colors stripped before saving, and every stored change is then synced to Discord by player
 * ID.
 */
package com.sydalix.core.player.nickname;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.discord.DiscordPlayerNicknameUpdater;
import com.sydalix.logging.Log;

import java.util.Optional;

import static com.sydalix.core.player.nickname.NicknameConstants.MAXIMUM_NICKNAME_DISPLAY_LENGTH;
import static com.sydalix.core.player.nickname.NicknameConstants.MAXIMUM_NICKNAME_RAW_LENGTH;

@TransactionManagement
public class NicknameSessionImpl implements NicknameSession {

    /**
     * One updater per session object, called after every stored nickname change.
     */
    private final DiscordPlayerNicknameUpdater discordPlayerNicknameUpdater = new DiscordPlayerNicknameUpdater();

    @Override
    public void changePlayerNicknameWithCharge(ECPlayer player, Nickname newNickname) throws NicknameChangeException {
        // The balance is read once, so the refusal check and the later decrement use the same
        // value.
        int tokenBalance = retrievePlayersNicknameTokens(player);

        boolean shouldCharge = shouldBeCharged(player, newNickname);
        // Checked before anything is stored, so a refused change leaves both the nickname and the
        // balance untouched.
        if (shouldCharge && tokenBalance <= 0) {
            throw new NicknameChangeException(I18n.getLabel("nickname.no-tokens-left"));
        }

        // If validation throws here, the method exits before any token is taken.
        changePlayerNicknameNoCharge(player, newNickname);

        // For example, a balance of 3 with shouldCharge true stores 2. The nickname was already
        // saved by the call above, so the player is saved twice.
        if (shouldCharge) {
            tokenBalance--;
            player.getCorePlayer().setNicknameTokens(tokenBalance);
            player.getCorePlayer().save();
        }
        log.info("Player with internal ID {} has had their nickname changed to {}",
                player.getId(), newNickname);
    }

    private boolean shouldBeCharged(ECPlayer player, Nickname newNickname) {
        // Either the permission node or a donator level of at least EQUESTRIAN_EMERALD grants free
        // changes.
        boolean hasUnlimitedChanges = player.getPermission().hasPermission("sydalix.nickname.unlimited-changes")
                || player.getDonator().isAtLeastDonatorLevel(DonatorLevel.EQUESTRIAN_EMERALD);
        // A change is also free when it only colors the existing plain name.
        return !hasUnlimitedChanges && !isJustAddingColors(player, newNickname);
    }

    private boolean isJustAddingColors(ECPlayer player, Nickname newNickname) {
        Optional<Nickname> currentNickname = player.getNickname();
        // With no current nickname, any change counts as a new name.
        if (currentNickname.isEmpty()) {
            return false;
        }
        // A current name that already carries codes never qualifies, even if the letters match.
        if (!currentNickname.get().isPlain()) {
            return false;
        }
        // Compares only the visible text and is case-sensitive, so plain "Foo" to a colored "Foo"
        // matches, while "Foo" to "foo" does not.
        return currentNickname.get().getColorStripped().equals(newNickname.getColorStripped());
    }

    @Override
    public void changePlayerNicknameNoCharge(ECPlayer player, Nickname newNickname) {
        // Raw length includes codes and, for advanced nicknames, the prefix and the per-letter hex
        // values, so a heavily colored name can fail here before its letters are counted.
        if (newNickname.getRawValue().length() > MAXIMUM_NICKNAME_RAW_LENGTH) {
            throw new IllegalArgumentException(I18n.getLabel("nickname.too-long", MAXIMUM_NICKNAME_RAW_LENGTH));
        }

        // The regex needs at least one letter and allows only A–Z and a–z, so an empty name,
        // spaces, digits and accented letters are all rejected.
        if (!newNickname.getColorStripped().matches(LETTERS_REGEX)) {
            throw new IllegalArgumentException(I18n.getLabel("nickname.only-letters-allowed"));
        }

        // Count letters after removing formatting and codes
        if (newNickname.getLetterCount() > MAXIMUM_NICKNAME_DISPLAY_LENGTH) {
            // getLetterCount is the stripped text length, so 26 letters fail however they are
            // colored.
            throw new IllegalArgumentException(I18n.getLabel("nickname.too-long-after-codes", MAXIMUM_NICKNAME_DISPLAY_LENGTH));
        }

        // Validation runs on the nickname as given, and stripping happens only afterwards, so the
        // letters are kept but colors and styles are dropped.
        if (!canUseFormattingCodes(player)) {
            newNickname = newNickname.withoutColors();
        }

        // Saving comes before the Discord sync call, which receives only the player's ID.
        player.getCorePlayer().setNickname(newNickname);
        player.getCorePlayer().save();

        // Update the player's nickname on Discord
        discordPlayerNicknameUpdater.syncPlayersNickname(player.getId());
    }

    @Override
    public int retrievePlayersNicknameTokens(ECPlayer player) {
        return player.getCorePlayer().getNicknameTokens();
    }

    @Override
    public boolean canChangeNickname(ECPlayer player) {
        // Any positive balance is enough on its own.
        int tokens = retrievePlayersNicknameTokens(player);
        if (tokens > 0) {
            return true;
        }
        // Unlike shouldBeCharged, this check looks only at the permission node and ignores donator
        // level.
        if (player.getPermission().hasPermission("sydalix.nickname.unlimited-changes")) {
            return true;
        }

        Optional<Nickname> currentNickname = player.getNickname();
        // With no tokens and no permission, only a player whose current nickname is plain may
        // change it; a player with no nickname gets false.
        return currentNickname.map(Nickname::isPlain).orElse(false);
    }

    @Override
    public boolean canUseFormattingCodes(ECPlayer player) {
        return player.getPermission().hasPermission("sydalix.nickname.formatting-codes")
                || player.getDonator().isAtLeastDonatorLevel(DonatorLevel.EQUESTRIAN_EMERALD);
    }

    @Override
    public void giveNicknameTokensToPlayer(ECPlayer player, int amount) {
        // Negative amounts are refused before the balance is read.
        if (amount < 0) {
            throw new IllegalArgumentException("Must not be less than zero");
        }
        int tokenBalance = retrievePlayersNicknameTokens(player);
        // Zero returns early, skipping the save.
        if (amount == 0) {
            return;
        }
        tokenBalance += amount;
        player.getCorePlayer().setNicknameTokens(tokenBalance);
        player.getCorePlayer().save();
    }

    private static final Log log = Log.getLogger(NicknameSessionImpl.class.getName());
    /**
     * The pattern is anchored, so the whole stripped text must be letters, not just a part of it.
     */
    private static final String LETTERS_REGEX = "^[a-zA-Z]+$";
}
