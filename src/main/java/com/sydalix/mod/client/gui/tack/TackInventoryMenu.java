/*
 * Lists the tack items on one page as clickable rows under a name and condition header, for the
 * horse given by horseId. A row click hands its item to onClick, which sends a
 * ServerBoundTackInventorySelectPacket with the horse id and item id. Changing page sends a
 * ServerBoundTackInventoryPageOpenPacket with the horse id and new page number. The sort type
 * arguments are Object and no sort state is ever sent.
 */
package com.sydalix.mod.client.gui.tack;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.tack.TackInventoryPage;
import com.sydalix.core.player.tack.TackInventoryPageItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundTackInventoryPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundTackInventorySelectPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class TackInventoryMenu extends PageScreen<TackInventoryPage, TackInventoryPageItem, Object, Object> {
	/**
	 * Goes into both packet kinds, tying each request to this horse.
	 */
	private final int horseId;
	
	public static void showScreen(int horseId, TackInventoryPage page) {
		var screen = new TackInventoryMenu(horseId, page);
		Minecraft.m_91087_().m_91152_(screen);
	}
	
	protected TackInventoryMenu(int horseId, TackInventoryPage page) {
		super(I18n.getLabel("tack.inventory.menu"), page);
		this.horseId = horseId;
	}
	
	@Override
	protected void m_7856_() {
		super.m_7856_();
		initHeader();
		initRows();
	}
	
	private void initHeader() {
		final int y = 30;
		
		final var nameLabel = ECField.Builder.start(10, y, f_96543_)
			.withValue(I18n.getLabel("tack.inventory.menu.header.name"))
			.withValueColor(Argb.ARGB_WHITE)
			.complete();
		m_142416_(nameLabel);
		
		final var conditionLabel = ECField.Builder.start(f_96543_ - 60, y, f_96543_)
			.withValue(I18n.getLabel("tack.inventory.menu.header.condition"))
			.withValueColor(Argb.ARGB_WHITE)
			.complete();
		m_142416_(conditionLabel);
	}
	
	private void initRows() {
		final int x = 10;
		// Rows start 13 below the header at y 30; each next row moves down by what that row's
		// m_93694_ reports plus 2, so spacing follows the height the widget was built with.
		int y = 43;
		
		for (TackInventoryPageItem item : page.getItems()) {
			TackInventoryMenuWidget row = new TackInventoryMenuWidget(
				x, y, f_96543_ - 20, item, this::onClick);
			
			// Setup positioning of next item
			y += row.m_93694_() + 2;
			
			m_142416_(row);
		}
	}
	
	/**
	 * Sends only the item id, not its name or condition, and runs m_7379_ before sending.
	 */
	private void onClick(TackInventoryPageItem item) {
		// Close GUI
		m_7379_();
		
		// Send a packet
		var packet = new ServerBoundTackInventorySelectPacket(horseId, item.itemId());
		Network.sendToServer(packet);
	}
	
	@Override
	public void onChangePage(int newPageNumber) {
		// Only the horse id and page number are sent; there is no sort order or direction to carry
		// over.
		var packet = new ServerBoundTackInventoryPageOpenPacket(horseId, newPageNumber);
		Network.sendToServer(packet);
	}
	
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Background
		m_7333_(poseStack);
		
		// Window title
		m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		
		// Make sure to call this
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
