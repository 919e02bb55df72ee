/*
 * Label keys for pregnancy failure messages, in the same dotted form that HorsePermissionException
 * passes to I18n.getLabel. They are lookup keys rather than display text, and the private
 * constructor keeps the class from being instantiated.
 */
package com.sydalix.core.horse.pregnancy;

public class PregnancyConstants {

    public static final String LABEL_HORSE_PREGNANCY_ALREADY_PREGNANT = "horse.pregnancy.already-pregnant";
    public static final String LABEL_HORSE_PREGNANCY_NOT_PREGNANT = "horse.pregnancy.not-pregnant";
    public static final String LABEL_HORSE_PREGNANCY_ALREADY_COMPLETED = "horse.pregnancy.already-completed";
    public static final String LABEL_HORSE_PREGNANCY_MARE_NOT_IN_HEAT = "horse.pregnancy.mare-not-in-heat";
    public static final String LABEL_HORSE_PREGNANCY_TOO_YOUNG = "horse.pregnancy.too-young";
    public static final String LABEL_HORSE_FERTILITY_CHECK_FAILED = "horse.pregnancy.fertility-check-failed";
    
    private PregnancyConstants() {
    }
}
