/*
 * Lets the player type a nickname and give each letter its own colour, then sends the letters with
 * bold and italic flags to the server. The colors list holds one colour per letter position,
 * seeded from the request passed to showScreen. Clicks in the preview row overwrite entries with
 * the picker's current colour, and both the preview drawing and onSubmit read the list through
 * colorAt. Colours are tied to positions, not characters, so editing the text keeps each
 * position's colour even when a different letter moves into it.
 */
package com.sydalix.mod.client.gui.nickname;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.nickname.NicknameConstants;
import com.sydalix.mod.client.gui.ColorPicker;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.nickname.AdvancedNicknameChangeRequest;
import com.sydalix.mod.nickname.AdvancedNicknameLetter;
import com.sydalix.mod.packet.ServerBoundChangePlayersNicknameAdvancedPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Builds a nickname whose letters each have any colour: the player mixes a colour with the picker
 * and clicks letters in the preview row to paint them.
 */
public class NicknameAdvancedScreen extends Screen {

    public static void showScreen(final AdvancedNicknameChangeRequest request) {
        final NicknameAdvancedScreen screen = new NicknameAdvancedScreen(request);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * The preview row geometry is shared by the drawing code and the click handler; changing it in
     * one place only makes clicks paint a letter other than the one under the cursor.
     */
    private static final int LETTERS_X = 10;
    private static final int LETTERS_Y = 120;
    private static final int LETTER_WIDTH = 12;

    private final AdvancedNicknameChangeRequest request;
    /**
     * The colour of each letter by position; letters past its end are white.
     */
    private final List<Argb> colors = new ArrayList<>();

    /**
     * Assigned in the widget-building override, not the constructor; the click and drawing code
     * read these widgets and rely on that override having run first.
     */
    private ECTextField nameField;
    private ColorPicker colorPicker;
    private ECCheckbox<Boolean> boldCheckbox;
    private ECCheckbox<Boolean> italicCheckbox;

    private NicknameAdvancedScreen(final AdvancedNicknameChangeRequest request) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("nickname.advanced.menu.title")));
        this.request = request;
        // Seeds one colour per existing letter, so reopening with an earlier request restores its
        // colours position by position.
        for (final AdvancedNicknameLetter letter : request.letters()) {
            this.colors.add(letter.color());
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The text field starts with the existing letters joined in order, matching the seeded
        // colours index for index.
        final StringBuilder existingName = new StringBuilder();
        for (final AdvancedNicknameLetter letter : this.request.letters()) {
            existingName.append(letter.letter());
        }
        this.nameField = ECTextField.Builder.start(10, 30, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("nickname.builder.menu.field.name.label"))
            .withDefaultValue(existingName.toString())
            .withMaximumLength(NicknameConstants.MAXIMUM_NICKNAME_DISPLAY_LENGTH)
            .complete();
        this.m_142416_(this.nameField);

        this.colorPicker = new ColorPicker(10, 50, 200);
        this.m_142416_(this.colorPicker);

        this.boldCheckbox = ECCheckbox.Builder.<Boolean>start(10, 140)
            .withText(I18n.getLabel("nickname.builder.menu.checkbox.bold.label"))
            .withDefaultSelected(this.request.bold())
            .complete();
        this.m_142416_(this.boldCheckbox);

        this.italicCheckbox = ECCheckbox.Builder.<Boolean>start((this.f_96543_ / 2) + 10, 140)
            .withText(I18n.getLabel("nickname.builder.menu.checkbox.italic.label"))
            .withDefaultSelected(this.request.italic())
            .complete();
        this.m_142416_(this.italicCheckbox);

        final ECButton submitButton = ECButton.Builder.start(this.f_96543_ - 90, this.f_96544_ - 30, 80, 20)
            .withLabel(I18n.getLabel("nickname.builder.menu.button.submit.label"))
            .withOnClick(this::onSubmit)
            .complete();
        this.m_142416_(submitButton);
    }

    /**
     * The server asks the player to confirm the change before charging for it.
     */
    private void onSubmit() {
        final String name = this.nameField.getValue();
        // One letter per character of the field; positions never painted fall back to white
        // through colorAt.
        final List<AdvancedNicknameLetter> letters = new ArrayList<>(name.length());
        for (int i = 0; i < name.length(); i++) {
            letters.add(new AdvancedNicknameLetter(name.charAt(i), this.colorAt(i)));
        }

        final AdvancedNicknameChangeRequest changeRequest = new AdvancedNicknameChangeRequest(letters, this.boldCheckbox.isSelected(), this.italicCheckbox.isSelected());
        Network.sendToServer(new ServerBoundChangePlayersNicknameAdvancedPacket(changeRequest));
        this.m_7379_();
    }

    private Argb colorAt(final int index) {
        // Positions past the end of colors are white: with three stored colours, index 5 gives
        // ARGB_WHITE.
        return index < this.colors.size() ? this.colors.get(index) : Argb.ARGB_WHITE;
    }

    /**
     * A click on a letter of the preview row paints it in the picker's colour.
     */
    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int action) {
        // With LETTERS_X 10 and LETTER_WIDTH 12, a click at x 40 gives (40 - 10) / 12 = 2.5,
        // truncated to index 2, the third letter. A click at x 5 also truncates toward zero to
        // index 0, which is why the test below checks mouseX >= LETTERS_X separately.
        final int index = (int) ((mouseX - LETTERS_X) / LETTER_WIDTH);
        // The row is one spaced line high from LETTERS_Y, and only indexes of letters currently in
        // the field are accepted.
        if (mouseX >= LETTERS_X && mouseY >= LETTERS_Y && mouseY < LETTERS_Y + GuiUtil.getSpacedLineHeight()
                && index < this.nameField.getValue().length()) {
            // Pads with white up to the clicked index so set has a slot: clicking index 4 with two
            // stored colours adds three white entries first.
            while (this.colors.size() <= index) {
                this.colors.add(Argb.ARGB_WHITE);
            }
            this.colors.set(index, this.colorPicker.getColor());
            return true;
        }
        // Clicks outside the preview row are passed to the superclass handler; a painted letter
        // returns true without passing the click on.
        return super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        final String name = this.nameField.getValue();
        for (int i = 0; i < name.length(); i++) {
            // Each character is drawn on its own at a fixed 12 pixel step, which is what lets the
            // click handler find a letter by dividing by LETTER_WIDTH.
            GuiUtil.drawString(poseStack, String.valueOf(name.charAt(i)), LETTERS_X + i * LETTER_WIDTH, LETTERS_Y, this.colorAt(i));
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
