/*
 * Shows one page of the public business register as rows of name, owner and inspection status
 * under a header. A non-null requestId switches on search mode. In that mode a text box and search
 * button are added, the header and rows move down (55 and 70 instead of 30 and 43), and both
 * searches and page changes send ServerBoundBusinessSearchPageRequestPacket with that id.
 * Otherwise page changes send ServerBoundBusinessPublicRegisterPageChangePacket. The onClick
 * consumer is handed unchanged to every row widget. The one-argument showScreen passes null for
 * both, so its rows return false on click.
 */
package com.sydalix.mod.client.gui.business;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessRegisterItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBusinessPublicRegisterPageChangePacket;
import com.sydalix.mod.packet.ServerBoundBusinessSearchPageRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;

public class BusinessPublicRegisterMenuScreen extends PageScreen<BusinessPublicRegisterPage, BusinessRegisterItem, Object, String> {
    /**
     * Every search-mode check in this class tests this field for null.
     */
    private final UUID requestId;
    /**
     * May be null; passed to rows without a check.
     */
    private final Consumer<BusinessRegisterItem> onClick;
    /**
     * Assigned only in search mode and null otherwise, so every use must sit behind a requestId !=
     * null check, as m_96624_ does.
     */
    private EditBox textBox;

    public static void showScreen(BusinessPublicRegisterPage page) {
        showScreen(page, null, null);
    }

    public static void showScreen(BusinessPublicRegisterPage page, UUID requestId, Consumer<BusinessRegisterItem> onClick) {
        BusinessPublicRegisterMenuScreen screen = new BusinessPublicRegisterMenuScreen(page, requestId, onClick);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private BusinessPublicRegisterMenuScreen(BusinessPublicRegisterPage page, UUID requestId, Consumer<BusinessRegisterItem> onClick) {
        super(I18n.getLabel("business.public-register.menu.title"), page);
        this.requestId = requestId;
        this.onClick = onClick;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Search controls go to m_142416_ before the header and rows.
        initSearchComponents();

        initHeader();
        initRows();
    }

    private void initSearchComponents() {
        if(requestId != null)  {
            textBox = new EditBox(f_96547_, 20, 25, 150, 15, ComponentUtil.buildColoredTextComponent(I18n.getLabel("business.public-register.menu.search.label")));
            this.m_142416_(textBox);
            this.m_94718_(textBox);

            // The search button at x 180 sits 10 pixels right of the 150-wide box that starts at x
            // 20 and ends at 170.
            ECButton searchButton = ECButton.Builder.start(180, 25, 70, 15)
                    .withLabel(I18n.getLabel("business.public-register.menu.search.button.label"))
                    .withOnClick(() -> {
                        // The search starts again at page 1 and sends the raw box text with the
                        // request id.
                        var packet = new ServerBoundBusinessSearchPageRequestPacket(requestId, 1, textBox.m_94155_());
                        Network.sendToServer(packet);
                    })
                    .complete();

            this.m_142416_(searchButton);
        }
    }

    private void initHeader() {
        // In search mode the header drops to 55, below the search row at y 25 with height 15;
        // browse mode has nothing above it and uses 30.
        int y = (requestId != null) ? 55 : 30;
        // All three labels get this same width, whatever their starting x.
        int headerWidth = this.f_96543_ - 20;

        ECField nameLabel = ECField.Builder.start(20, y, headerWidth)
                .withValue(I18n.getLabel("business.public-register.menu.header.name.label"))
                .complete();

        this.m_142416_(nameLabel);

        // Header columns at 20, 190 and 300 pair with the row widget's field offsets 0, 180 and
        // 290 from row x 10; move the two sets together.
        ECField ownerLabel = ECField.Builder.start(190, y, headerWidth)
            .withValue(I18n.getLabel("business.public-register.menu.header.owner.label"))
            .complete();

        this.m_142416_(ownerLabel);

        ECField statusLabel = ECField.Builder.start(300, y, headerWidth)
                .withValue(I18n.getLabel("business.public-register.menu.header.status.label"))
                .complete();

        this.m_142416_(statusLabel);
    }

    private void initRows() {
        // Rows start 15 below the header in search mode (55 to 70) and 13 below it in browse mode
        // (30 to 43).
        int y = (requestId != null) ? 70 : 43;
        for (BusinessRegisterItem business : page.getItems()) {
            BusinessPublicRegisterWidget widget = new BusinessPublicRegisterWidget(10, y, this.f_96543_ - 20, business, onClick);
            this.m_142416_(widget);
            // Spacing comes from each widget's m_93694_, so rows follow the height the widget was
            // built with.
            y += widget.m_93694_();
        }
    }

    @Override
    public void m_96624_() {
        super.m_96624_();

        if(requestId != null) {
            // Runs only in search mode; textBox is null otherwise.
            textBox.m_94120_();
        }
    }

    /**
     * Page changes go to the server, which is expected to reopen the screen with the new page. In
     * search mode the page's search is kept.
     */
    @Override
    public void onChangePage(int newPageNumber) {
        if(requestId != null) {
            // The search sent here is the page's filter object, not the box text, so text typed
            // without pressing search does not apply on a page change.
            Network.sendToServer(new ServerBoundBusinessSearchPageRequestPacket(requestId, newPageNumber, page.getFilterObject()));
            return;
        }

        var packet = new ServerBoundBusinessPublicRegisterPageChangePacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Same drawing order as the other screens: m_7333_, the title at y 10, then super.
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
