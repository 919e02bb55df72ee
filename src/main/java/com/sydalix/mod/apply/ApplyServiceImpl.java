/*
 * Resolves an identifier to a URL through ApplySession. If one exists, the player is sent a packet
 * to open it and the URL is returned as the success message. Otherwise a localized not-found
 * failure comes back.
 */
package com.sydalix.mod.apply;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.apply.ApplySession;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class ApplyServiceImpl implements ApplyService {

	@Service
	private ApplySession applySession;

	@Override
	public Response openApplyUrl(OnlinePlayer player, String identifier) {
		Optional<String> url = applySession.getUrlForIdentifier(identifier);
		if (url.isPresent()) {
			ClientBoundOpenUrlPacket packet = new ClientBoundOpenUrlPacket(url.get());
			player.sendPacket(packet);
			return ResponseFactory.success(url.get());
		} else {
			// No packet is sent when the lookup comes back empty.
			return ResponseFactory.fail(I18n.getLabel("apply.url.not-found"));
		}
	}

}
