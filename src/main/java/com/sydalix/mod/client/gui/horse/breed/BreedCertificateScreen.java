/*
 * Shows a horse's breed certificate: the title, the horse name, the display text and a certificate
 * symbol. Below them comes either a not-classified message or a breakdown label followed by one
 * card per breed. Every vertical position is offset by scroll, which the mouse wheel changes
 * within a limit taken from totalHeight, the content bottom measured on the last draw. Breed cards
 * are rebuilt on each draw, and clicks are tested against the last set, so a click before the
 * first draw reaches no card.
 */
package com.sydalix.mod.client.gui.horse.breed;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.information.HorseBreedCertificateInformation;
import com.sydalix.core.horse.information.HorseIndividualBreedViewItem;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BreedCertificateScreen extends Screen {
    /**
     * The constructor is private, so this is the only way to open the screen; it is pushed on
     * ScreenStack, and m_7379_ steps back from it.
     */
    public static void showHorseBreedDataMenu(HorseBreedCertificateInformation info) {
        BreedCertificateScreen prompt = new BreedCertificateScreen(info);
        ScreenStack.getInstance().push(prompt);
    }

    private int scroll = 0;
    private int totalHeight = 0;
    private final HorseBreedCertificateInformation info;
    private final ResourceLocation certificateSymbol = Resources.getTextures().getGui().get("certificate_symbol.png");

    /**
     * m_7856_ sets exactly one of infoLabel and breakdownLabel, depending on whether breeds is
     * empty; the other stays null and is skipped when drawing.
     */
    private TextComponent horseNameComponent = null;
    private TextComponent displayComponent = null;
    private ECMultiLineField breakdownLabel = null;
    private ECMultiLineField infoLabel = null;
    private List<HorseBreedListItemWidget> breedCards = new ArrayList<>(0);

    private BreedCertificateScreen(HorseBreedCertificateInformation info) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.breed-certificate.menu.title")));
        this.info = info;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.horseNameComponent = ComponentUtil.buildColoredTextComponent(this.info.horseName());
        this.displayComponent = ComponentUtil.buildColoredTextComponent(this.info.display());

        if(this.info.breeds().isEmpty()) {
            // The not-classified message is placed once at the screen centre and does not move
            // with scroll.
            this.infoLabel = ECMultiLineField.Builder.start()
                    .withLabel(I18n.getLabel("horse.breed-certificate.menu.not-classified.label"))
                    .withWidth(this.f_96543_ - 40)
                    .withPosition(this.f_96543_ / 2, this.f_96544_ / 2)
                    .centerAlign()
                    .complete();
        } else {
            // No position is set here; each draw places the breakdown at y = 55 plus scroll.
            this.breakdownLabel = ECMultiLineField.Builder.start()
                    .withLabel(I18n.getLabel("horse.breed-certificate.menu.breakdown.label"))
                    .withWidth(this.f_96543_ - 40)
                    .centerAlign()
                    .complete();
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10 + scroll, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        this.m_93215_(poseStack, this.f_96547_, this.horseNameComponent, this.f_96543_ / 2, 25 + scroll, GuiConstants.COLOR_WHITE);
        this.m_93215_(poseStack, this.f_96547_, this.displayComponent,  this.f_96543_ / 2, 40 + scroll, GuiConstants.COLOR_WHITE);

        GuiUtil.drawImage(poseStack, this.certificateSymbol, 20, 10 + scroll, 20, 20);

        if(this.infoLabel != null) {
            this.infoLabel.render(poseStack);
        }

        // Cards start at x = 20 with width f_96543_ - 40, leaving 20 pixels on each side.
        int x = 20;
        int y = 55;

        if(this.breakdownLabel != null) {
            this.breakdownLabel.position(this.f_96543_ / 2, y + scroll).render(poseStack);
            y += this.breakdownLabel.getHeight();
        }

        // A spaced line gap is added even when there is no breakdown label.
        y += GuiUtil.getSpacedLineHeight();

        // Breed cards are rebuilt every frame from the info and kept so clicks hit the positions
        // last drawn.
        this.breedCards = new ArrayList<>(this.info.breeds().size());
        for(HorseIndividualBreedViewItem breed : this.info.breeds()) {
            HorseBreedListItemWidget breedCard = new HorseBreedListItemWidget(x, y + scroll, this.f_96543_ - 40, breed);
            y += breedCard.m_93694_() + 5;
            breedCard.m_6305_(poseStack, mouseX, mouseY, partialTick);
            this.breedCards.add(breedCard);
        }

        // totalHeight is the unscrolled bottom of the last card plus its 5-pixel gap; m_6050_ uses
        // it to cap scrolling.
        this.totalHeight = y;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Each wheel unit moves the content 12 pixels, and scroll stays zero or negative, with
        // zero meaning the top. Example: totalHeight 400 and f_96544_ 240 give limit 400 - 120 +
        // 10 = 290. Three units down from -280 give -316, which is clamped to -290.
        double newVal = this.scroll + scroll * 12;
        if (newVal > 0) {
            newVal = 0;
        } else {
            double limit =  (this.totalHeight - this.f_96544_ / 2D) + 10;
            if (Math.abs(newVal) > limit) {
                // content shorter than the visible area must not scroll below the top
                newVal = -Math.max(limit, 0);
            }
        }

        this.scroll = (int) newVal;

        // Returns false even after scrolling.
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Cards get the click first, and anyMatch stops at the first card that takes it. The
        // superclass sees the click only when no card does.
        return this.breedCards.stream().anyMatch(card -> card.m_6375_(mouseX, mouseY, button)) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
