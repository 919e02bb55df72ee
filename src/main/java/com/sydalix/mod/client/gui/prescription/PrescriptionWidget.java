/*
 * Lays out one prescription as a vertical column: a days-since field, one field per prescribed
 * medicine, then a multi-line description. The constructor places each piece at a running offset
 * yi and finally sets the widget's height to that total, which the list reads to place the next
 * entry. m_6305_ draws the pieces in the same order.
 */
package com.sydalix.mod.client.gui.prescription;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.prescription.PrescriptionInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionWidget extends ECWidget {

    private final ECField ageField;
    private final List<ECField> medicineFields = new ArrayList<>();
    private final ECMultiLineField descriptionField;

    protected PrescriptionWidget(int x, int y, int width, PrescriptionInfo prescriptionInfo) {
        // The height starts at 0 because it is known only once every child has been measured,
        // hence the setHeight call at the end.
        super(x, y, width, 0);
        int yi = 0;
        this.ageField = ECField.Builder.start(dx(0), dy(yi), width)
                .withLabel(I18n.getLabel("prescription.list.field.days-since.label"))
                .withValue(prescriptionInfo.daysSinceGiven())
                .complete();
        yi += ageField.m_93694_();
        // Each medicine adds one line built from its name, dosage amount, dosage unit and duration
        // in hours; with no medicines, the description sits directly under the age field.
        for (PrescriptionInfo.PrescriptionMedicine medicine : prescriptionInfo.prescriptionMedicines()) {
            ECField medicineField = ECField.Builder.start(dx(0), dy(yi), width)
                    .withValue(I18n.getLabel("prescription.list.field.medicine.label",
                            medicine.medicineName(), medicine.dosageAmount(), medicine.dosageUnitName(),
                            medicine.durationHours()))
                    .complete();
            medicineFields.add(medicineField);
            yi += medicineField.m_93694_();
        }
        descriptionField = ECMultiLineField.Builder.start()
                .withLabel(prescriptionInfo.description())
                .withWidth(width)
                .withPosition(dx(0), dy(yi))
                .complete();
        // For example, an age field 12 high, two medicine fields 12 high and a 30-high description
        // give a total height of 66.
        yi += descriptionField.getHeight();

        this.setHeight(yi);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Entries are display only, so clicks are never consumed.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ageField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        for (ECField medicineField : medicineFields) {
            medicineField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        descriptionField.render(poseStack);
    }
}
