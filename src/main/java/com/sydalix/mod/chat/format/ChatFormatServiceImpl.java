/*
 * Builds one chat line as a single root TextItem whose children are, in order, the channel prefix,
 * any chat tag, university house, club, faction and job tags, the rank, the display name, a
 * separator and the message. Each optional builder returns an empty Optional when the player lacks
 * that affiliation, and buildChatTextComponent skips empty ones, so no empty brackets appear.
 * Bracketed parts go through attachBrackets, and hover texts carry details such as names, ranks,
 * XP and first-join date. The three static TextItems are shared instances that are added as
 * children to every line built.
 */
package com.sydalix.mod.chat.format;

import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Service;
import com.sydalix.common.Argb;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.club.Club;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.rank.Rank;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.mod.chat.channel.ChatChannel;
import com.sydalix.mod.permission.GroupInfo;
import com.sydalix.mod.permission.PermissionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChatFormatServiceImpl implements ChatFormatService {

    /**
     * Injected service, used only by buildRankComponent to look up the player's primary permission
     * group.
     */
    @Service
    private PermissionService permissionService;

    /**
     * Separator placed between the display name and the message text.
     */
    private static final TextItem chatMessagePrefix = new TextItem("&r >> ");
    /**
     * Opening and closing brackets that attachBrackets adds around every bracketed component; the
     * same two instances are reused across all messages.
     */
    private static final TextItem bracketsOpen = new TextItem("&f&l[&r");
    private static final TextItem bracketsClose = new TextItem("&f&l]&r");

    /**
     * {@inheritDoc}
     *
     * The order of the items is sequenced as follows:
     *   * Channel
     *   * Chat tag
     *   * University house
     *   * Club
     *   * Faction
     *   * Job
     *   * Rank
     *   * Display name
     *   * The message
     */
    @Override
    public TextItem buildChatTextComponent(ChatChannel chatChannel, ECPlayer sender, String message) {
        // The order of additions below is the order of the parts in the final chat line.
        List<TextItem> components = new ArrayList<>();

        // buildChannelComponent always returns a present Optional, so the channel prefix is always
        // the first child.
        Optional<TextItem> channelComponent = buildChannelComponent(chatChannel);
        channelComponent.ifPresent(components::add);

        // Absent optional parts are left out entirely, which keeps later parts in their relative
        // order.
        Optional<TextItem> tag = buildChatTagComponent(sender);
        tag.ifPresent(components::add);

        Optional<TextItem> house = buildUniversityHouseComponent(sender);
        house.ifPresent(components::add);

        Optional<TextItem> club = buildClubComponent(sender);
        club.ifPresent(components::add);

        Optional<TextItem> faction = buildFactionComponent(sender);
        faction.ifPresent(components::add);

        Optional<TextItem> job = buildJobComponent(sender);
        job.ifPresent(components::add);

        // Rank, display name, separator and message are always present. A player with no optional
        // affiliations gets five children: channel, rank, name, separator and message.
        components.add(buildRankComponent(sender));
        components.add(buildDisplayNameComponent(sender));
        components.add(chatMessagePrefix);
        components.add(new TextItem(message));

        return combineComponents(components);
    }

    private Optional<TextItem> buildChannelComponent(ChatChannel chatChannel) {
        TextItem textItem = new TextItem(chatChannel.getPrefix());
        return Optional.of(attachBrackets(textItem));
    }

    private Optional<TextItem> buildChatTagComponent(ECPlayer player) {
        // The tag text is shown in brackets and its description appears on hover.
        Optional<ChatTag> tag = player.getChatTag().getCurrent();

        if (tag.isPresent()) {
            TextItem component = new TextItem(tag.get().getText());

            attachHoverText(component, tag.get().getDescription());
            return Optional.of(attachBrackets(component));
        }

        return Optional.empty();
    }

    private Optional<TextItem> buildUniversityHouseComponent(ECPlayer player) {
        Optional<UniversityHouse> house = player.getUniversity().getHouse();

        if (house.isPresent()) {
            TextItem component = new TextItem(house.get().getChatTag());

            attachHoverText(component, house.get().getName());
            return Optional.of(attachBrackets(component));
        }

        return Optional.empty();
    }

    private Optional<TextItem> buildClubComponent(ECPlayer player) {
        Optional<Club> club = player.getClub().getClub();

        if (club.isPresent()) {
            TextItem component = new TextItem(club.get().getChatTag());

            // The hover text has two lines: the club name, then the player's club rank label.
            attachHoverText(component, club.get().getName() + "\n" + player.getClub().getRankLabel());
            return Optional.of(attachBrackets(component));
        }

        return Optional.empty();
    }

    private Optional<TextItem> buildFactionComponent(ECPlayer player) {
        Optional<Faction> faction = player.getFaction().getFaction();

        if (faction.isPresent()) {
            Faction f = faction.get();
            TextItem component = new TextItem(f.getChatTag());

            // Unlike the job component, the colour is set directly without going through
            // attachColor's null check.
            component.setColor(f.getColor());
            // A player in a faction with no rank makes orElseThrow throw NoSuchElementException,
            // which aborts the whole chat line build.
            FactionRank rank = player.getFaction().getRank().orElseThrow();

            attachHoverText(component, rank.getName() + "\n" + rank.getDescription());

            return Optional.of(attachBrackets(component));
        }

        return Optional.empty();
    }

    private Optional<TextItem> buildJobComponent(ECPlayer player) {
        Optional<Job> job = player.getJob().getCurrent();

        if (job.isPresent()) {
            TextItem component = new TextItem(job.get().getChatTag());

            attachColor(component, job.get().getColor());
            // As with factions, a job with no job rank throws here and no chat line is returned.
            JobRank rank = player.getJob().getRank().orElseThrow();

            attachHoverText(component, job.get().getName() + "\n" + rank.getName() + "\n");

            return Optional.of(attachBrackets(component));
        }

        return Optional.empty();
    }

    private TextItem buildRankComponent(ECPlayer player) {
        GroupInfo group = permissionService.getPlayersPrimaryGroup(player);
        TextItem component;
        // A non-null group prefix takes precedence, and the progression rank's name and colour are
        // used only when the prefix is null.
        if (group.prefix() != null) {
            component = new TextItem(group.prefix());
        } else {
            // Fallback to the progression rank if no prefix is set
            Rank rank = player.getProgression().getRank();
            component = new TextItem(rank.getName());
            attachColor(component, rank.getColor());
        }

        // The XP value is passed as an argument to the localized hover label, and this applies to
        // both the prefix branch and the fallback branch.
        attachHoverText(component, I18n.getLabel("chat-format.rank.hover.xp", player.getCorePlayer().getXp()));
        return attachBrackets(component);
    }

    private TextItem buildDisplayNameComponent(ECPlayer player) {
        TextItem displayName = player.getDisplayName();

        // Wrapping the display name in a new empty parent puts the hover on that parent instead of
        // on the item returned by getDisplayName.
        TextItem component = new TextItem();
        component.addChildItem(displayName);

        attachHoverText(component, buildDisplayNameHover(player));

        return component;
    }

    /**
     * The hover has two lines: the in-game name, then the localized first-join date.
     */
    private String buildDisplayNameHover(ECPlayer player) {
        return player.getIgn() + "\n" +
                I18n.getLabel("chat-format.first-join", DateFormatter.formatDateDateMonthYear(player.getCorePlayer().getFirstSeen()));
    }

    private TextItem attachBrackets(TextItem component) {
        // Returns a new empty root with three children: the open bracket, the component and the
        // close bracket.
        return combineComponents(bracketsOpen, component, bracketsClose);
    }

    private void attachColor(TextItem component, Argb color) {
        // A null colour leaves the component's existing colour unchanged.
        if (color == null) {
            return;
        }

        component.setColor(color);
    }

    private void attachHoverText(TextItem component, String hoverText) {
        // A null hover text leaves the component without a hover item.
        if (hoverText == null) {
            return;
        }

        component.setHoverItem(new TextItem(hoverText));
    }

    /**
     * Both overloads build an empty-text root and append the given items as children in their
     * given order.
     */
    private TextItem combineComponents(TextItem... components) {
        TextItem component = new TextItem(StringUtils.emptyString());

        for (TextItem comp : components) {
            component.addChildItem(comp);
        }

        return component;
    }

    private TextItem combineComponents(List<TextItem> components) {
        TextItem component = new TextItem(StringUtils.emptyString());

        for (TextItem comp : components) {
            component.addChildItem(comp);
        }

        return component;
    }
}
