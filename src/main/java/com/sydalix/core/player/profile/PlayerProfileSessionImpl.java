/*
 * Builds a player's profile from the player's core record and the progression, job, university,
 * club and horse accessors. Dates pass through the full date formatter, absent affiliations become
 * null fields, and the simple player view comes from the injected transformer.
 */
package com.sydalix.core.player.profile;

import com.sydalix.cdi.Service;
import com.sydalix.common.DateFormatter;
import com.sydalix.core.club.Club;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.rank.Rank;
import com.sydalix.core.university.house.UniversityHouse;

import java.util.Optional;

public class PlayerProfileSessionImpl implements PlayerProfileSession {

    @Service
    private HorseRepository horseRepository;
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public PlayerProfileInfo retrievePlayerProfile(ECPlayer player) {

        String joinDateString = DateFormatter.formatDateFull(player.getCorePlayer().getFirstSeen());
        boolean online = player.isOnline();
        // Last seen is left null for online players, because the profile already reports them as
        // online now.
        String lastSeenString = online ? null : DateFormatter.formatDateFull(player.getCorePlayer().getLastSeen());
        Rank rank = player.getProgression().getRank();
        Optional<Job> job = player.getJob().getCurrent();
        String jobString = null;
        if (job.isPresent()) {
            // A current job is expected to come with a job rank; orElseThrow raises
            // NoSuchElementException if it does not.
            JobRank jobRank = player.getJob().getRank().orElseThrow();
            // Joins the rank name and the job's chat tag behind the &b colour code, e.g. rank
            // Apprentice with tag [Farmer] gives "&bApprentice [Farmer]".
            jobString = job.map(info -> "&b" + jobRank.getName() + " " + job.get().getChatTag()).orElse(null);
        }
        Optional<UniversityHouse> house = player.getUniversity().getHouse();
        String houseString = house.map(UniversityHouse::getName).orElse(null);
        Optional<Club> club = player.getClub().getClub();
        String clubString = null;
        if (club.isPresent()) {
            // Combines the club name with the player's rank label in that club, e.g. "Riders -
            // Member".
            clubString = club.get().getName() + " - " + player.getClub().getRankLabel();
        }
        // Only living horses are counted.
        int horseCount = player.getHorses().getLiving().size();

        return new PlayerProfileInfo(playerTransformer.toSimple(player.getCorePlayer()),
                joinDateString, online, lastSeenString, player.getProgression().getXp(),
                rank.getName(), rank.getColor(), jobString, houseString, clubString, horseCount,
                player.getCorePlayer().getRideStylePreference(), player.getCorePlayer().isDonator(),
                player.getCorePlayer().getDonatorLevel());
    }
}
