/*
 * Draws one dead-horse entry as four labelled read-only fields stacked 15 px apart: name, show
 * name, days since death, and whether the death is registered. A click hands the whole item to the
 * callback the creating screen supplied. The fields are built once in the constructor from the
 * item's values, and rendering only draws those four fields.
 */
package com.sydalix.mod.client.gui.horse.dead;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.dead.DeadHorseListItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class DeadHorseWidget extends ECWidget {
    private final DeadHorseListItem item;
    private final Consumer<DeadHorseListItem> onClick;
    private final ECField nameField;
    private final ECWidget showNameField;
    private final ECWidget daysSinceDeathField;
    private final ECWidget deathCertificateIssuedField;

    /**
     * All field text is read from the item here, once, so rendering later never goes back to the
     * item for it.
     */
    protected DeadHorseWidget(int x, int y, int width, int height, DeadHorseListItem item, Consumer<DeadHorseListItem> onClick) {
        super(x, y, width, height);
        this.item = item;
        this.onClick = onClick;
        this.nameField = ECField.Builder.start(dx(0), dy(0), width)
            .withLabel(I18n.getLabel("horse.dead-horse-select.menu.item.field.name.label"))
            .withValue(item.name())
            .complete();
        this.showNameField = ECField.Builder.start(dx(0), dy(15), width)
            .withLabel(I18n.getLabel("horse.dead-horse-select.menu.item.field.show-name.label"))
            .withValue(item.showName())
            .complete();
        this.daysSinceDeathField = ECField.Builder.start(dx(0), dy(30), width)
            .withLabel(I18n.getLabel("horse.dead-horse-select.menu.item.field.days-since-death.label"))
            .withValue(item.daysSinceDeath())
            .complete();
        // The fourth row's offset of 45 puts its top 15 px above the 60 px height the select
        // screen gives each widget.
        this.deathCertificateIssuedField = ECField.Builder.start(dx(0), dy(45), width)
            .withLabel(I18n.getLabel("horse.dead-horse-select.menu.item.field.death-registered.label"))
            .withValue(item.deathRegistered() ? I18n.getLabel("common.yes") : I18n.getLabel("common.no"))
            .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Only the four fields are drawn; the widget adds no border or background of its own.
        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.showNameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.daysSinceDeathField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.deathCertificateIssuedField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // With no callback the click returns false, so it is reported as not handled; otherwise
        // the full item, not just its id, goes to the callback.
        if (onClick != null) {
            onClick.accept(item);
            return true;
        }
        return false;
    }
}
