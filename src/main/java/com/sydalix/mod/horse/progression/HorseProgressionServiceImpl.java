/*
 * Builds one horse's progression menu and pushes it to the player. Each milestone from the
 * milestone session is paired with an unlocked flag computed from the horse's current XP. The
 * horse is converted to its simple form, and both travel to the client in a single packet before a
 * success response is returned.
 */
package com.sydalix.mod.horse.progression;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.progression.HorseProgressionMilestone;
import com.sydalix.core.horse.progression.HorseProgressionMilestoneSession;
import com.sydalix.mod.packet.ClientBoundHorseProgressionMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class HorseProgressionServiceImpl implements HorseProgressionService {
	@Service
	private HorseProgressionMilestoneSession horseProgressionMilestoneSession;
	@Service
	private HorseRepository horseRepository;
	@Service
	private HorseTransformer horseTransformer;

	@Override
	public Response showHorseProgressionMenu(OnlinePlayer player, int horseId) {
		List<HorseProgressionMilestone> milestones = horseProgressionMilestoneSession.getMilestones();
		EQHorse horse = horseRepository.findByKey(horseId);
		// A milestone counts as unlocked once the horse's XP reaches its requirement: with 500 XP,
		// a 500 XP milestone is unlocked and a 501 XP one is not.
		List<HorseProgressionMilestoneInfo> milestoneInfoList = milestones.stream()
				.map(m -> new HorseProgressionMilestoneInfo(m.getName(), m.getGroup(), m.getXpRequired(),
						horse.getXpValue() >= m.getXpRequired()))
				.toList();
		HorseSimple simple = horseTransformer.toSimple(horse);
		ClientBoundHorseProgressionMenuOpenPacket packet = new ClientBoundHorseProgressionMenuOpenPacket(simple, milestoneInfoList);
		player.sendPacket(packet);
		return ResponseFactory.success();
	}

}
