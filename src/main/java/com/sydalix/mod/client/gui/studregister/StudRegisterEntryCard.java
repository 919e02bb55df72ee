/*
 * Read-only card for one stud register entry: the show name in aqua, then group, owner and status
 * lines stacked 10 pixels apart. All four fields are positioned once in the constructor, and the
 * card never handles clicks.
 */
package com.sydalix.mod.client.gui.studregister;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.stud.StudRegisterEntry;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class StudRegisterEntryCard extends ECWidget {
    private final ECField showNameField;
    private final ECField groupField;
    private final ECField ownerField;
    private final ECField statusField;

    public StudRegisterEntryCard(int x, int y, int width, int height, StudRegisterEntry studRegisterEntry) {
        super(x, y, width, height);

        showNameField = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel("&b" + studRegisterEntry.showName()) // aqua
                .complete();
        // Offsets 0, 10, 20 and 30 need a card at least 40 pixels high to stay inside it; the
        // height comes from the caller and is not checked.
        groupField = ECField.Builder.start(dx(0), dy(10), width)
                .withLabel(I18n.getLabel("horse.stud-register-list.item.field.group.label"))
                .withValue(studRegisterEntry.registryName())
                .complete();

        // Shows the ign value of the entry's owner.
        ownerField = ECField.Builder.start(dx(0), dy(20), width)
                .withLabel(I18n.getLabel("horse.stud-register-list.item.field.owner.label"))
                .withValue(studRegisterEntry.owner().ign())
                .complete();

        statusField = ECField.Builder.start(dx(0), dy(30), width)
                .withLabel(I18n.getLabel("horse.stud-register-list.item.field.status.label"))
                .withValue(studRegisterEntry.status().getTranslatedName())
                .complete();

    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int mouseButton) {
        // Always false, so the card never consumes a click.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Unlike ShopItemWidget, child positions are not refreshed here, so if the card is moved
        // after construction its fields stay where they were built.
        showNameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        groupField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        ownerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        statusField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
