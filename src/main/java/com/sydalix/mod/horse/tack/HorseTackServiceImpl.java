/*
 * Manages a horse's tack: it sends a player the horse's tack slots for a menu, fits an inventory
 * item onto the horse, and clears a slot. Both fitting paths end in the private setTackOnHorse,
 * which checks the item's tags against the horse's tag values and then calls persistSelection.
 * persistSelection stores the item UUID on the horse record, copies the matching model onto the
 * live EntityHorse, and saves. The methods that take a horse id from a player first require BASIC
 * permission. Each path that changes tack fails with a horse-gone response when no entity is found
 * for the horse.
 */
package com.sydalix.mod.horse.tack;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.tack.TackType;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.tack.HorseTackService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.player.tack.TackInventoryItem;
import com.sydalix.core.player.tack.TackInventorySession;
import com.sydalix.core.tack.Tack;
import com.sydalix.core.tack.TackTransformer;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.wraps.HorseWraps;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.packet.ClientBoundHorseTackMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public class HorseTackServiceImpl implements HorseTackService
{

	@Service
	private TackTransformer tackTransformer;
	@Service
	private HorseRepository horseRepository;
	@Service
	private StandardHorseEntitySession standardHorseEntitySession;
	@Service
	private TackInventorySession tackInventorySession;

	@Override
	public void showHorseTackMenu(ECPlayer player, EQHorse horse)
	{
		// An entry is built for each of the ten listed types whether or not the horse wears that
		// type, so the packet carries every slot.
		var types = getTackInfoForHorse(horse);

		var packet = new ClientBoundHorseTackMenuOpenPacket(horse.getId(), types);
		player.sendPacket(packet);
	}

	private TackTypesInfo getTackInfoForHorse(EQHorse horse)
	{
		var bonnet = buildTypeInfoForHorse(TackType.BONNET, horse);
		var boots = buildTypeInfoForHorse(TackType.BOOTS, horse);
		var bridle = buildTypeInfoForHorse(TackType.BRIDLE, horse);
		var cinch = buildTypeInfoForHorse(TackType.CINCH, horse);
		var girth = buildTypeInfoForHorse(TackType.GIRTH, horse);
		var pad = buildTypeInfoForHorse(TackType.PAD, horse);
		var halter = buildTypeInfoForHorse(TackType.HALTER, horse);
		var rein = buildTypeInfoForHorse(TackType.REIN, horse);
		var saddle = buildTypeInfoForHorse(TackType.SADDLE, horse);
		var wraps = buildTypeInfoForHorse(TackType.WRAPS, horse);

		// Argument position decides which slot each value fills; here halter comes before pad,
		// which is not the order the locals are built in above.
		return new TackTypesInfo(bonnet, boots, bridle, cinch, girth, halter, pad, rein, saddle, wraps);
	}

	private HorseTackTypeInfo buildTypeInfoForHorse(TackType type, EQHorse horse)
	{
		var typeInfo = tackTransformer.buildTypeInfo(type);
		var tack = horse.getTacks().getTackForType(type);

		// When the horse has no tack of this type, tackInfo, the item UUID and the wear percentage
		// are all null, while typeInfo is still filled in.
		var tackInfo = tack.map(t -> tackTransformer.buildInfo(t.tack())).orElse(null);

		var wearPercentage = tack.map(HorseTackInfo::getConditionPercentage).orElse(null);

		return new HorseTackTypeInfo(
			typeInfo, tackInfo,
			tack.map(HorseTackInfo::inventoryItem).map(TackInventoryItem::getUuid).orElse(null),
			wearPercentage);

	}

	@Override
	public Response setTackOnHorse(ECPlayer player, int horseId, UUID id)
	{
		// The permission check runs before anything else, so a player below BASIC level gets a
		// no-permission failure and nothing changes.
		var horse = horseRepository.findByKey(horseId);
		if (!HorsePermissionChecker.hasPermissionLevel(player, horse, HorsePermissionLevel.BASIC))
		{
			return ResponseFactory.fail(
				I18n.getLabel("horse.tack-menu.title"),
				I18n.getLabel("horse.no-permission"));
		}
		var onlinePlayer = player.require(OnlinePlayer.class);

		// This entity search is given the player's server level; if no entity is found there, the
		// call fails as horse-gone.
		var entity = standardHorseEntitySession
			.findEntityForHorse(horse, onlinePlayer.getServerLevel());
		if (entity.isPresent())
		{
			setTackOnHorse(horse, entity.get(), id);

			// Fit quality is rolled only when the inventory item can still be found, after the
			// apply attempt, and whether or not the tag check accepted the tack.
			var item = tackInventorySession.findInventoryItem(id);
			if (item.isPresent())
			{
				var tack = tackInventorySession.getInventoryItem(id);
				item.get().setFitQuality(getUntrainedPercentage(tack.tack()));
				item.get().save();
			}

			return ResponseFactory.success();
		}

		return ResponseFactory.fail(
			I18n.getLabel("horse.tack-menu.title"),
			I18n.getLabel("horse.tack.horse-gone"));
	}

	/**
	 * Draws the fit quality at random from the tack's untrained bounds; for example, a minimum of
	 * 40 and a maximum of 70 give a value in that range.
	 */
	private int getUntrainedPercentage(Tack tack)
	{
		var min = tack.getMinimumUntrainedFitQuality();
		var max = tack.getMaximumUntrainedFitQuality();

		return NumberUtils.randomIntInRange(min, max);
	}

	@Override
	public Response setTackOnHorse(EQHorse horse, TackType tackType, int id)
	{
		var entity = standardHorseEntitySession.findEntityForHorse(horse);
		if (entity.isPresent())
		{
			// The item is created in the horse owner's inventory, given full fit quality and saved
			// before the apply step, which looks it up again by its UUID.
			var inventoryItem = tackInventorySession
				.addItemToInventory(horse.getOwner(), tackType, id);

			inventoryItem.setFitQuality(100.0);
			inventoryItem.save();

			setTackOnHorse(horse, entity.get(), inventoryItem.getUuid());
			return ResponseFactory.success();
		}

		return ResponseFactory.fail(
			I18n.getLabel("horse.tack-menu.title"),
			I18n.getLabel("horse.tack.horse-gone"));
	}

	private void setTackOnHorse(EQHorse horse, EntityHorse entity, UUID id)
	{
		var info = tackInventorySession.getInventoryItem(id);

		// The horse rejects the tack when any tag value is at or below the tag's reject threshold
		for (var itemTag : info.tack().getTags())
		{
			// A tag with no threshold can never cause a rejection. For example, a threshold of 20
			// and a horse value of 20 reject the tack, and the method returns with no error,
			// saving nothing and leaving the entity unchanged.
			if (itemTag.getRejectThreshold() == null) continue;

			var valueForTag = horse.getTags().getValueForTag(itemTag.getTagId());
			if (valueForTag <= itemTag.getRejectThreshold()) return;
		}

		persistSelection(horse, entity, info.tack(), id);
	}

	private void persistSelection(EQHorse horse, EntityHorse entity, Tack tack, UUID id)
	{
		// The item id is set first, and the model is then read back through the horse's tacks; if
		// that lookup finds nothing, the entity's model is set to null.
		var horsesTack = horse.getTacks();
		if (tack instanceof HorseBonnet)
		{
			horse.setBonnetItemId(id);
			entity.setBonnetModel(horsesTack.getBonnet().map(HorseTackInfo::tack).map(HorseBonnet::getModel).orElse(null));
		}
		else if (tack instanceof HorseBoots)
		{
			horse.setBootsItemId(id);
			entity.setBootsModel(horsesTack.getBoots().map(HorseTackInfo::tack).map(HorseBoots::getModel).orElse(null));
		}
		else if (tack instanceof HorseBridle)
		{
			horse.setBridleItemId(id);
			entity.setBridleModel(horsesTack.getBridle().map(HorseTackInfo::tack).map(HorseBridle::getModel).orElse(null));
		}
		else if (tack instanceof HorseCinch)
		{
			horse.setCinchItemId(id);
			entity.setCinchModel(horsesTack.getCinch().map(HorseTackInfo::tack).map(HorseCinch::getModel).orElse(null));
		}
		else if (tack instanceof HorseGirth)
		{
			horse.setGirthItemId(id);
			entity.setGirthModel(horsesTack.getGirth().map(HorseTackInfo::tack).map(HorseGirth::getModel).orElse(null));
		}
		else if (tack instanceof HorseHalter)
		{
			horse.setHalterItemId(id);
			entity.setHalterModel(horsesTack.getHalter().map(HorseTackInfo::tack).map(HorseHalter::getModel).orElse(null));
		}
		else if (tack instanceof HorsePad)
		{
			horse.setPadItemId(id);
			entity.setPadModel(horsesTack.getPad().map(HorseTackInfo::tack).map(HorsePad::getModel).orElse(null));
		}
		else if (tack instanceof HorseRein)
		{
			horse.setReinItemId(id);
			entity.setReinModel(horsesTack.getRein().map(HorseTackInfo::tack).map(HorseRein::getModel).orElse(null));
		}
		else if (tack instanceof HorseSaddle)
		{
			horse.setSaddleItemId(id);
			entity.setSaddleModel(horsesTack.getSaddle().map(HorseTackInfo::tack).map(HorseSaddle::getModel).orElse(null));
		}
		else if (tack instanceof HorseWraps)
		{
			horse.setWrapsItemId(id);
			entity.setWrapsModel(horsesTack.getWraps().map(HorseTackInfo::tack).map(HorseWraps::getModel).orElse(null));
		}
		else
		{
			// An unrecognised Tack subclass throws before horse.save, so the horse record is not
			// saved.
			throw new IllegalArgumentException(String.format(
				"Invalid tack type: %s", tack.getClass().getName()));
		}

		horse.save();
	}

	@Override
	public Response removeTackFromHorse(ECPlayer player, int horseId, TackType type)
	{
		var horse = horseRepository.findByKey(horseId);
		if (!HorsePermissionChecker.hasPermissionLevel(player, horse, HorsePermissionLevel.BASIC))
		{
			return ResponseFactory.fail(
				I18n.getLabel("horse.tack-menu.title"),
				I18n.getLabel("horse.no-permission"));
		}
		// This lookup takes no server level, unlike the fitting path that a player starts.
		var foundEntity = standardHorseEntitySession.findEntityForHorse(horse);
		if (!foundEntity.isPresent())
		{
			return ResponseFactory.fail(
				I18n.getLabel("horse.tack-menu.title"),
				I18n.getLabel("horse.tack.horse-gone"));
		}
		var entity = foundEntity.get();

		// Each case clears both the stored item id and the rendered model; a type with no case
		// here changes neither, but the horse is still saved.
		switch (type)
		{
			case BONNET:
				horse.setBonnetItemId(null);
				entity.setBonnetModel(null);
				break;
			case BOOTS:
				horse.setBootsItemId(null);
				entity.setBootsModel(null);
				break;
			case BRIDLE:
				horse.setBridleItemId(null);
				entity.setBridleModel(null);
				break;
			case CINCH:
				horse.setCinchItemId(null);
				entity.setCinchModel(null);
				break;
			case GIRTH:
				horse.setGirthItemId(null);
				entity.setGirthModel(null);
				break;
			case HALTER:
				horse.setHalterItemId(null);
				entity.setHalterModel(null);
				break;
			case PAD:
				horse.setPadItemId(null);
				entity.setPadModel(null);
				break;
			case REIN:
				horse.setReinItemId(null);
				entity.setReinModel(null);
				break;
			case SADDLE:
				horse.setSaddleItemId(null);
				entity.setSaddleModel(null);
				break;
			case WRAPS:
				horse.setWrapsItemId(null);
				entity.setWrapsModel(null);
				break;
		}

		horse.save();
		return ResponseFactory.success();
	}
}
