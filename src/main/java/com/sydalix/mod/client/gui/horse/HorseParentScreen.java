/*
 * Shows a horse's mother and father in two text columns, with a back button. showHorseParentsMenu
 * is the only way to construct the screen, and it pushes the screen onto the ScreenStack. m_7856_
 * turns the HorseParentalViewInformation into TextComponent fields. m_6305_ draws them each frame
 * through addComponent, which advances a shared AtomicInteger row counter. m_7379_ calls back() on
 * the ScreenStack.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseParentalViewInformation;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Screen showing the mother and father of a horse side by side.
 */
@OnlyIn(Dist.CLIENT)
public class HorseParentScreen extends Screen {

    /**
     * The horse is used only for its name in the title; the parental information is what the
     * screen keeps.
     */
    public static void showHorseParentsMenu(HorseSimple horse,
            HorseParentalViewInformation parentalInformation) {
        HorseParentScreen prompt = new HorseParentScreen(horse, parentalInformation);

        ScreenStack.getInstance().push(prompt);
    }

    /**
     * m_7856_ dereferences mother(), father() and each owner(), so none of them may be null.
     */
    private final HorseParentalViewInformation parentalInformation;

    /**
     * Text built in m_7856_. The show name components stay null when a parent has no show name,
     * and m_6305_ skips them.
     */
    private TextComponent mother = null;
    private TextComponent motherName = null;
    private TextComponent motherShowName = null;
    private TextComponent motherOwner = null;
    private TextComponent motherAlive = null;
    private TextComponent father = null;
    private TextComponent fatherName = null;
    private TextComponent fatherShowName = null;
    private TextComponent fatherOwner = null;
    private TextComponent fatherAlive = null;

    /**
     * Private, so screens are created only through showHorseParentsMenu.
     */
    private HorseParentScreen(HorseSimple horse,
            HorseParentalViewInformation parentalInformation) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu.parents.title",
                horse.name()
        )));

        this.parentalInformation = parentalInformation;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // region Mother
        this.mother = ComponentUtil.buildColoredTextComponent(I18n.getLabel(
                "horse-information-menu.parents.mother"));

        this.motherName = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu"
                + ".parents.field.name", parentalInformation.mother().name()));

        if (parentalInformation.mother().showName() != null) {
            this.motherShowName = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.show-name", parentalInformation.mother().showName()));
        }

        this.motherOwner = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                "-menu.parents" + ".field.owner", parentalInformation.mother().owner().ign()));

        // Boolean.TRUE.equals treats a null alive the same as false, so an unknown status shows
        // the common.no label instead of throwing.
        if (Boolean.TRUE.equals(parentalInformation.mother().alive())) {
            this.motherAlive = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.alive", I18n.getLabel("common.yes")));
        } else {
            this.motherAlive = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.alive", I18n.getLabel("common.no")));
        }
        // endregion

        // region Father
        this.father = ComponentUtil.buildColoredTextComponent(I18n.getLabel(
                "horse-information-menu.parents.father"));

        this.fatherName = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu" +
                ".parents.field.name", parentalInformation.father().name()));

        if (parentalInformation.father().showName() != null) {
            this.fatherShowName = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.show-name", parentalInformation.father().showName()));
        }

        this.fatherOwner = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu" +
                ".parents" + ".field.owner", parentalInformation.father().owner().ign()));

        // Same rule as for the mother: only an alive value of exactly TRUE gives common.yes.
        if (Boolean.TRUE.equals(parentalInformation.father().alive())) {
            this.fatherAlive = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.alive", I18n.getLabel("common.yes")));
        } else {
            this.fatherAlive = ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information" +
                    "-menu" + ".parents.field.alive", I18n.getLabel("common.no")));
        }
        // endregion

        this.m_142416_(new BackButton(20, this.f_96544_ - 30));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title is drawn at f_96543_ / 2, y 20, through m_93215_, the same call addComponent
        // uses for each row.
        m_93215_(poseStack,
                this.f_96547_,
                this.f_96539_,
                this.f_96543_ / 2,
                20,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        // An AtomicInteger lets addComponent advance the caller's y, since a plain int would be
        // copied into the call. Each call adds 15 before drawing, so the first row lands at 35.
        final var currentY = new AtomicInteger(20);
        // render mother columns
        int motherX = (this.f_96543_ / 2) - 50;
        addComponent(this.mother, poseStack, motherX, currentY);
        addComponent(this.motherName, poseStack, motherX, currentY);

        if (motherShowName != null) {
            addComponent(motherShowName, poseStack, motherX, currentY);
        }

        addComponent(this.motherOwner, poseStack, motherX, currentY);
        addComponent(this.motherAlive, poseStack, motherX, currentY);

        // Render father components
        currentY.set(20);
        // Resetting to 20 starts the father column at the mother's height, with the columns 50
        // either side of f_96543_ / 2. If only the mother has a show name, her owner and alive
        // rows fall at 80 and 95, while the father's fall at 65 and 80.
        int fatherX = (this.f_96543_ / 2) + 50;
        addComponent(this.father, poseStack, fatherX, currentY);
        addComponent(this.fatherName, poseStack, fatherX, currentY);

        if (fatherShowName != null) {
            addComponent(fatherShowName, poseStack, fatherX, currentY);
        }

        addComponent(this.fatherOwner, poseStack, fatherX, currentY);
        addComponent(this.fatherAlive, poseStack, fatherX, currentY);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * Draws one row in white at x and at the already incremented y. Because the increment happens
     * inside this call, rows follow one another 15 apart.
     */
    private void addComponent(TextComponent component,
            PoseStack poseStack,
            int x,
            AtomicInteger y) {
        m_93215_(poseStack,
                this.f_96547_,
                component,
                x,
                y.addAndGet(15),
                GuiConstants.COLOR_WHITE
        );
    }

    @Override
    public void m_7379_() {
        // After the base handling, back() is called on the stack this screen was pushed onto in
        // showHorseParentsMenu.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
