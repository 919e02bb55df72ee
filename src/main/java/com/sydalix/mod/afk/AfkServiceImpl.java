/*
 * Turns AFK on and off. setAfk answers at once with a localized confirmation, and clearAfk reports
 * missed notifications only to players who really were AFK.
 */
package com.sydalix.mod.afk;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.notification.ModPlayerNotificationService;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;
import java.util.UUID;

public class AfkServiceImpl implements AfkService {

	@Service
	private ModPlayerNotificationService modPlayerNotificationService;

	private final OnlinePlayerCache onlinePlayerCache  = OnlinePlayerCache.getInstance();

	@Override
	public Response setAfk(ECPlayer player) {
		// The flag is set by a task handed to TaskScheduler with a one-second duration, not
		// inline, so the returned success does not wait for it.
		TaskScheduler.executeAsyncTask(() -> player.getAfk().setAfk(), Duration.ofSeconds(1));
		return ResponseFactory.success(I18n.getLabel("afk.you-are-now-afk"));
	}

	@Override
	public void clearAfk(ECPlayer player) {
		// This is read before clearing because clearAfk discards the timestamp the notification
		// query needs. A second call finds it empty and does nothing visible.
		Optional<Date> afkSince = player.getAfk().getAfkSince();
		player.getAfk().clearAfk();
		if (afkSince.isPresent()) {
			modPlayerNotificationService.notifyPlayerOfNewNotificationsSinceTime(player, afkSince.get());
			player.sendMessage(I18n.getLabel("afk.you-are-no-longer-afk"));
		}
	}

	@Override
	public void clearAfk(UUID playerUuid) {
		// A UUID not in the online cache is ignored.
		Optional<ECPlayer> player = onlinePlayerCache.getPlayer(playerUuid);
		player.ifPresent(this::clearAfk);
	}
}
