/*
 * Issues a warning through three prompts shown in turn to the issuing player: reason, severity,
 * then action. Each prompt runs only if the previous one returned a value, and an empty result at
 * any step falls through to a plain failure response. Once all three are chosen, WarningSession
 * records the warning and the target is sent the message. A given KICK warning also calls m_9942_
 * with the message on the target's server player. The three builder methods adapt reasons,
 * severity levels and actions into OptionPromptItem entries for SingleSelectionOptionPrompt.
 */
package com.sydalix.mod.warning;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.WarningAction;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.warning.WarningGiveResponse;
import com.sydalix.core.warning.WarningSession;
import com.sydalix.core.warning.reason.WarningReasonInfo;
import com.sydalix.core.warning.reason.WarningReasonSession;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.OptionPromptItem;
import com.sydalix.mod.prompt.SingleSelectionOptionPrompt;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.TextComponent;

public class WarningServiceImpl implements WarningService {

    @Service
    private WarningSession warningSession;

    @Service
    private WarningReasonSession warningReasonSession;

    @Service
    private PlayerRepository playerRepository;

    /**
     * Severity choices offered in the second prompt. Each level is also its own option id through
     * buildOptionPromptItem(Integer).
     */
    private static final List<Integer> severityLevels = List.of(1, 2, 3, 4, 5);

    @Override
    public Response giveWarningToPlayer(OnlinePlayer playerGivingWarning, String ignOfPlayerToGive, String message) {

        // An IGN with no matching player makes orElseThrow throw NoSuchElementException before any
        // prompt is shown.
        CorePlayer playerGettingWarning = playerRepository.findPlayerByIgn(ignOfPlayerToGive).orElseThrow();
        List<WarningReasonInfo> reasons = warningReasonSession.getAvailableReasons();

        // Reasons are shown through buildItem, using each reason's own id and name.
        Optional<WarningReasonInfo> reason = SingleSelectionOptionPrompt.showOptionPrompt(
                playerGivingWarning,
                reasons,
                this::buildItem,
                I18n.getLabel("warning.title"),
                I18n.getLabel("warning.select-reason")
        );

        if (reason.isPresent()) {

            // this::buildOptionPromptItem resolves to the Integer overload here because
            // severityLevels holds Integers.
            Optional<Integer> severity = SingleSelectionOptionPrompt.showOptionPrompt(
                    playerGivingWarning,
                    severityLevels,
                    this::buildOptionPromptItem,
                    I18n.getLabel("warning.title"),
                    I18n.getLabel("warning.select-severity")
            );

            if (severity.isPresent()) {

                // Every WarningAction constant is offered, and the question text includes the
                // chosen reason's suggested action name as a hint.
                Optional<WarningAction> action = SingleSelectionOptionPrompt.showOptionPrompt(
                        playerGivingWarning,
                        Arrays.asList(WarningAction.values()),
                        this::buildOptionPromptItem,
                        I18n.getLabel("warning.title"),
                        I18n.getLabel("warning.select-action", reason.get().suggestedAction().name())
                );

                if (action.isPresent()) {

                    WarningGiveResponse response = warningSession.giveWarning(playerGettingWarning,
                            playerGivingWarning,
                            severity.get(),
                            reason.get(),
                            message,
                            action.get());

                    // The message is sent to the target before warningWasGiven is checked, so it
                    // goes out whether or not the warning was given.
                    playerGettingWarning.notify(message);

                    if (response.warningWasGiven()) {
                        // KICK is the only action handled here beyond passing it to giveWarning. A
                        // target without OnlinePlayer data skips the call.
                        if (action.get() == WarningAction.KICK) {
                            playerGettingWarning.getECPlayerData(OnlinePlayer.class)
                                    .ifPresent(p -> p.serverPlayer().f_8906_.m_9942_(new TextComponent(message)));
                        }
                        // The success text carries the target's IGN and the warning id reported by
                        // WarningGiveResponse.
                        return ResponseFactory.success(I18n.getLabel("warning.given", playerGettingWarning.getIgn(), response.warningId()));
                    } else {
                        // The failure text is taken from the session's response.
                        return ResponseFactory.fail(response.failMessage());
                    }

                }

            }

        }

        // Reached when any of the three prompts returns empty. This fail() call carries no
        // message.
        return ResponseFactory.fail();

    }

    /**
     * Wraps a reason as a prompt option, using its id and name unchanged.
     */
    private OptionPromptItem<WarningReasonInfo> buildItem(WarningReasonInfo r) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                return r.id();
            }

            @Override
            public String getName() {
                return r.name();
            }

            @Override
            public WarningReasonInfo getItem() {
                return r;
            }
        };
    }

    /**
     * Severity option whose id, label and item are all the level, so level 3 is shown as "3" and
     * has id 3.
     */
    private OptionPromptItem<Integer> buildOptionPromptItem(Integer level) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                return level;
            }

            @Override
            public String getName() {
                return level.toString();
            }

            @Override
            public Integer getItem() {
                return level;
            }
        };
    }

    /**
     * Action option labelled with the constant's translated name. For example, the second
     * constant, with ordinal 1, gets id 2.
     */
    private OptionPromptItem<WarningAction> buildOptionPromptItem(WarningAction warningAction) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                // Option ids start at 1
                return warningAction.ordinal() + 1;
            }

            @Override
            public String getName() {
                return warningAction.getTranslatedName();
            }

            @Override
            public WarningAction getItem() {
                return warningAction;
            }
        };
    }

}
