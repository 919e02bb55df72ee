/*
 * Hands out the medicine tool, opens a horse's medicine list on the client, and doses a horse from
 * the player's medicine stock. The menu sends the horse's id and the player's medicine list in one
 * packet. Dosing looks up the medicine and horse by key and asks the player for a dose count. It
 * then checks the count against the stored quantity, applies the medicine to the horse, and only
 * then removes the items through the inventory session.
 */
package com.sydalix.mod.medicine;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.medicine.MedicineGiveResponse;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.player.medicine.MedicineInventoryItem;
import com.sydalix.core.player.medicine.MedicineInventoryItemInfo;
import com.sydalix.core.player.medicine.MedicineInventoryItemRepository;
import com.sydalix.core.player.medicine.MedicineInventorySession;
import com.sydalix.mod.client.item.MedicineTool;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.packet.ClientBoundPlayerMedicineListOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;
import com.sydalix.mod.util.ComponentUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MedicineServiceImpl implements MedicineService {

    @Service
    private MedicineInventorySession medicineInventorySession;

    @Service
    private MedicineInventoryItemRepository medicineInventoryItemRepository;

    @Service
    private MedicineRepository medicineRepository;

    @Service
    private HorseRepository horseRepository;

    @Override
    public Response giveMedicineToolToPlayer(OnlinePlayer player) {
        // Each call builds a new tool stack with a colored name, so calling it again gives the
        // player another tool.
        MedicineTool item = ModItems.getMedicineTool();
        ItemStack tool = new ItemStack(item);
        tool.m_41714_(ComponentUtil.buildColoredTextComponent("Medicine Tool"));

        player.serverPlayer().m_150109_().m_36054_(tool);

        return ResponseFactory.success();
    }

    @Override
    public void showPlayersMedicineMenu(OnlinePlayer player, EQHorse horse) {
        List<MedicineInventoryItemInfo> medicine = medicineInventorySession.retrieveListOfMedicinesItemsPlayerHas(player);
        ClientBoundPlayerMedicineListOpenPacket packet = new ClientBoundPlayerMedicineListOpenPacket(horse.getId(), medicine);

        player.sendPacket(packet);
    }

    @Override
    public Response giveMedicineToHorse(OnlinePlayer player, int medicineId, int horseId) {
        Medicine medicine = medicineRepository.findByKey(medicineId);
        EQHorse horse = horseRepository.findByKey(horseId);

        Optional<Number> dosage = NumberInputPrompt.showNumberInputPrompt(player,
                I18n.getLabel("medicine.give.title", medicine.getName()),
                I18n.getLabel("medicine.give.enter-dosage-count", medicine.getSingleDosageSize()));

        if (dosage.isPresent()) {
            // intValue truncates toward zero, so 2.7 becomes 2 and 0.5 becomes 0, which the next
            // check rejects.
            int count = dosage.get().intValue();
            if (count <= 0) {
                return ResponseFactory.fail();
            }
            // A player with no inventory record for this medicine counts as holding 0, so any
            // positive count fails the stock check.
            int held = medicineInventoryItemRepository.findByPlayerAndMedicine(player.getId(), medicineId)
                    .map(MedicineInventoryItem::getQuantity).orElse(0);
            if (count > held) {
                return ResponseFactory.fail(I18n.getLabel("medicine.give.not-enough"));
            }

            // The amount given is the dose count times the single dose size: 3 doses of a medicine
            // with size 5 give 15, while 3 items are removed below.
            MedicineGiveResponse response = horse.getMedicine().giveAmount(medicine, count * medicine.getSingleDosageSize());

            // Runs after giveAmount, whose response is used only for the medicine name in the
            // success message.
            medicineInventorySession.removeItemFromInventory(player, medicine, count);

            return ResponseFactory.success(I18n.getLabel("medicine.give.success", response.medicineName(), horse.getName()));
        }

        // Reached when the prompt yields no number, giving a failure with no message.
        return ResponseFactory.fail();
    }

}
