/*
 * Builds a player's tab list as two multi-line strings, the top from title, display name, online
 * count and location, the bottom from rank, job and club, then hands both to TabListHelper.
 * Optional parts add a line only when present.
 */
package com.sydalix.mod.tablist;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.Club;
import com.sydalix.core.job.Job;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.rank.Rank;
import com.sydalix.core.utilities.TabListHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * An implementation session for updating the player list.
 */
public class TabListSessionImpl implements TabListSession {

    /**
     * Shared cache, used here only for the online player count.
     */
    private final OnlinePlayerCache onlinePlayerCache;

    public TabListSessionImpl() {
        this.onlinePlayerCache = OnlinePlayerCache.getInstance();
    }


    @Override
    public void updateTabListForPlayer(ECPlayer player) {
        // Both strings are built fresh on every call; nothing is kept between updates.
        String top = buildTop(player);
        String bottom = buildBottom(player);
        TabListHelper.updateTabListForPlayer(player, top, bottom);
    }


    private String buildTop(ECPlayer player) {
        List<String> lines = new LinkedList<>();
        lines.add(I18n.getLabel("tab-list.title"));

        lines.add(I18n.getLabel("tab-list.display-name", player.getDisplayName()));

        int count = onlinePlayerCache.getOnlinePlayerCount();
        lines.add(I18n.getLabel("tab-list.online-player", count));

        // The location line is skipped when the current location has no address string, so the top
        // has four or five lines.
        Optional<String> address = player.getDiscoverLocations().getCurrentLocation().getAddressString();
        address.ifPresent(a -> lines.add(I18n.getLabel("tab-list.location", a)));

        lines.add(I18n.getLabel("tab-list.separator.top"));
        return toText(lines);
    }


    private String buildBottom(ECPlayer player) {
        List<String> lines = new LinkedList<>();
        lines.add(I18n.getLabel("tab-list.separator.bottom"));

        Rank rank = player.getProgression().getRank();
        lines.add(I18n.getLabel("tab-list.rank", rank.getName()));

        Optional<Job> jobOptional = player.getJob().getCurrent();
        jobOptional.ifPresent(job -> lines.add(I18n.getLabel("tab-list.job", job.getName())));

        Optional<Club> clubOptional = player.getClub().getClub();
        // A player in a club gets two lines, the club tag and the club rank, and otherwise neither
        // appears; with a job and a club the bottom has five lines, with neither only two.
        if(clubOptional.isPresent()) {
            Club club = clubOptional.get();
            lines.add(I18n.getLabel("tab-list.club", club.getChatTag()));
            lines.add(I18n.getLabel("tab-list.club-rank", player.getClub().getRankLabel()));
        }

        return toText(lines);
    }



    /**
     * Appends &r to every line, the last included, then joins them with newlines: ["A", "B"]
     * becomes "A&r\nB&r".
     */
    private static String toText(List<String> lines) {
        return lines.stream().map(l -> l.concat("&r")).collect(Collectors.joining("\n"));
    }


}
