/*
 * Shows one page of the players who have access to a horse, with an add button and a remove button
 * on each player row. Each action only sends a packet carrying the horse id to the server.
 * Changing page sends the new page number the same way. showScreen pushes the screen on
 * ScreenStack, and m_7379_ steps back off it after the superclass handling.
 */
package com.sydalix.mod.client.gui.horse.access;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.access.HorsePlayerAccessPage;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseAccessAddPlayerPacket;
import com.sydalix.mod.packet.ServerBoundHorseAccessRemovePlayerPacket;
import com.sydalix.mod.packet.ServerBoundHorsePlayerAccessListShowPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorsePlayerAccessScreen extends PageScreen<HorsePlayerAccessPage, PlayerSimple, Object, Object> {
    private final HorseSimple horse;

    /**
     * The constructor is private, so this is the only way to open the screen; it goes on
     * ScreenStack, which m_7379_ later steps back from.
     */
    public static void showScreen(HorseSimple horse, HorsePlayerAccessPage page) {
        HorsePlayerAccessScreen screen = new HorsePlayerAccessScreen(horse, page);
        ScreenStack.getInstance().push(screen);
    }

    private HorsePlayerAccessScreen(HorseSimple horse, HorsePlayerAccessPage page) {
        // The horse name is passed as an argument to the localized title.
        super(I18n.getLabel("horse.player-access.menu.title", horse.name()), page);
        this.horse = horse;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        createButtons();
        createList();
    }

    private void createButtons() {
        m_142416_(new BackButton(10, 10));

        // It starts at f_96543_ - 10 and is right-aligned, so it sits at the right edge opposite
        // the back button at (10, 10). Its click sends only the horse id and names no player.
        ECButton addPlayer = ECButton.Builder.start(f_96543_ - 10, 10, 50, 20)
                .withLabel(I18n.getLabel("horse.player-access.menu.button.add-player.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseAccessAddPlayerPacket(horse.id())))
                .rightAligned()
                .complete();
        m_142416_(addPlayer);
    }

    private void createList() {
        // Rows start at y = 35, below the title at y = 10. Each row moves y down by its own height
        // plus a 5-pixel gap, so rows of height h land at 35, 40 + h, 45 + 2h. An empty page adds
        // no rows.
        int y = 35;

        for (PlayerSimple entry : page.getItems()) {
            HorsePlayerAccessWidget widget = new HorsePlayerAccessWidget(10, y, f_96543_ - 20, entry, this::onRemove);
            m_142416_(widget);
            y += widget.m_93694_() + 5;
        }
    }

    /**
     * Each row gets this as its remove callback; it sends the horse id together with that row's
     * player id.
     */
    private void onRemove(PlayerSimple entry) {
        ServerBoundHorseAccessRemovePlayerPacket packet = new ServerBoundHorseAccessRemovePlayerPacket(horse.id(), entry.id());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        ServerBoundHorsePlayerAccessListShowPacket packet = new ServerBoundHorsePlayerAccessListShowPacket(horse.id(), newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the centred title at y = 10, then the superclass
        // draws the added widgets on top.
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
