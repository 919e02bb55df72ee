/*
 * Shows one page of a stud registry's entries as a grid of cards, with two buttons along the
 * bottom that ask for the list sorted another way or in the other direction. Nothing is sorted on
 * this side. Paging and both sort buttons each build a
 * ServerBoundStudRegistrationListOpenRequestPacket from the registry id and the current page's
 * sort order, direction and page number, with just one of them changed, and send it to the server.
 * Setup in m_7856_ runs the superclass first, then the cards, then the two buttons.
 */
package com.sydalix.mod.client.gui.studregister;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.stud.HorseStudRegisterPage;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.horse.stud.StudRegisterEntry;
import com.sydalix.core.studregistry.StudRegistrySimple;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundStudRegistrationListOpenRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class StudRegisterListScreen extends PageScreen<HorseStudRegisterPage, StudRegisterEntry, HorseStudRegisterSortOrder, Object> {
	/**
	 * Only its id and name are read here: the name fills the title and the id goes into every
	 * request packet.
	 */
	private final StudRegistrySimple registry;
	
	public static void showScreen(StudRegistrySimple registry, HorseStudRegisterPage page) {
		StudRegisterListScreen screen = new StudRegisterListScreen(registry, page);
		Minecraft.m_91087_().m_91152_(screen);
	}
	
	/**
	 * Private, so showScreen is how other code gets one; the page goes to PageScreen and is read
	 * back here as page.
	 */
	private StudRegisterListScreen(StudRegistrySimple registry, HorseStudRegisterPage page) {
		super(I18n.getLabel("horse.stud-register-list.menu.title", registry.name()), page);
		this.registry = registry;
	}
	
	@Override
	protected void m_7856_() {
		super.m_7856_();
		initItems();
		initSortTypeButtons();
		initSortOrderButtons();
	}
	
	@Override
	public void onChangePage(int newPageNumber) {
		// Keeps the current sort order and direction so paging does not reset them; only the page
		// number changes.
		var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
			registry.id(),
			page.getSortOrder(),
			page.getSortDirection(),
			newPageNumber);
		Network.sendToServer(packet);
	}
	
	private void initItems() {
		// Cards are 92 by 80 but step 100 across and 85 down. The wrap test runs after x has
		// moved, so it asks whether the next card would fit. With f_96543_ at 320, cards go at x
		// 15, 115 and 215; x then becomes 315, 415 exceeds 320, and the fourth card starts a new
		// row at (15, 115).
		int x = 15;
		int y = 30;
		
		for (StudRegisterEntry item : page.getItems()) {
			var card = new StudRegisterEntryCard(x, y, 92, 80, item);
			
			// Move to the right
			x += 100;
			
			// Check if we need to drop to the next row and reset x
			if (x + 100 > f_96543_) {
				x = 15;
				y += 85;
			}
			
			// Add card
			m_142416_(card);
		}
	}
	
	private void initSortTypeButtons() {
		ECButton.Builder button = ECButton.Builder.start(
			40,
			f_96544_ - 25,
			100,
			20);
		
		// Each branch labels the button with the order a click switches to, cycling
		// INITIAL_REGISTRATION to LAST_RENEWAL to EXPIRY and back, while keeping direction and
		// page number. Any other order, null included, returns before a button is added.
		if (page.getSortOrder() == HorseStudRegisterSortOrder.INITIAL_REGISTRATION) {
			button = button.withLabel(I18n.getLabel("horse.stud-register-list.menu.button.sort-last-renewal.label"))
				.withOnClick(() -> {
					// Close GUI
					m_7379_();
					
					var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
						registry.id(),
						HorseStudRegisterSortOrder.LAST_RENEWAL,
						page.getSortDirection(),
						page.getPageNumber());
					Network.sendToServer(packet);
				});
		} else if (page.getSortOrder() == HorseStudRegisterSortOrder.LAST_RENEWAL) {
			button = button.withLabel(I18n.getLabel("horse.stud-register-list.menu.button.sort-expiry.label"))
				.withOnClick(() -> {
					// Close GUI
					m_7379_();
					
					var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
						registry.id(),
						HorseStudRegisterSortOrder.EXPIRY,
						page.getSortDirection(),
						page.getPageNumber());
					Network.sendToServer(packet);
				});
		} else if (page.getSortOrder() == HorseStudRegisterSortOrder.EXPIRY) {
			button = button.withLabel(I18n.getLabel("horse.stud-register-list.menu.button.sort-initial-registration.label"))
				.withOnClick(() -> {
					// Close GUI
					m_7379_();
					
					var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
						registry.id(),
						HorseStudRegisterSortOrder.INITIAL_REGISTRATION,
						page.getSortDirection(),
						page.getPageNumber());
					Network.sendToServer(packet);
				});
		} else {
			return;
		}
		
		// Add button
		m_142416_(button.complete());
	}
	
	private void initSortOrderButtons() {
		// Placed at f_96543_ - 140, mirroring the sort-type button at x 40; both sit at f_96544_ -
		// 25 and are 100 by 20.
		ECButton.Builder button = ECButton.Builder.start(
			f_96543_ - 140,
			f_96544_ - 25,
			100,
			20);
		
		// The label names the direction a click switches to, and the request flips only the
		// direction; any other direction adds no button.
		if (page.getSortDirection() == SortDirection.ASCENDING) {
			button = button.withLabel(I18n.getLabel("horse.stud-register-list.menu.button.sort-descending.label"))
				.withOnClick(() -> {
					// Close GUI
					m_7379_();
					
					var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
						registry.id(),
						page.getSortOrder(),
						SortDirection.DESCENDING,
						page.getPageNumber());
					Network.sendToServer(packet);
				});
		} else if (page.getSortDirection() == SortDirection.DESCENDING) {
			button = button.withLabel(I18n.getLabel("horse.stud-register-list.menu.button.sort-ascending.label"))
				.withOnClick(() -> {
					// Close GUI
					m_7379_();
					
					var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
						registry.id(),
						page.getSortOrder(),
						SortDirection.ASCENDING,
						page.getPageNumber());
					Network.sendToServer(packet);
				});
		} else {
			return;
		}
		
		// Add button
		m_142416_(button.complete());
	}
	
	/**
	 * Draws the background, then the title from m_96636_ centred on f_96543_ / 2 at y 10, both
	 * before the superclass call so whatever it draws goes over them.
	 */
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Background
		m_7333_(poseStack);
		
		// Window title
		m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		
		// Make sure to call this
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
