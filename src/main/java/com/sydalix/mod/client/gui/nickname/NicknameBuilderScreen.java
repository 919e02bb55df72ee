/*
 * Lets the player type a nickname and, when formatting codes are allowed, give each letter a
 * colour code from sixteen swatches and choose bold or italic. The result goes to the server as a
 * NicknameChangeRequest. The colors list holds one code string per letter position, seeded from
 * the existing request. Clicks in the preview row overwrite entries with the code of the selected
 * swatch, and both the preview and onSubmit read the list through colorAt. Without formatting
 * codes no swatches or checkboxes are made and clicks in the row do nothing. In that case,
 * positions not seeded from the existing request get an empty code, and bold and italic are sent
 * as false.
 */
package com.sydalix.mod.client.gui.nickname;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.nickname.NicknameConstants;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.nickname.NicknameChangeRequest;
import com.sydalix.mod.nickname.NicknameLetter;
import com.sydalix.mod.packet.ServerBoundNicknameChangePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Builds a nickname letter by letter. Players who may use formatting codes pick a colour from the
 * swatches and click letters in the preview row to paint them, and can make the name bold or
 * italic.
 */
public class NicknameBuilderScreen extends Screen {

    public static void showScreen(final boolean canUseFormattingCodes, final NicknameChangeRequest existingRequest) {
        final NicknameBuilderScreen screen = new NicknameBuilderScreen(canUseFormattingCodes, existingRequest);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * The colour codes 0 to f, in the same order as their colours below.
     */
    private static final String COLOR_CODES = "0123456789abcdef";
    /**
     * COLORS[i] belongs with COLOR_CODES.charAt(i): a swatch's index picks its button colour and,
     * through selectedColorIndex, the code written, so both must stay sixteen long and in step.
     */
    private static final Argb[] COLORS = {
        Argb.ARGB_MC_BLACK, Argb.ARGB_MC_DARK_BLUE, Argb.ARGB_MC_DARK_GREEN, Argb.ARGB_MC_DARK_AQUA,
        Argb.ARGB_MC_DARK_RED, Argb.ARGB_MC_DARK_PURPLE, Argb.ARGB_MC_GOLD, Argb.ARGB_MC_GRAY,
        Argb.ARGB_MC_DARK_GRAY, Argb.ARGB_MC_BLUE, Argb.ARGB_MC_GREEN, Argb.ARGB_MC_AQUA,
        Argb.ARGB_MC_RED, Argb.ARGB_MC_LIGHT_PURPLE, Argb.ARGB_MC_YELLOW, Argb.ARGB_MC_WHITE
    };
    /**
     * Swatch i sits at x 10 + 16 i, so the last swatch (i = 15) starts at 250; the selection
     * outline uses the same step, starting one pixel earlier.
     */
    private static final int SWATCH_Y = 50;
    private static final int SWATCH_SIZE = 14;
    private static final int LETTERS_X = 10;
    private static final int LETTERS_Y = 72;
    private static final int LETTER_WIDTH = 12;

    private final boolean canUseFormattingCodes;
    private final NicknameChangeRequest existingRequest;
    /**
     * The colour code of each letter by position; letters past its end take the default colour.
     */
    private final List<String> colors = new ArrayList<>();
    /**
     * Fill value for unpainted positions: "&f" is the code of the last swatch, which
     * selectedColorIndex also starts on, so a formatted name defaults to that colour throughout.
     */
    private final String defaultColor;
    /**
     * Starts at 15, the index of 'f' in COLOR_CODES.
     */
    private int selectedColorIndex = COLOR_CODES.length() - 1;

    private ECTextField nameField;
    /**
     * Both checkboxes stay null when formatting codes are not allowed; onSubmit treats null as
     * unselected.
     */
    private ECCheckbox<Boolean> boldCheckbox;
    private ECCheckbox<Boolean> italicCheckbox;

    private NicknameBuilderScreen(final boolean canUseFormattingCodes, final NicknameChangeRequest existingRequest) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("nickname.builder.menu.title")));
        this.canUseFormattingCodes = canUseFormattingCodes;
        this.existingRequest = existingRequest;
        // Without formatting codes the letters carry no colour at all.
        this.defaultColor = canUseFormattingCodes ? "&f" : "";
        // Seeds codes from the existing request, so reopening with an earlier request restores its
        // codes position by position.
        for (final NicknameLetter letter : existingRequest.letters()) {
            this.colors.add(letter.color());
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        final StringBuilder existingName = new StringBuilder();
        for (final NicknameLetter letter : this.existingRequest.letters()) {
            existingName.append(letter.letter());
        }
        this.nameField = ECTextField.Builder.start(10, 30, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("nickname.builder.menu.field.name.label"))
            .withDefaultValue(existingName.toString())
            .withMaximumLength(NicknameConstants.MAXIMUM_NICKNAME_DISPLAY_LENGTH)
            .complete();
        this.m_142416_(this.nameField);

        // Swatches and checkboxes exist only for players allowed formatting codes; the name field
        // and the submit button are made in both cases.
        if (this.canUseFormattingCodes) {
            for (int i = 0; i < COLORS.length; i++) {
                // Copied to an effectively final local because the lambda cannot capture the
                // changing loop variable i.
                final int colorIndex = i;
                final ECButton swatch = ECButton.Builder.start(10 + i * (SWATCH_SIZE + 2), SWATCH_Y, SWATCH_SIZE, SWATCH_SIZE)
                    .withButtonColor(COLORS[i])
                    .withDefaultTransparency(255)
                    .withOnClick(() -> this.selectedColorIndex = colorIndex)
                    .complete();
                this.m_142416_(swatch);
            }

            this.boldCheckbox = ECCheckbox.Builder.<Boolean>start(10, 90)
                .withText(I18n.getLabel("nickname.builder.menu.checkbox.bold.label"))
                .withDefaultSelected(this.existingRequest.bold())
                .complete();
            this.m_142416_(this.boldCheckbox);

            this.italicCheckbox = ECCheckbox.Builder.<Boolean>start((this.f_96543_ / 2) + 10, 90)
                .withText(I18n.getLabel("nickname.builder.menu.checkbox.italic.label"))
                .withDefaultSelected(this.existingRequest.italic())
                .complete();
            this.m_142416_(this.italicCheckbox);
        }

        final ECButton submitButton = ECButton.Builder.start(this.f_96543_ - 90, this.f_96544_ - 30, 80, 20)
            .withLabel(I18n.getLabel("nickname.builder.menu.button.submit.label"))
            .withOnClick(this::onSubmit)
            .complete();
        this.m_142416_(submitButton);
    }

    /**
     * The server asks the player to confirm the change; on "no" it opens this screen again with the
     * same letters.
     */
    private void onSubmit() {
        final String name = this.nameField.getValue();
        final List<NicknameLetter> letters = new ArrayList<>(name.length());
        for (int i = 0; i < name.length(); i++) {
            // Each character is paired with its position's code string, such as "&c", or with the
            // default when that position was never painted.
            letters.add(new NicknameLetter(name.charAt(i), this.colorAt(i)));
        }
        final boolean bold = this.boldCheckbox != null && this.boldCheckbox.isSelected();
        final boolean italic = this.italicCheckbox != null && this.italicCheckbox.isSelected();

        final ServerBoundNicknameChangePacket packet = new ServerBoundNicknameChangePacket(new NicknameChangeRequest(letters, bold, italic));
        Network.sendToServer(packet);
        this.m_7379_();
    }

    private String colorAt(final int index) {
        // With two stored codes, index 3 gives defaultColor: "&f" with formatting codes, ""
        // without.
        return index < this.colors.size() ? this.colors.get(index) : this.defaultColor;
    }

    /**
     * A click on a letter of the preview row paints it in the selected colour.
     */
    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int action) {
        // A click at x 34 gives (34 - 10) / 12 = 2, the third letter; x 5 would truncate toward
        // zero to index 0 as well, which the mouseX >= LETTERS_X test rules out.
        final int index = (int) ((mouseX - LETTERS_X) / LETTER_WIDTH);
        if (this.canUseFormattingCodes && mouseX >= LETTERS_X && mouseY >= LETTERS_Y && mouseY < LETTERS_Y + GuiUtil.getSpacedLineHeight()
                && index < this.nameField.getValue().length()) {
            // Pads with the default code so set has a slot at index; the padded positions keep the
            // default colour.
            while (this.colors.size() <= index) {
                this.colors.add(this.defaultColor);
            }
            // Stores an ampersand plus the swatch's character, so selected index 12 gives "&c".
            this.colors.set(index, "&" + COLOR_CODES.charAt(this.selectedColorIndex));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // The outline starts one pixel left of and above the selected swatch and is two pixels
        // larger: for index 3 the swatch starts at x 58 and the outline at 57, 16 pixels wide.
        if (this.canUseFormattingCodes) {
            // Outlines the swatch of the selected colour.
            GuiUtil.drawSquare(poseStack, 9 + this.selectedColorIndex * (SWATCH_SIZE + 2), SWATCH_Y - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2, 1, Argb.ARGB_WHITE);
        }

        final String name = this.nameField.getValue();
        for (int i = 0; i < name.length(); i++) {
            // The position's code is prefixed to the character before building the component, and
            // each letter is drawn at a fixed 12 pixel step so the click arithmetic finds the same
            // letter.
            GuiUtil.drawString(poseStack, ComponentUtil.buildColoredTextComponent(this.colorAt(i) + name.charAt(i)), LETTERS_X + i * LETTER_WIDTH, LETTERS_Y, Argb.ARGB_WHITE);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
