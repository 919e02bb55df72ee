/*
 * Builds a paged screen on top of a Page object. m_7856_ reads the current page number and the
 * total page count, caches a formatted label, and adds a previous or next button only where that
 * neighbouring page exists. Clicking either button passes the page number one lower or one higher
 * to the subclass's onChangePage. m_6305_ draws the cached label at the bottom centre and then
 * delegates to the superclass.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.base.pagination.Page;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

/**
 * Base class for screens that provide pagination functionality.
 * 
 */
public abstract class PageScreen<P extends Page<T, S, F>, T, S, F> extends Screen {

    protected final P page;

    protected PageScreen(final String title, final P page) {
        super(ComponentUtil.buildColoredTextComponent(title));
        this.page = page;
    }

    /**
     * Set only in m_7856_; until that runs, m_6305_ draws this empty string.
     */
    private String pageNumberLabel = "";

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.pageNumberLabel = I18n.getLabel("pagination.pages.label", this.page.getPageNumber(), this.page.getTotalPages());
        // Show previous button only if we're on a page greater than 1
        if (this.page.getPageNumber() > 1) {
            ECButton previousPageButton = ECButton.Builder
                .start(5, this.f_96544_ - 25, 30, 20)
                .withLabel(I18n.getLabel("pagination.button.previous-page.label"))
                .withOnClick(() -> onChangePage(this.page.getPageNumber() - 1))
                .complete();
            this.m_142416_(previousPageButton);
        }
        // Show next button only if there is a next page
        if (this.page.getPageNumber() < this.page.getTotalPages()) {
            ECButton nextPageButton = ECButton.Builder
                .start(this.f_96543_ - 5, this.f_96544_ - 25, 30, 20)
                .withLabel(I18n.getLabel("pagination.button.next-page.label"))
                .withOnClick(() -> onChangePage(this.page.getPageNumber() + 1))
                .rightAligned()
                .complete();
            this.m_142416_(nextPageButton);
        }
    }

    /**
     * Called when the user wants to change page.
     */
    public abstract void onChangePage(final int pageNumber);

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        // The label's y of f_96544_ - 15 is 10 pixels below the buttons' top edge. It is drawn
        // before the superclass call, so anything the superclass draws comes after it.
        this.m_93208_(pPoseStack, this.f_96547_, this.pageNumberLabel, this.f_96543_ / 2, this.f_96544_ - 15, GuiConstants.COLOR_WHITE);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

}
