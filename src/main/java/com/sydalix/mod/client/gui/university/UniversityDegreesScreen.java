/*
 * Shows the player's degrees as buttons labelled with each degree name, flowing left to right and
 * wrapping under a title. The list comes in through showScreen and is laid out each time m_7856_
 * runs. A button only runs m_7379_ and carries no action tied to its degree.
 */
package com.sydalix.mod.client.gui.university;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UniversityDegreesScreen extends Screen {
	public static void showScreen(List<PlayerDegreeInfoDto> playerDegreeInfoList) {
		var screen = new UniversityDegreesScreen(playerDegreeInfoList);
		Minecraft.m_91087_().m_91152_(screen);
	}
	
	private final List<PlayerDegreeInfoDto> playerDegreeInfoDtoList;
	
	protected UniversityDegreesScreen(List<PlayerDegreeInfoDto> playerDegreeInfoList) {
		super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("university.degrees-menu.title")));
		this.playerDegreeInfoDtoList = playerDegreeInfoList;
	}
	
	@Override
	protected void m_7856_() {
		super.m_7856_();
		renderList();
	}
	
	private void renderList() {
		// Only adds buttons. Each is the degree name's width from m_92895_ plus 10, with 5
		// between; before placing one it wraps to x 20, 25 lower, when x is past f_96543_ - (width
		// + 5). With f_96543_ at 200 and widths 70, 90 and 50, buttons go at x 20 and 95; x is
		// then 190, 190 > 145, so the third goes to (20, 85).
		int x = 20, y = 60;
		// dynamic button width:
		for (var degree : playerDegreeInfoDtoList) {
			int width = f_96547_.m_92895_(degree.degreeName()) + 10;
			if (x > f_96543_ - (width + 5)) {
				// reset x for a new line
				x = 20;
				y += 25;
			}
			var button = ECButton.Builder.start(x, y, width, 20)
				.withLabel(degree.degreeName())
				.withOnClick(this::m_7379_)
				.complete();
			x += width + 5;
			m_142416_(button);
		}
	}
	
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Background
		m_7333_(poseStack);
		
		// Window title
		m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		
		// Make sure to call this
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
