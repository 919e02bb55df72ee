/*
 * Gives and reads job XP for a player. Giving goes through the player's own job accessor and
 * reports the result, while reading goes through the injected session's membership rows.
 */
package com.sydalix.core.player.job;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class PlayerJobXpServiceImpl implements PlayerJobXpService {

    @Service
    private PlayerJobSession playerJobSession;

    @Override
    public Response givePlayerJobXp(ECPlayer player, int xp) {
        if (player.getCorePlayer().getJobId() == null) {
            return ResponseFactory.fail(I18n.getLabel("job.not-in-any-job"));
        }

        // giveXp's return value is shown as the new total; for example, giving 50 at 150 puts 50
        // and 200 into the label.
        int newAmount = player.getJob().giveXp(xp);
        return ResponseFactory.success(I18n.getLabel("job.xp-given", xp, newAmount));
    }

    @Override
    public Optional<Integer> getPlayersXPForJob(ECPlayer player, int jobId) {
        return playerJobSession.getPlayersJobMembership(player, jobId)
                .map(PlayerJob::getXp);
    }

    @Override
    public Optional<Integer> getPlayersXpForCurrentJob(ECPlayer player) {
        // Having no current job gives empty rather than a lookup for a null id.
        if (player.getCorePlayer().getJobId() == null) {
            return Optional.empty();
        }

        return getPlayersXPForJob(player, player.getCorePlayer().getJobId());
    }

}
