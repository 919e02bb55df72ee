/*
 * Draws one rank as a card that is 90 pixels tall: a name field, a translated permission-level
 * field, an edit-name button, an edit-level button and, only for a non-default rank, a set-default
 * button. Children are positioned with dx/dy offsets from the card's origin and are not registered
 * with the screen, so this widget forwards both rendering and clicks to them itself. Each button
 * hands the captured ClubRankInfo to a consumer supplied by the caller, which decides what the
 * click does.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ClubRankWidget extends ECWidget {

    private final ECField rankNameField;
    private final ECField permissionLevelField;
    private final ECButton editNameButton;
    private final ECButton editPermissionLevelButton;
    /**
     * Null exactly when the rank is already the default; both m_6305_ and onClick test for null
     * before using it.
     */
    private final ECButton setDefaultRankButton;


    /**
     * Rows sit at offsets 0, 15, 30, 50 and 70, with 20-high buttons, so the last button ends at
     * 90, the height ClubRankPageScreen passes in.
     */
    protected ClubRankWidget(int x, int y, int width, int height, ClubRankInfo clubRankInfo, Consumer<ClubRankInfo> editNameClick,
            Consumer<ClubRankInfo> editLevelClick, Consumer<ClubRankInfo> setDefaultClick) {
        super(x, y, width, height);
        rankNameField = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel(I18n.getLabel("club.ranks.menu.item.field.name.label"))
                .withValue(clubRankInfo.rankName())
                .complete();
        permissionLevelField = ECField.Builder.start(dx(0), dy(15), width)
                .withLabel(I18n.getLabel("club.ranks.menu.item.field.permission.label"))
                .withValue(clubRankInfo.permissionLevel().getTranslatedName())
                .complete();
        editNameButton = ECButton.Builder.start(dx(0), dy(30), width, 20)
                .withLabel(I18n.getLabel("club.ranks.menu.item.button.edit-name.label"))
                .withOnClick(() -> editNameClick.accept(clubRankInfo))
                .complete();
        editPermissionLevelButton = ECButton.Builder.start(dx(0), dy(50), width, 20)
                .withLabel(I18n.getLabel("club.ranks.menu.item.button.edit-permission-level.label"))
                .withOnClick(() -> editLevelClick.accept(clubRankInfo))
                .complete();
        // A default rank gets no set-default button, so it cannot be set as the default again from
        // this card.
        if (!clubRankInfo.defaultRank()) {
            setDefaultRankButton = ECButton.Builder.start(dx(0), dy(70), width, 20)
                    .withLabel(I18n.getLabel("club.ranks.menu.item.button.set-default.label"))
                    .withOnClick(() -> setDefaultClick.accept(clubRankInfo))
                    .complete();
        } else {
            setDefaultRankButton = null;
        }
    }

    @Override
    public void m_6305_(PoseStack PoseStack, int mouseX, int mouseY, float partialTick) {
        rankNameField.m_6305_(PoseStack, mouseX, mouseY, partialTick);
        permissionLevelField.m_6305_(PoseStack, mouseX, mouseY, partialTick);
        editNameButton.m_6305_(PoseStack, mouseX, mouseY, partialTick);
        editPermissionLevelButton.m_6305_(PoseStack, mouseX, mouseY, partialTick);
        if (setDefaultRankButton != null) {
            setDefaultRankButton.m_6305_(PoseStack, mouseX, mouseY, partialTick);
        }
    }


    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The check stops at the first button that handles the click, so at most one callback
        // fires; with no hit the result is false.
        return editNameButton.m_6375_(mouseX, mouseY, action)
                || editPermissionLevelButton.m_6375_(mouseX, mouseY, action)
                || (setDefaultRankButton != null && setDefaultRankButton.m_6375_(mouseX, mouseY, action));
    }

}
