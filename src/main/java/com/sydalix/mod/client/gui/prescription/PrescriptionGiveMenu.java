/*
 * Collects a prescription for one horse and illness and sends it to the server. showScreen builds
 * the menu from the horse, illness and candidate medicines the caller supplies. m_7856_ lays out
 * two read-only fields, a description text field, a medicine list and a send button. Only the send
 * handler passes data out of the screen: it reads the text field and the list's selection and
 * sends them in one ServerBoundPrescriptionSendPacket, together with the stored horse and illness
 * ids.
 */
package com.sydalix.mod.client.gui.prescription;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.client.gui.components.ScrollableList;
import com.sydalix.mod.client.gui.components.ScrollableListItem;
import com.sydalix.mod.horse.prescription.PrescriptionMedicineItem;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPrescriptionSendPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class PrescriptionGiveMenu extends Screen {

    private final int horseId;
    private final String horseName;
    private final int illnessId;
    private final String illnessName;
    /**
     * Each entry is turned into one list item built from its medicineId and medicineName.
     */
    private final List<PrescriptionMedicineItem> medicineItems;

    /**
     * Opens the menu through Minecraft.m_91087_() and not through the ScreenStack that
     * PrescriptionListMenu uses, so nothing is pushed here for a later back step.
     */
    public static void showScreen(int horseId, String horseName, int illnessId, String illnessName, List<PrescriptionMedicineItem> medicineItems) {
        PrescriptionGiveMenu menu = new PrescriptionGiveMenu(horseId, horseName, illnessId, illnessName, medicineItems);
        Minecraft.m_91087_().m_91152_(menu);
    }

    protected PrescriptionGiveMenu(int horseId, String horseName, int illnessId, String illnessName, List<PrescriptionMedicineItem> medicineItems) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("prescription.give.menu.title")));
        this.horseId = horseId;
        this.horseName = horseName;
        this.illnessId = illnessId;
        this.illnessName = illnessName;
        this.medicineItems = medicineItems;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Rows sit at fixed y values 20, 35, 50 and 75, each f_96543_ minus 20 wide with a margin
        // of 10 on both sides; a value of 320 gives rows 300 wide.
        ECField horseField = ECField.Builder.start(10, 20, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("prescription.give.menu.field.horse.label"))
                .withValue(this.horseName)
                .complete();

        ECField illnessField = ECField.Builder.start(10, 35, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("prescription.give.menu.field.illness.label"))
                .withValue(this.illnessName)
                .complete();

        ECTextField descriptionField = ECTextField.Builder.start(10, 50, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("prescription.give.menu.field.enter-details.label"))
                .complete();

        // The stream keeps the order of medicineItems, so list entries appear in the order the
        // caller supplied.
        List<ScrollableListItem> medicines = this.medicineItems.stream()
                .map(m -> new ScrollableListItem(m.medicineId(), m.medicineName()))
                .toList();

        ScrollableList medicinesList = new ScrollableList(10, 75, this.f_96543_ - 20, 20, medicines, medicines.size());

        // The button is anchored 40 above f_96544_, so its position does not depend on how long
        // the list is.
        ECButton button = ECButton.Builder.start(10, this.f_96544_ - 40, 150, 20)
                .withLabel(I18n.getLabel("prescription.give.menu.button.send.label"))
                .withOnClick(() -> {
                    // m_7379_ runs before the values are read; the text field and list are
                    // captured locals, so their contents can still be read after it.
                    m_7379_();
                    String description = descriptionField.getValue();
                    List<Integer> selectedMedicines = medicinesList.getSelected();
                    // The description is sent as typed and the selection may be empty; nothing
                    // here checks either one.
                    ServerBoundPrescriptionSendPacket packet = new ServerBoundPrescriptionSendPacket(this.horseId, this.illnessId, description, selectedMedicines);
                    Network.sendToServer(packet);
                })
                .complete();

        this.m_142416_(horseField);
        this.m_142416_(illnessField);
        this.m_142416_(descriptionField);
        this.m_142416_(medicinesList);
        this.m_142416_(button);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
