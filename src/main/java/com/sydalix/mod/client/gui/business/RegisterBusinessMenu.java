/*
 * Builds a business registration form: a name field, two ownership-type checkboxes joined in one
 * group, a scrollable list of the given categories, a details field and a submit button. Every
 * component is local to m_7856_ and is read again only inside the submit lambda, at click time.
 * Submit does nothing while no ownership type is picked. Otherwise it calls onSendApplication,
 * which calls m_7379_ and sends a ServerBoundBusinessRegistrationRequestPacket wrapping a
 * BusinessRegistrationRequestDto.
 */
package com.sydalix.mod.client.gui.business;

import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.business.registration.BusinessRegistrationRequestDto;
import com.sydalix.mod.business.BusinessCategoryDto;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECCheckboxGroup;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.client.gui.components.ScrollableList;
import com.sydalix.mod.client.gui.components.ScrollableListItem;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBusinessRegistrationRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class RegisterBusinessMenu extends Screen {
    /**
     * Streamed in each m_7856_ call, so a null list throws there.
     */
    private final List<BusinessCategoryDto> categories;

    public static void showScreen(List<BusinessCategoryDto> categories) {
        RegisterBusinessMenu screen = new RegisterBusinessMenu(categories);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected RegisterBusinessMenu(List<BusinessCategoryDto> categories) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("business.register-business.menu.title")));
        this.categories = categories;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        ECTextField nameField = ECTextField.Builder.start(10, 20, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("business.register-business.menu.field.name.label"))
                .complete();

        // Both boxes join typeGroup, and submit reads the choice from the group, not from either
        // box.
        ECCheckboxGroup<BusinessOwnershipType> typeGroup = new ECCheckboxGroup<>();

        ECCheckbox<BusinessOwnershipType> typeSoleTraderBox = ECCheckbox.Builder.<BusinessOwnershipType>start(30, 40)
                .withGroup(typeGroup)
                .withOptionValue(BusinessOwnershipType.SOLE_TRADER)
                .withText(BusinessOwnershipType.SOLE_TRADER.getTranslatedName())
                .complete();

        ECCheckbox<BusinessOwnershipType> typePlcBox = ECCheckbox.Builder.<BusinessOwnershipType>start(160, 40)
                .withGroup(typeGroup)
                .withOptionValue(BusinessOwnershipType.PUBLIC_LIMITED_COMPANY)
                .withText(BusinessOwnershipType.PUBLIC_LIMITED_COMPANY.getTranslatedName())
                .complete();

        // Each category becomes a list item keyed by its id; those ids are what getSelected later
        // returns. Stream.toList gives an unmodifiable list.
        List<ScrollableListItem> categorySliderOptions = categories.stream()
                .map(c -> new ScrollableListItem(c.id(), c.name()))
                .toList();

        // Unlike the text fields, which use f_96543_ - 20, the list is given the full f_96543_ as
        // its width.
        ScrollableList categorySlider = new ScrollableList(10, 60, this.f_96543_, 20, categorySliderOptions, 10);

        ECTextField requestBodyField = ECTextField.Builder.start(10, 85, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("business.register-business.menu.field.details.label"))
                .complete();

        ECButton submitButton = ECButton.Builder.start(this.f_96543_ / 2, 110, 120, 20)
                .withLabel(I18n.getLabel("business.register-business.menu.button.send-application.label"))
                .withOnClick(() -> {
                    // Only the ownership type is required; name, categories and details are sent
                    // as they are, even when empty.
                    String name = nameField.getValue();
                    var ownershipType = typeGroup.getSelected();

                    // No type picked: the click returns quietly and the form stays open with its
                    // input.
                    if(ownershipType.isEmpty()) {
                        return;
                    }

                    // Category ids from the items built above, in whatever order ScrollableList
                    // reports them.
                    List<Integer> categoryIds = categorySlider.getSelected();
                    String requestBody = requestBodyField.getValue();

                    onSendApplication(name, ownershipType.get(), categoryIds, requestBody);
                })
                .centerAligned()
                .complete();

        // Components go to m_142416_ in top-to-bottom order, matching their y values of 20, 40,
        // 60, 85 and 110.
        this.m_142416_(nameField);
        this.m_142416_(typeSoleTraderBox);
        this.m_142416_(typePlcBox);
        this.m_142416_(categorySlider);
        this.m_142416_(requestBodyField);
        this.m_142416_(submitButton);
    }

    private void onSendApplication(String name, BusinessOwnershipType ownershipType, List<Integer> categoryIds, String requestBody) {
        // Every input arrives as an argument, so calling m_7379_ before building the request loses
        // nothing.
        this.m_7379_();

        // The DTO takes requestBody before categoryIds, the reverse of this method's parameters;
        // keep the order straight when editing.
        BusinessRegistrationRequestDto request = new BusinessRegistrationRequestDto(name, ownershipType, requestBody, categoryIds);
        var packet = new ServerBoundBusinessRegistrationRequestPacket(request);

        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The title at y 10 sits above the name field at y 20; super draws last.
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
