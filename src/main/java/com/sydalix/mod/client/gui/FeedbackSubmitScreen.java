/*
 * Collects feedback as a title, a message and a type, then sends them to the server in one packet.
 * showScreen can prefill the message, and a null message becomes an empty string. The two
 * checkboxes share typeCheckboxGroup, which the submit handler reads for the selected type, and
 * the text fields are captured by the submit lambda instead of being stored as fields, so their
 * values are read only when the button is clicked.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.FeedbackType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECCheckboxGroup;
import com.sydalix.mod.client.gui.components.ECTextBox;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundFeedbackSubmitPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class FeedbackSubmitScreen extends Screen
{
    public static void showScreen(final String message)
    {
        final FeedbackSubmitScreen screen = new FeedbackSubmitScreen(message);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Created once with the screen and shared by both checkboxes, so the submit handler asks a
     * single object which type is chosen.
     */
    private final ECCheckboxGroup<FeedbackType> typeCheckboxGroup = new ECCheckboxGroup<>();
    private final String message;

    private FeedbackSubmitScreen(final String message)
    {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("feedback.menu.title")));
        this.message = Objects.requireNonNullElse(message, "");
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        final ECTextField titleField = ECTextField.Builder.start(10, 25, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("feedback.menu.field.title.label"))
            .complete();
        this.m_142416_(titleField);

        final ECTextBox messageField = ECTextBox.Builder.start(10, 45, this.f_96543_ - 20, 50)
            .withLabel(I18n.getLabel("feedback.menu.field.message.label"))
            .withDefaultText(this.message)
            .complete();
        this.m_142416_(messageField);

        final ECCheckbox<FeedbackType> suggestionCheckbox = ECCheckbox.Builder.<FeedbackType>start(10, 105)
            .withText(I18n.getLabel("feedback.menu.checkbox.suggestion.label"))
            .withOptionValue(FeedbackType.SUGGESTION)
            .withGroup(this.typeCheckboxGroup)
            .complete();
        this.m_142416_(suggestionCheckbox);

        // The complaint checkbox starts at the horizontal middle plus 10, matching the 10 offset
        // of the suggestion checkbox in the left half.
        final ECCheckbox<FeedbackType> complaintCheckbox = ECCheckbox.Builder.<FeedbackType>start((this.f_96543_ / 2) + 10, 105)
            .withText(I18n.getLabel("feedback.menu.checkbox.complaint.label"))
            .withOptionValue(FeedbackType.COMPLAINT)
            .withGroup(this.typeCheckboxGroup)
            .complete();
        this.m_142416_(complaintCheckbox);

        // The submit button is anchored 90 from the right and 30 from the bottom; with f_96543_
        // 400 and f_96544_ 250 it sits at 310, 220.
        final ECButton submitButton = ECButton.Builder.start(this.f_96543_ - 90, this.f_96544_ - 30, 80, 20)
            .withLabel(I18n.getLabel("feedback.menu.button.submit.label"))
            .withOnClick(() ->
            {
                // Title and message are sent as typed, even when empty; only the type is required.
                final String title = titleField.getValue();
                final String enteredMessage = messageField.getValue();
                final Optional<FeedbackType> type = this.typeCheckboxGroup.getSelected();

                // Nothing is sent until a feedback type is selected.
                if(type.isPresent())
                {
                    final ServerBoundFeedbackSubmitPacket packet = new ServerBoundFeedbackSubmitPacket(title, enteredMessage, type.get());
                    Network.sendToServer(packet);
                    this.m_7379_();
                }
            })
            .complete();

        this.m_142416_(submitButton);
    }

    @Override
    public void m_6305_(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick)
    {
        this.m_7333_(matrixStack);

        super.m_6305_(matrixStack, mouseX, mouseY, partialTick);
    }
}
