/*
 * Implements the client form for creating a custom horse: name, gender, age, gray flag, coat
 * color, markings, height, weight and breed. Each screen instance keeps widget values in its own
 * fields and copies them into a shared HorseCreateMenuState through saveState. m_7856_ reads that
 * state back, so the form is restored whenever the color or marking picker hands control back and
 * showScreen builds a new instance. Outside callers reach the latest instance through static
 * setters that fill the breed list, apply allowed colors, markings and height/weight ranges, or
 * set the name. OK saves, checks required fields and ranges, resets the shared state and sends the
 * creation packet.
 */
package com.sydalix.mod.client.gui.horse.create;

import com.sydalix.common.Argb;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.common.Range;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.common.height.HorseHeight;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.horse.HorseConstants;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.create.HorseCreateBreedRequest;
import com.sydalix.core.horse.create.ValidHorseCreateSelections;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECCheckboxGroup;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECNumberSpinner;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.client.gui.components.ScrollableList;
import com.sydalix.mod.client.gui.components.ScrollableListItem;
import com.sydalix.mod.client.gui.horse.color.HorseColorSelectScreen;
import com.sydalix.mod.client.gui.horse.marking.HorseMarkingSelectScreen;
import com.sydalix.mod.client.gui.prompt.MessagePromptScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateAllBreedsRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateBreedRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateSelectionsRequestPacket;
import com.sydalix.mod.packet.ServerBoundRequestRandomHorseNameForMenuPacket;
import com.sydalix.mod.prompt.MessagePrompt;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseCreateMenuScreen extends Screen {

    /**
     * Most recent instance created by showScreen; the static setters act on it and do nothing
     * while it is still null.
     */
    private static HorseCreateMenuScreen menu = null;

    /**
     * Always builds a fresh instance, so the widgets are rebuilt from the shared state rather than
     * reused; a null balance hides the token field.
     */
    public static void showScreen(Integer tokenBalance) {
        menu = new HorseCreateMenuScreen(tokenBalance);
        Minecraft.m_91087_().m_91152_(menu);
    }

    /**
     * Writes straight into the name box of the latest screen.
     */
    public static void setName(String name) {
        if (menu != null) {
            menu.nameInputBox.setValue(name);
        }
    }

    /**
     * Stores the breeds in the shared state, then rebuilds the list items from the state's copy as
     * id/name pairs, so the list shows whatever the state holds after setBreeds.
     */
    public static void setBreeds(List<BreedInfo> breeds) {
        if (menu != null) {
            HorseCreateMenuState state = menu.state;
            state.setBreeds(breeds);
            menu.breedList.setOptions(state.getBreeds().stream()
                    .map(b -> new ScrollableListItem(b.breedId(), b.breedName())).toList());
        }
    }

    /**
     * Applies server-side limits: drops a color or markings that are no longer allowed, forces in
     * required markings, then removes any marking whose group is not available. It also overwrites
     * the height and weight boxes with the midpoints of the new ranges.
     */
    public static void setValidSelections(ValidHorseCreateSelections selections) {
        if (menu != null) {
            HorseCreateMenuState state = buildState(selections);

            // Validate selected color & markings
            if (menu.selectedColor != null &&
                    !state.getAvailableColors().contains(menu.selectedColor)) {
                // The button label is not changed here, so it can still show the dropped color
                // until the screen is rebuilt.
                menu.selectedColor = null;
            }

            // Keeps only markings the new selections still allow; this runs before required ones
            // are added, so a required marking is never removed by this step.
            menu.selectedMarkings.removeIf(Predicate.not(state.getAvailableMarkings()::contains));

            // Required markings
            state.getRequiredMarkings().stream()
                    .filter(Predicate.not(menu.selectedMarkings::contains))
                    .forEach(menu.selectedMarkings::add);
            // Only required markings that are not already selected are added, so none is duplicated.
            menu.selectedMarkings.removeIf(Predicate.not(m ->
                    state.getAvailableMarkingGroups().contains(m.getGroup())));

            // Set height based on valid selections
            menu.heightInputBox.setValue("" + (selections.minimumHeight() + selections.maximumHeight()) / 2.0);

            // Set weight based on valid selections
            double weight = switch (menu.genderCheckboxGroup.getSelected().orElse(HorseGender.STALLION)) {
                // Midpoint of the gender's range, e.g. stallion 450 to 550 gives 500.0; with no
                // gender selected the stallion range is used, matching saveState's default.
                case STALLION, GELDING -> (selections.stallionMinimumWeight() + selections.stallionMaximumWeight()) / 2.0;
                case MARE -> (selections.mareMinimumWeight() + selections.mareMaximumWeight()) / 2.0;
            };
            // Height above follows the same rule, e.g. min 14.0 and max 16.0 give "15.0" in hands.
            menu.weightInputBox.setValue("" + weight);
        }
    }

    /**
     * Mutates the screen's shared state object in place and returns that same object, so the
     * caller and menu.state see identical data.
     */
    private static HorseCreateMenuState buildState(ValidHorseCreateSelections selections) {
        HorseCreateMenuState state = menu.state;
        state.setAvailableColors(selections.colors());
        state.setAvailableMarkings(selections.allMarkings());
        state.setRequiredMarkings(selections.requiredMarkings());
        state.setAvailableMarkingGroups(selections.allMarkingGroups());
        state.setRequiredMarkingGroups(selections.requiredMarkingGroups());
        state.setMinimumHeight(selections.minimumHeight());
        state.setMaximumHeight(selections.maximumHeight());
        state.setStallionMinimumWeight(selections.stallionMinimumWeight());
        state.setStallionMaximumWeight(selections.stallionMaximumWeight());
        state.setMareMinimumWeight(selections.mareMinimumWeight());
        state.setMareMaximumWeight(selections.mareMaximumWeight());
        return state;
    }

    /**
     * Stays null when no token balance was given; it is never added as a child widget, so m_6305_
     * draws it itself.
     */
    private ECField tokenField = null;

    private ECTextField nameInputBox;
    private ECNumberSpinner ageYears;
    private ECNumberSpinner ageMonths;
    private ECCheckbox grayCheckbox;

    private ECButton selectColorButton;
    private HorseCoatColor selectedColor = null;
    private ECButton selectMarkingButton;
    /**
     * Replaced wholesale by the marking picker and by restored entered details, so other code must
     * not keep a reference to an older list.
     */
    private List<HorseCoatMarking> selectedMarkings = new ArrayList<>();

    /**
     * Groups the stallion and mare boxes; getSelected may be empty, in which case callers fall
     * back to STALLION.
     */
    private final ECCheckboxGroup<HorseGender> genderCheckboxGroup = new ECCheckboxGroup<>();

    /**
     * Passed on to every showScreen call so a rebuilt screen keeps the same balance.
     */
    private final Integer tokenBalance;

    private ECTextField heightInputBox;
    private ECTextField weightInputBox;

    private ScrollableList breedList;

    /**
     * Read once at construction; because each new instance takes its state from
     * HorseCreateMenuState.getCurrent(), entered details saved by one instance are what the next
     * instance restores.
     */
    private final HorseCreateMenuState state = HorseCreateMenuState.getCurrent();
    /**
     * When true, saveState stops asking the server for breed suggestions; it is set by the
     * all-breeds button and carried through entered details.
     */
    private boolean breedSelectionMode = false;

    /**
     * Set after a failed OK press and drawn at the bottom of the screen by m_6305_.
     */
    private boolean showFillOutAllFieldsError = false;
    private final String fillOutAllFieldsLabel = I18n.getLabel("horse-create.menu.error.fill-out-all-fields");

    private HorseCreateMenuScreen(Integer tokenBalance) {
        super(new TextComponent(I18n.getLabel("horse-create.menu.title")));
        this.tokenBalance = tokenBalance;
    }

    /**
     * Lays widgets out top to bottom, advancing currentY by each row's height plus spacing, then
     * copies any saved entered details back into the widgets.
     */
    @Override
    protected void m_7856_() {
        int xMargin = 10;
        int xMarginOffset = xMargin * 2;
        int currentY = 25;

        // token field (conditional)
        if (this.tokenBalance != null) {
            this.tokenField = ECField.Builder
                    .start(xMargin, currentY, 80)
                    .withLabel(I18n.getLabel("horse-create.menu.field.token-balance.label"))
                    .withValue(this.tokenBalance)
                    .complete();
            // Token row height plus 5 pixels of gap before the name row.
            currentY += tokenField.m_93694_() + 5;
        }

        // Null on first open or after Clear or OK; every default below branches on this.
        EnteredDetails enteredDetails = this.state.getEnteredDetails();

        // name field
        this.nameInputBox = ECTextField.Builder.start(xMargin, currentY, this.f_96543_ - 70)
                .withLabel(I18n.getLabel("horse-create.menu.field.name.label"))
                .withDefaultValue(enteredDetails != null ? enteredDetails.name() : null)
                .withMaximumLength(HorseConstants.MAXIMUM_NAME_LENGTH)
                .complete();
        // Name box starts at x 10 with width f_96543_ - 70, so it ends at f_96543_ - 60, leaving
        // 10 pixels before the 50-wide random-name button at f_96543_ - 50.
        m_142416_(nameInputBox);
        m_94718_(nameInputBox);

        // Random name
        ECButton randomNameButton = ECButton.Builder.start(
                this.f_96543_ - 50,
                currentY,
                50,
                20)
                .withLabel(I18n.getLabel("horse-create.menu.button.random-name.label"))
                .withOnClick(() -> {
                    // Only sends the request; the reply is expected through setName.
                    var packet = new ServerBoundRequestRandomHorseNameForMenuPacket();
                    Network.sendToServer(packet);
                }).complete();
        m_142416_(randomNameButton);

        // Rows are spaced 25 pixels apart except after the gender and height rows, which take 30.
        currentY += 25;

        // Gender - Stallion
        ECField genderLabel = ECField.Builder.start(xMargin, currentY, 50)
                .withLabel(I18n.getLabel("horse-create.menu.field.gender.label"))
                .complete();
        m_142416_(genderLabel);

        // Stallion is preselected when nothing was saved, so a fresh form always has a gender.
        ECCheckbox<HorseGender> stallionCheckbox = ECCheckbox.Builder.<HorseGender>start(
                genderLabel.f_93620_ + genderLabel.m_5711_() + 10,
                currentY)
                .withText(HorseGender.STALLION.getTranslatedName())
                .withOptionValue(HorseGender.STALLION)
                .withDefaultSelected(enteredDetails == null || enteredDetails.gender() == HorseGender.STALLION)
                .withGroup(this.genderCheckboxGroup)
                .complete();
        m_142416_(stallionCheckbox);

        // Gender - Mare
        ECCheckbox<HorseGender> mareCheckbox = ECCheckbox.Builder.<HorseGender>start(
                stallionCheckbox.f_93620_ + stallionCheckbox.m_5711_() + 10,
                currentY)
                .withText(HorseGender.MARE.getTranslatedName())
                .withOptionValue(HorseGender.MARE)
                .withDefaultSelected(enteredDetails != null && enteredDetails.gender() == HorseGender.MARE)
                .withGroup(this.genderCheckboxGroup)
                .complete();
        m_142416_(mareCheckbox);

        // Mare above is preselected only when the saved gender is MARE.
        currentY += 30;

        // Age
        ECField ageLabel = ECField.Builder.start(xMargin, currentY, 50)
                .withLabel(I18n.getLabel("horse-create.menu.field.age.label"))
                .complete();
        m_142416_(ageLabel);

        // Age years
        this.ageYears = ECNumberSpinner.Builder.start(
                ageLabel.f_93620_ + ageLabel.m_5711_() + 10,
                currentY)
                .withLabel(I18n.getLabel("horse-create.menu.field.age.label.years"))
                .withMinValue(0)
                .withMaxValue(99)
                .complete();
        m_142416_(this.ageYears);

        // Age months
        this.ageMonths = ECNumberSpinner.Builder.start(
                this.ageYears.f_93620_ + this.ageYears.m_5711_() + 10,
                currentY)
                .withLabel(I18n.getLabel("horse-create.menu.field.age.label.months"))
                .withMinValue(0)
                .withMaxValue(11)
                .complete();
        m_142416_(this.ageMonths);

        // Gray
        this.grayCheckbox = ECCheckbox.Builder.start(
                this.f_96543_ - 80,
                currentY)
                .withText(I18n.getLabel("horse-create.menu.field.gray.label"))
                .withDefaultSelected(enteredDetails != null && enteredDetails.modifiers().isGray())
                .complete();
        m_142416_(this.grayCheckbox);

        currentY += 25;

        // Select coat color
        this.selectedColor = enteredDetails != null ? enteredDetails.colorSimple() : null;
        // The label shows the color's own label once one is chosen, otherwise the generic prompt.
        this.selectColorButton = ECButton.Builder.start(xMargin, currentY, 100, 20)
                .withLabel(this.selectedColor == null ?
                        I18n.getLabel("horse-create.menu.field.coat-color.label") :
                        I18n.getLabel(this.selectedColor.getLabel()))
                .withOnClick(this::onColorSelectionClick)
                .complete();
        m_142416_(selectColorButton);

        // Select Markings
        this.selectedMarkings = enteredDetails != null ? enteredDetails.modifiers().getMarkingSelections() : new ArrayList<>();
        // The label is given the current marking count, e.g. 2 selected markings fill the count in
        // as 2.
        this.selectMarkingButton = ECButton.Builder.start(
                this.selectColorButton.f_93620_ + this.selectColorButton.m_5711_() + 10,
                currentY,
                100,
                20)
                .withLabel(I18n.getLabel("horse-create.menu.field.marking.label", this.selectedMarkings.size()))
                .withOnClick(this::onMarkingSelectionClick)
                .complete();
        m_142416_(selectMarkingButton);

        // Height
        int heightX = this.selectMarkingButton.f_93620_ + this.selectMarkingButton.m_5711_() + 10;
        // Saved height is stored in meters and converted back to hands for display; "12.3" is the
        // fresh default.
        this.heightInputBox = ECTextField.Builder.start(heightX, currentY, 80)
                .withLabel(I18n.getLabel("horse-create.menu.field.height.label"))
                .withDefaultValue(enteredDetails != null ? "" + HorseHeight.ofMeters(enteredDetails.horseHeight()).getHands() : "12.3")
                .complete();
        m_142416_(this.heightInputBox);

        // Weight
        int weightX = this.heightInputBox.f_93620_ + this.heightInputBox.m_5711_() + 10;
        // Weight is shown as stored, with "500.0" as the fresh default.
        this.weightInputBox = ECTextField.Builder.start(weightX, currentY, 80)
                .withLabel(I18n.getLabel("horse-create.menu.field.weight.label"))
                .withDefaultValue(enteredDetails != null ? "" + enteredDetails.horseWeight() : "500.0")
                .complete();
        m_142416_(this.weightInputBox);

        currentY += 30;

        // Request All Breeds
        ECButton requestAllBreedsButton = ECButton.Builder.start(xMargin, currentY, 100, 20)
                .withLabel(I18n.getLabel("horse-create.menu.button.request-all-breeds.label"))
                .withOnClick(this::requestAllBreeds)
                .complete();
        m_142416_(requestAllBreedsButton);

        currentY += 25;

        // Breed
        ECField breedLabel = ECField.Builder.start(xMargin, currentY, this.f_96543_ - xMarginOffset)
                .withLabel(I18n.getLabel("horse-create.menu.field.breed.label"))
                .complete();
        this.m_142416_(breedLabel);

        currentY += breedLabel.m_93694_() + 5;

        // Breed list
        this.breedList = new ScrollableList(
                xMargin,
                currentY,
                this.f_96543_ - xMarginOffset,
                20,
                this.state.getBreeds().stream()
                        .map(b -> new ScrollableListItem(b.breedId(), b.breedName()))
                        .toList(),
                1);
        // Registered before setSelected below, so restoring a saved breed may fire
        // onBreedSelectionChange.
        this.breedList.onSelectionChanged(this::onBreedSelectionChange);
        // The saved selection mode is restored with the breed so a rebuilt screen keeps showing
        // all breeds.
        if (enteredDetails != null) {
            this.breedList.setSelected(Collections.singletonList(enteredDetails.breedId()));
            this.breedSelectionMode = enteredDetails.breedSelectionMode();
        }
        this.m_142416_(this.breedList);

        // OK
        ECButton okButton = ECButton.Builder.start(this.f_96543_ / 2, this.f_96544_ - 30, 150, 20)
                .withLabel(I18n.getLabel("common.ok"))
                .withOnClick(this::onOkClick)
                .centerAligned()
                .complete();
        // Horizontally centered at half of f_96543_, 30 pixels above the bottom.
        m_142416_(okButton);

        // Clear
        ECButton clearButton = ECButton.Builder.start(this.f_96543_ - 80, this.f_96544_ - 30, 70, 20)
                .withLabel(I18n.getLabel("common.clear"))
                .withOnClick(() -> {
                    // Clearing entered details before rebuilding makes the new instance take every
                    // default instead of restoring.
                    this.state.setEnteredDetails(null);
                    this.m_7379_();
                    showScreen(tokenBalance);
                }).complete();
        m_142416_(clearButton);

        // Reapplies saved values after all widgets exist, including checkbox selection through
        // select().
        if (enteredDetails != null) {
            // Name
            this.nameInputBox.setValue(enteredDetails.name());

            if (enteredDetails.gender() != null) {
                if (enteredDetails.gender() == HorseGender.STALLION) {
                    stallionCheckbox.select();
                } else if (enteredDetails.gender() == HorseGender.MARE) {
                    mareCheckbox.select();
                }
            }

            // Age years & months
            int years = enteredDetails.age() / 12;
            // Stored age is total months, e.g. 30 splits into 2 years and 6 months.
            int months = enteredDetails.age() % 12;
            this.ageYears.setValue(years);
            this.ageMonths.setValue(months);

            // Color
            if (enteredDetails.colorSimple() != null) {
                this.selectedColor = enteredDetails.colorSimple();
            }

            // Modifiers
            this.selectedMarkings = enteredDetails.modifiers().getMarkingSelections();
        }
    }

    /**
     * Saves first so the form can be restored after the picker; the callback then stores the
     * color, saves again and rebuilds via showScreen.
     */
    private void onColorSelectionClick() {
        // Save state to app for return screen
        saveState();

        // The picker only offers colors from the current valid selections.
        HorseColorSelectScreen.showScreen(
                this.state.getAvailableColors(),
                color -> {
                    this.selectedColor = color;
                    saveState();

                    this.selectColorButton.setLabel(this.selectedColor == null ?
                            I18n.getLabel("horse-create.menu.field.coat-color.label") :
                            I18n.getLabel(this.selectedColor.getLabel()));
                    // Rebuilding reads the freshly saved state, so the new screen shows the chosen
                    // color.
                    showScreen(tokenBalance);
                });
    }

    /**
     * Same save, pick, save, rebuild cycle as the color picker, passing the current markings as
     * the preselection.
     */
    private void onMarkingSelectionClick() {
        // Save state to app for return screen
        saveState();

        HorseMarkingSelectScreen.showScreen(
                this.state.getAvailableMarkings(),
                this.selectedMarkings,
                markings -> {
                    // Required markings are appended after the picker returns, so a user cannot
                    // end up without them.
                    this.selectedMarkings = markings;

                    // Do not allow removing required markings. FORCE ADD
                    this.state.getRequiredMarkings().stream()
                            .filter(Predicate.not(this.selectedMarkings::contains))
                            .forEach(this.selectedMarkings::add);

                    // Save state to app for return screen
                    saveState();

                    // Count reflects the forced-in required markings too.
                    this.selectMarkingButton.setLabel(I18n.getLabel("horse-create.menu.field.marking.label", this.selectedMarkings.size()));
                    showScreen(tokenBalance);
                });
    }

    /**
     * Saving here also records the breed id in entered details, and may send a breed suggestion
     * request.
     */
    private void onBreedSelectionChange(List<Integer> selection) {
        // Save breed selection from menu
        saveState();

        // Send off request for valid selections now that we know the breed
        if (!selection.isEmpty()) {
            // Only the first id is used; the list was created with 1 as its final argument.
            ServerBoundHorseCreateSelectionsRequestPacket packet = new ServerBoundHorseCreateSelectionsRequestPacket(selection.get(0));
            Network.sendToServer(packet);
        }
    }

    /**
     * formFilledOut runs saveState, so entered details are current before the packet is built from
     * them.
     */
    private void onOkClick() {
        if (this.formFilledOut() && this.isValid()) {
            // Packet values are read before reset so that clearing the shared state does not
            // affect them.
            EnteredDetails enteredDetails = this.state.getEnteredDetails();
            ServerBoundCustomHorseCreatePacket packet = new ServerBoundCustomHorseCreatePacket(
                    enteredDetails.name(),
                    enteredDetails.gender(),
                    enteredDetails.age(),
                    enteredDetails.colorSimple(),
                    enteredDetails.modifiers(),
                    enteredDetails.breedId(),
                    enteredDetails.horseHeight(),
                    enteredDetails.horseWeight());

            // Reset state after menu interaction is done
            HorseCreateMenuState.reset();
            // The screen is closed before the packet is sent.
            this.m_7379_();
            Network.sendToServer(packet);
        } else {
            // Failure only raises the message flag; field errors were set by the validators.
            this.showFillOutAllFieldsError = true;
        }
    }

    /**
     * Copies every widget value into a new EnteredDetails and returns false if height or weight
     * text cannot be parsed.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean saveState() {
        String name = this.nameInputBox.getValue();
        HorseGender selectedGender = this.genderCheckboxGroup.getSelected().orElse(HorseGender.STALLION);
        // E.g. 2 years and 6 months give 30 months.
        int totalAgeMonths = (this.ageYears.getValue() * 12) + this.ageMonths.getValue();
        boolean gray = this.grayCheckbox.isSelected();
        HorseCoatModifiers modifiers = new HorseCoatModifiers(gray, this.selectedMarkings);
        List<Integer> breedSelection = this.breedList.getSelected();
        // Null when no breed is selected, which formFilledOut treats as incomplete.
        Integer breedId = breedSelection.isEmpty() ? null : breedSelection.get(0);

        try {
            // Height is typed in hands and stored in meters; parse failures for height or weight
            // both fall to the catch.
            double horseHeightValue = HorseHeight.ofHands(Double.parseDouble(this.heightInputBox.getValue())).getMeters();
            double horseWeightValue = Double.parseDouble(this.weightInputBox.getValue());

            // Save state to app for return screen
            EnteredDetails enteredDetails = new EnteredDetails(name, selectedGender, totalAgeMonths, selectedColor, modifiers, breedId, horseHeightValue, horseWeightValue, this.breedSelectionMode);
            this.state.setEnteredDetails(enteredDetails);

            // Outside all-breeds mode every save asks the server for breeds matching the coat,
            // height, weight and gender.
            if (!this.breedSelectionMode) {
                this.sendBreedRequestUpdate();
            }

            return true;
        } catch (Exception ex) {
            // A new random id is used for each prompt, and the entered details are left as they
            // were.
            MessagePromptScreen.showMessagePromptScreen(UUID.randomUUID(), "Horse Create", "Invalid height entered, must be a valid hh value", MessagePrompt.MessagePromptType.ERROR);
            return false;
        }
    }

    /**
     * Saves first so the breed check reads the values just typed; any failed save counts as not
     * filled out.
     */
    private boolean formFilledOut() {
        // Entered values must be parseable
        if (!this.saveState()) {
            return false;
        }

        if (this.nameInputBox.getValue().isEmpty()) {
            return false;
        }
        if (this.selectedColor == null) {
            return false;
        }

        // Safe to dereference: a successful saveState above always set entered details.
        if (this.state.getEnteredDetails().breedId() == null) {
            return false;
        }

        // False when neither gender box is selected.
        return this.genderCheckboxGroup.hasSelection();
    }

    /**
     * Combines required-field checks with range checks; each validator is always run so every
     * field gets its error flag updated.
     */
    private boolean isValid() {
        // Required fields
        boolean valid = this.formFilledOut();

        // Present only if saveState succeeded inside formFilledOut; if it failed, this can be null
        // for the range checks.
        EnteredDetails enteredDetails = this.state.getEnteredDetails();

        // Height
        if (validateHeightField(enteredDetails)) {
            valid = false;
        }

        // Weight
        if (validateWeightField(enteredDetails)) {
            valid = false;
        }

        // Marking Group
        if (validateMarkingGroup()) {
            valid = false;
        }

        return valid;
    }

    /**
     * Returns true when out of range. Limits are compared in hands, the unit used for the midpoint
     * in setValidSelections; a null limit skips that side.
     */
    private boolean validateHeightField(EnteredDetails enteredDetails) {
        // Stored meters are converted back to hands before comparing, e.g. a typed 15.0
        // round-trips to about 15.0.
        double height = HorseHeight.ofMeters(enteredDetails.horseHeight()).getHands();
        if (this.state.getMinimumHeight() != null && height < this.state.getMinimumHeight()) {
            this.heightInputBox.setError(true);
            return true;
        } else if (this.state.getMaximumHeight() != null && height > this.state.getMaximumHeight()) {
            this.heightInputBox.setError(true);
            return true;
        }

        this.heightInputBox.setError(false);
        return false;
    }

    private boolean validateWeightField(EnteredDetails enteredDetails) {
        // A null stallion minimum means no valid selections have arrived yet, so weight is not
        // checked.
        if (this.state.getStallionMinimumWeight() == null) {
            return false;
        }

        Range<Double> range;

        // Gender based
        switch (enteredDetails.gender()) {
            case STALLION, GELDING -> range = Range.of(this.state.getStallionMinimumWeight(),
                    this.state.getStallionMaximumWeight());

            case MARE -> range = Range.of(this.state.getMareMinimumWeight(),
                    this.state.getMareMaximumWeight());

            // Reached only by a HorseGender constant other than the three handled.
            default -> throw new IncompatibleClassChangeError();
        }

        // Error highlight is cleared or set on every call, so fixing the value removes it.
        boolean valid = range.containsValueWithin(enteredDetails.horseWeight());
        this.weightInputBox.setError(!valid);

        return !valid;
    }

    /**
     * Returns true when the markings break group rules; with no available groups the check is
     * skipped.
     */
    private boolean validateMarkingGroup() {
        if (this.state.getAvailableMarkingGroups().isEmpty()) {
            return false;
        }

        // Distinct groups of the current markings, e.g. three markings in groups A, A and B give
        // [A, B].
        var selectedMarkingGroups = this.selectedMarkings.stream()
                .map(HorseCoatMarking::getGroup)
                .distinct()
                .toList();

        // Validate that each selected marking group is in our available list.
        if (selectedMarkingGroups.stream().anyMatch(Predicate.not(this.state.getAvailableMarkingGroups()::contains))) {
            // Any selected group outside the allowed list fails, e.g. selected [A, C] with
            // available [A, B].
            return true;
        }

        // Validate that the selected marking groups contain all required groups
        var groups = new ArrayList<>(selectedMarkingGroups);
        // Fails unless every required group is covered, e.g. required [A, B] with selected [A]
        // fails.
        return !groups.containsAll(this.state.getRequiredMarkingGroups());
    }

    /**
     * Describes the entered coat, height, weight and gender as a breed request; nothing is sent
     * until a color is chosen.
     */
    private void sendBreedRequestUpdate() {
        EnteredDetails enteredDetails = this.state.getEnteredDetails();
        // The modifiers check follows the color check, so both must be set before building coat
        // details.
        if (enteredDetails.colorSimple() == null || enteredDetails.modifiers() == null) {
            return;
        }

        HorseCoatDetails coatDetails = HorseCoatDetails.Builder.start()
                .withColor(enteredDetails.colorSimple())
                .withMarkings(enteredDetails.modifiers().getMarkingSelections())
                .withGrayScale(enteredDetails.modifiers().isGray() ? 1f : 0f)
                .complete();

        // Height and weight are sent as values whose two arguments are the same number.
        NumericalGeneticValue baseHeight = new NumericalGeneticValue(enteredDetails.horseHeight(), enteredDetails.horseHeight());
        NumericalGeneticValue baseWeight = new NumericalGeneticValue(enteredDetails.horseWeight(), enteredDetails.horseWeight());

        HorseCreateBreedRequest breedRequest = new HorseCreateBreedRequest(
                coatDetails,
                baseHeight,
                baseWeight,
                enteredDetails.gender());

        ServerBoundHorseCreateBreedRequestPacket packet = new ServerBoundHorseCreateBreedRequestPacket(breedRequest);
        Network.sendToServer(packet);
    }

    /**
     * Switches to all-breeds mode before saving, so this save does not send a suggestion request
     * as well.
     */
    private void requestAllBreeds() {
        // The flag stays true for this instance and, through saved details, for rebuilt ones.
        this.breedSelectionMode = true;
        this.saveState();
        Network.sendToServer(new ServerBoundHorseCreateAllBreedsRequestPacket());
    }

    /**
     * Text drawn here comes after m_7333_ and before super.m_6305_, which draws the added widgets
     * last.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Runs before the title and labels are drawn.
        this.m_7333_(poseStack);

        // Render title
        m_93215_(poseStack, f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Render number fields
        if (tokenField != null) {
            // Drawn by hand because the token field was never added with m_142416_.
            this.tokenField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        // Render labels
        m_93236_(poseStack, f_96547_, this.nameInputBox.m_6035_().getString(),
                this.nameInputBox.f_93620_ - f_96547_.m_92852_(this.nameInputBox.m_6035_()) - 5, this.nameInputBox.f_93621_,
                GuiConstants.COLOR_WHITE);

        // The name label sits left of the box, ending 5 pixels before it; the error text is
        // centered 10 pixels above the bottom.
        if (this.showFillOutAllFieldsError) {
            m_93208_(poseStack, f_96547_, this.fillOutAllFieldsLabel, this.f_96543_ / 2, this.f_96544_ - 10, Argb.ARGB_RED.getIntValue());
        }

        // Child widgets are drawn after the custom text.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
