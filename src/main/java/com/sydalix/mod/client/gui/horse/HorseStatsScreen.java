/*
 * Shows a read-only stats screen for one horse, opened through showHorseDataMenu, which pushes it
 * onto ScreenStack. On m_7856_, createFields lays out progress bars for four gait speeds, jump,
 * stamina and nine mental stats in two columns. It threads one shared AtomicInteger cursor pair
 * through each helper and moveLocation, which moves to the top of the right column once y reaches
 * 160. Speed bars whose stat is increased or impaired also queue an icon in symbols, which m_6305_
 * draws after the background and before the widgets.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.gait.Gait;
import com.sydalix.core.horse.information.HorseStatsInformation;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseStatsScreen extends Screen {
    /**
     * Source of every bar value, fixed at construction.
     */
    private final HorseStatsInformation stats;

    /**
     * Shows the horse statistics menu for the given horse.
     * @param horse The horse to show the stats for.
     * @param stats The stats for the horse.
     */
    public static void showHorseDataMenu(HorseSimple horse, HorseStatsInformation stats) {
        // The constructor is private, so this is the only way to open the screen; pushing onto
        // ScreenStack pairs with the ScreenStack back call in m_7379_.
        HorseStatsScreen prompt = new HorseStatsScreen(horse, stats);

        ScreenStack.getInstance().push(prompt);
    }

    /**
     * Icon positions collected during layout and replayed on every frame by m_6305_; only
     * renderSpeedLabel adds to it.
     */
    private final List<SymbolInformation> symbols = new ArrayList<>(0);

    private HorseStatsScreen(HorseSimple horse, HorseStatsInformation stats) {
        // The title is a localized label with the horse's name passed as its argument.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-stats-menu.title", horse.name())));
        this.stats = stats;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        createFields();

        // The back button sits at (10,10), above the first row at y=35.
        m_142416_(new BackButton(10, 10));
    }

    private void createFields() {
        // AtomicInteger serves as a mutable cursor passed by reference, so each helper can advance
        // the shared position; rows start at x=10, y=35.
        var currentX = new AtomicInteger(10);
        var currentY = new AtomicInteger(35);

        // Speeds
        renderSpeedLabel(Gait.WALK_WORKING, stats.walkSpeed(), currentX, currentY);
        renderSpeedLabel(Gait.TROT_WORKING, stats.trotSpeed(), currentX, currentY);
        renderSpeedLabel(Gait.CANTER_WORKING, stats.canterSpeed(), currentX, currentY);
        renderSpeedLabel(Gait.GALLOP_FULL, stats.gallopSpeed(), currentX, currentY);

        // Jump stats
        renderStatBar(I18n.getLabel("horse-stats-menu.field.jump.label"), stats.jumpPower().value(), currentX, currentY);

        // Stamina
        var maximumStaminaProgress = ECProgressBar.Builder.start(currentX.get(), currentY.get(), (this.f_96543_ / 2) - 20)
            .withLabel(I18n.getLabel("horse-stats-menu.field.stamina.label"))
            .withValue((int)((double) stats.currentMaximumStamina() / stats.baseMaximumStamina() * 100.0 / 2.0))
            .complete();
        // Stamina is built inline rather than through renderStatBar because its value is a ratio:
        // current over base maximum, times 100, halved, e.g. 80/100 gives 40 and a stamina at its
        // base gives 50.
        m_142416_(maximumStaminaProgress);

        // The inline bar must advance the cursor itself, or the intelligence bar would be placed
        // on the same row.
        moveLocation(currentX, currentY);

        // Mental stats
        renderStatBar(I18n.getLabel("horse-stats-menu.field.intelligence.label"), stats.intelligence(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.memory.label"), stats.memory(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.aggression.label"), stats.aggression(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.appetite.label"), stats.appetite(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.obedience.label"), stats.obedience(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.restlessness.label"), stats.restlessness(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.spookiness.label"), stats.spookiness(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.frustration.label"), stats.frustration(), currentX, currentY);
        renderStatBar(I18n.getLabel("horse-stats-menu.field.stress.label"), stats.stress(), currentX, currentY);

        moveLocation(currentX, currentY);
    }

    /**
     * Icon texture plus the top-left screen position where m_6305_ draws it.
     */
    private record SymbolInformation(ResourceLocation resourceLocation, int x, int y) {}

    /**
     * The label comes from getSpeedKeys and the value is value/baseValue*100/2, e.g. 12 against a
     * base of 10 gives 60; the stat's increased or impaired flag decides whether an icon is
     * queued.
     */
    private void renderSpeedLabel(Gait gait, HorseStat speedStat, AtomicInteger currentX, AtomicInteger currentY) {
        // Half the width minus 20 makes the left column span 10 to half-10 and the right column
        // half+10 to width-10, leaving 20 between them.
        int totalWidth = (this.f_96543_ / 2) - 20;
        var keys = this.getSpeedKeys(gait);
        var speedProgressBar = ECProgressBar.Builder.start(currentX.get(), currentY.get(), totalWidth)
            .withLabel(I18n.getLabel(keys.label()))
            .withValue((int)((double) speedStat.value() / speedStat.baseValue() * 100.0 / 2.0))
            .complete();
        m_142416_(speedProgressBar);

        Optional<ResourceLocation> symbol = this.getSymbol(speedStat);

        if (symbol.isPresent()) {
            // The icon starts 5 past the bar's right end, as reported by the bar's m_5711_.
            int x = currentX.get() + speedProgressBar.m_5711_() + 5;
            int y = currentY.get() - 1; // Render slightly higher up to take it above the lip of the progress bar
            var symbolInfo = new SymbolInformation(symbol.get(), x, y);
            // Symbols are drawn in m_6305_, after the background
            symbols.add(symbolInfo);
        }

        moveLocation(currentX, currentY);
    }

    /**
     * Mental and jump stats are shown as their raw value cast to int, which truncates, e.g. 42.9
     * becomes 42.
     */
    private void renderStatBar(String label, double value, AtomicInteger currentX, AtomicInteger currentY) {
        int totalWidth = (this.f_96543_ / 2) - 20;
        var progressBar = ECProgressBar.Builder.start(currentX.get(), currentY.get(), totalWidth)
            .withLabel(label)
            .withValue((int)value)
            .complete();
        m_142416_(progressBar);

        moveLocation(currentX, currentY);
    }

    /**
     * Increased is tested first, so a stat reporting both flags shows the increase icon;
     * ofNullable turns a null texture lookup into no icon.
     */
    private Optional<ResourceLocation> getSymbol(HorseStat speedValue) {
        if (speedValue.isIncreased()) {
            return Optional.ofNullable(Resources.getTextures().getGui().get("increase.png"));
        } else if (speedValue.isImpaired()) {
            return Optional.ofNullable(Resources.getTextures().getGui().get("decrease.png"));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Localization keys for one gait's row.
     */
    private record KeyPair(String label, String value){}

    /**
     * Only the four gaits used in createFields are mapped; any other gait throws
     * IllegalArgumentException.
     */
    private KeyPair getSpeedKeys(Gait gait) {
        return switch (gait) {
            case WALK_WORKING ->  new KeyPair("horse-stats-menu.field.walk-speed.label",   "horse-stats-menu.field.walk-speed.value");
            case TROT_WORKING ->  new KeyPair("horse-stats-menu.field.trot-speed.label",   "horse-stats-menu.field.trot-speed.value");
            case CANTER_WORKING ->  new KeyPair("horse-stats-menu.field.canter-speed.label", "horse-stats-menu.field.canter-speed.value");
            case GALLOP_FULL ->  new KeyPair("horse-stats-menu.field.gallop-speed.label", "horse-stats-menu.field.gallop-speed.value");
            default -> throw new IllegalArgumentException("Invalid key pair");
        };
    }

    /**
     * The cursor advances after a bar is placed, so with a line height of 12 rows go 35, 47, …
     * 155, and the next step to 167 jumps to x = half+10, y = 35.
     */
    private void moveLocation(AtomicInteger currentX, AtomicInteger currentY) {
        // Move to the next row
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        // If we have gone too far down the left column, move over to the right
        if (currentY.get() >= 160) {
            currentX.set((this.f_96543_ / 2) + 10);
            currentY.set(35);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Render the background
        this.m_7333_(poseStack);

        // The title is centred at half of f_96543_, on y=10.
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Render any symbols after the background but before the widgets
        for (SymbolInformation symbol : this.symbols) {
            // Each icon is drawn as a square with the standard line height as its side.
            GuiUtil.drawImage(poseStack, symbol.resourceLocation(), symbol.x(), symbol.y(), GuiUtil.getStandardLineHeight(), GuiUtil.getStandardLineHeight());
        }

        // Called last, so the widgets paint over the background and the icons.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();

        // Runs after super so the previous screen on the stack is restored.
        ScreenStack.getInstance().back();
    }
}
