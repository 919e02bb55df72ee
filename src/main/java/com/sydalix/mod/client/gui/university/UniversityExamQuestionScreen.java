/*
 * Shows one exam question with a button per answer; clicking one runs m_7379_ and then tells the
 * UniversityExamHandler only whether that answer was marked correct. The question text is an
 * ECMultiLineField built in m_7856_ and drawn by hand in m_6305_. The answer buttons are added as
 * widgets, using the same flowing layout as the degrees screen.
 */
package com.sydalix.mod.client.gui.university;

import com.sydalix.core.university.module.questions.UniversityModuleQuestionDto;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.university.UniversityExamHandler;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UniversityExamQuestionScreen extends Screen {
	private final UniversityExamHandler handler;
	private final UniversityModuleQuestionDto question;
	
	public static void showExamQuestionScreen(
		String title,
		UniversityExamHandler handler,
		UniversityModuleQuestionDto question) {
		var prompt = new UniversityExamQuestionScreen(title, handler, question);
		Minecraft.m_91087_().m_91152_(prompt);
	}
	
	/**
	 * Null until m_7856_ runs, and m_6305_ calls render on it without a check, so m_7856_ must
	 * come first; each m_7856_ call replaces it.
	 */
	private ECMultiLineField questionComponent = null;
	
	protected UniversityExamQuestionScreen(String title, UniversityExamHandler handler, UniversityModuleQuestionDto question) {
		super(ComponentUtil.buildColoredTextComponent(title));
		this.handler = handler;
		this.question = question;
	}
	
	@Override
	protected void m_7856_() {
		super.m_7856_();
		
		// create multi line field:
		questionComponent = ECMultiLineField.Builder.start()
			.withLabel(question.questionText())
			.withWidth(f_96543_ - 50)
			.withPosition(f_96543_ / 2, 40)
			.centerAlign()
			.complete();
		
		renderList();
	}
	
	private void renderList() {
		// Buttons start at y 60; each is its text width plus 10, with 5 between, and wraps to x
		// 20, 25 lower, when x passes f_96543_ - (width + 5).
		int x = 20, y = 60;
		
		// dynamic button width:
		for (var answer : question.questionAnswers()) {
			int width = f_96547_.m_92895_(answer.text()) + 10;
			if (x > f_96543_ - (width + 5)) {
				// reset x for a new line
				x = 20;
				y += 25;
			}
			var button = ECButton.Builder.start(x, y, width, 20)
				.withLabel(answer.text())
				.withOnClick(() -> {
					// The handler gets only answer.correct(), so any two wrong answers look the
					// same to it; it is called after m_7379_.
					m_7379_();
					handler.questionAnswered(answer.correct());
				})
				.complete();
			x += width + 5;
			m_142416_(button);
		}
	}
	
	/**
	 * Draws the question between the title and the superclass call; questionComponent is not added
	 * as a widget, so this is the only place it is drawn.
	 */
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Background
		m_7333_(poseStack);
		
		// Window title
		m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		
		// draw question-component
		questionComponent.render(poseStack);
		
		// Make sure to call this
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
