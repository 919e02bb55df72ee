/*
 * Catalogues every selectable horse coat marking, pairing each with a name label key, a
 * description label key and a MarkingGroup that files it under a broader pattern family. The
 * nested MarkingGroup enum holds its own pair of label keys for each family. A caller can
 * therefore list markings per family and read both levels through the same getter names. Both
 * enums are fixed at compile time and expose only read-only getters; HorseCoatModifiers in this
 * package keeps chosen markings as a list of these constants.
 */
package com.sydalix.common;

/**
 * Defines the different coat markings a horse can have.
 */
public enum HorseCoatMarking {
    /**
     * The no-marking constant builds its label keys from "solid" rather than "none", while its
     * group is MarkingGroup.NONE; renaming the constant would not change those keys.
     */
    NONE(
            "horse.coat.marking.solid.name",
            "horse.coat.marking.solid.description",
            MarkingGroup.NONE
    ),
    /**
     * Constants are declared in runs that share a group, and declaration order fixes ordinal() and
     * the order values() returns, so inserting a new marking mid-run shifts the ordinal of every
     * constant after it. The numbered suffixes only tell variants apart, and each variant has its
     * own pair of keys.
     */
    APPALOOSA_1(
            "horse.coat.marking.appaloosa_1.name",
            "horse.coat.marking.appaloosa_1.description",
            MarkingGroup.APPALOOSA
    ),
    APPALOOSA_2(
            "horse.coat.marking.appaloosa_2.name",
            "horse.coat.marking.appaloosa_2.description",
            MarkingGroup.APPALOOSA
    ),
    APPALOOSA_3(
            "horse.coat.marking.appaloosa_3.name",
            "horse.coat.marking.appaloosa_3.description",
            MarkingGroup.APPALOOSA
    ),
    APPALOOSA_4(
            "horse.coat.marking.appaloosa_4.name",
            "horse.coat.marking.appaloosa_4.description",
            MarkingGroup.APPALOOSA
    ),
    /**
     * Few-spot, leopard and snowcap variants are filed under APPALOOSA too, so selecting that
     * group yields nine constants: four numbered appaloosa, one few-spot, two leopard and two
     * snowcap.
     */
    FEW_SPOT_APPALOOSA(
            "horse.coat.marking.few_spot_appaloosa.name",
            "horse.coat.marking.few_spot_appaloosa.description",
            MarkingGroup.APPALOOSA
    ),
    LEOPARD_APPALOOSA_1(
            "horse.coat.marking.leopard_appaloosa_1.name",
            "horse.coat.marking.leopard_appaloosa_1.description",
            MarkingGroup.APPALOOSA
    ),
    LEOPARD_APPALOOSA_2(
            "horse.coat.marking.leopard_appaloosa_2.name",
            "horse.coat.marking.leopard_appaloosa_2.description",
            MarkingGroup.APPALOOSA
    ),
    SNOWCAP_APPALOOSA_1(
            "horse.coat.marking.snowcap_appaloosa_1.name",
            "horse.coat.marking.snowcap_appaloosa_1.description",
            MarkingGroup.APPALOOSA
    ),
    SNOWCAP_APPALOOSA_2(
            "horse.coat.marking.snowcap_appaloosa_2.name",
            "horse.coat.marking.snowcap_appaloosa_2.description",
            MarkingGroup.APPALOOSA
    ),
    /**
     * Sabino and splash have no group of their own and sit under OVERO, so filtering by OVERO
     * returns ten constants: one frame overo, two overo, three sabino and four splash.
     */
    FRAME_OVERO(
            "horse.coat.marking.frame_overo.name",
            "horse.coat.marking.frame_overo.description",
            MarkingGroup.OVERO
    ),
    OVERO_1(
            "horse.coat.marking.overo_1.name",
            "horse.coat.marking.overo_1.description",
            MarkingGroup.OVERO
    ),
    OVERO_2(
            "horse.coat.marking.overo_2.name",
            "horse.coat.marking.overo_2.description",
            MarkingGroup.OVERO
    ),
    SABINO_1(
            "horse.coat.marking.sabino_1.name",
            "horse.coat.marking.sabino_1.description",
            MarkingGroup.OVERO
    ),
    SABINO_2(
            "horse.coat.marking.sabino_2.name",
            "horse.coat.marking.sabino_2.description",
            MarkingGroup.OVERO
    ),
    SABINO_3(
            "horse.coat.marking.sabino_3.name",
            "horse.coat.marking.sabino_3.description",
            MarkingGroup.OVERO
    ),
    SPLASH_1(
            "horse.coat.marking.splash_1.name",
            "horse.coat.marking.splash_1.description",
            MarkingGroup.OVERO
    ),
    SPLASH_2(
            "horse.coat.marking.splash_2.name",
            "horse.coat.marking.splash_2.description",
            MarkingGroup.OVERO
    ),
    SPLASH_3(
            "horse.coat.marking.splash_3.name",
            "horse.coat.marking.splash_3.description",
            MarkingGroup.OVERO
    ),
    SPLASH_4(
            "horse.coat.marking.splash_4.name",
            "horse.coat.marking.splash_4.description",
            MarkingGroup.OVERO
    ),
    /**
     * Ten tobiano variants, TOBIANO_1 through TOBIANO_10, make up the TOBIANO group.
     */
    TOBIANO_1(
            "horse.coat.marking.tobiano_1.name",
            "horse.coat.marking.tobiano_1.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_2(
            "horse.coat.marking.tobiano_2.name",
            "horse.coat.marking.tobiano_2.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_3(
            "horse.coat.marking.tobiano_3.name",
            "horse.coat.marking.tobiano_3.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_4(
            "horse.coat.marking.tobiano_4.name",
            "horse.coat.marking.tobiano_4.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_5(
            "horse.coat.marking.tobiano_5.name",
            "horse.coat.marking.tobiano_5.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_6(
            "horse.coat.marking.tobiano_6.name",
            "horse.coat.marking.tobiano_6.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_7(
            "horse.coat.marking.tobiano_7.name",
            "horse.coat.marking.tobiano_7.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_8(
            "horse.coat.marking.tobiano_8.name",
            "horse.coat.marking.tobiano_8.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_9(
            "horse.coat.marking.tobiano_9.name",
            "horse.coat.marking.tobiano_9.description",
            MarkingGroup.TOBIANO
    ),
    TOBIANO_10(
            "horse.coat.marking.tobiano_10.name",
            "horse.coat.marking.tobiano_10.description",
            MarkingGroup.TOBIANO
    ),
    /**
     * The four tovero variants get their own TOVERO group instead of being folded into OVERO or
     * TOBIANO.
     */
    TOVERO_1(
            "horse.coat.marking.tovero_1.name",
            "horse.coat.marking.tovero_1.description",
            MarkingGroup.TOVERO
    ),
    TOVERO_2(
            "horse.coat.marking.tovero_2.name",
            "horse.coat.marking.tovero_2.description",
            MarkingGroup.TOVERO
    ),
    TOVERO_3(
            "horse.coat.marking.tovero_3.name",
            "horse.coat.marking.tovero_3.description",
            MarkingGroup.TOVERO
    ),
    TOVERO_4(
            "horse.coat.marking.tovero_4.name",
            "horse.coat.marking.tovero_4.description",
            MarkingGroup.TOVERO
    ),
    /**
     * Fourteen constants, BADGER_FACE through STRIPE_2, map to FACE: one badger, two bald face,
     * three blaze, one crescent, one snip, two star-snip, two star and two stripe.
     */
    BADGER_FACE(
            "horse.coat.marking.badger_face.name",
            "horse.coat.marking.badger_face.description",
            MarkingGroup.FACE
    ),
    BALD_FACE_1(
            "horse.coat.marking.bald_face_1.name",
            "horse.coat.marking.bald_face_1.description",
            MarkingGroup.FACE
    ),
    BALD_FACE_2(
            "horse.coat.marking.bald_face_2.name",
            "horse.coat.marking.bald_face_2.description",
            MarkingGroup.FACE
    ),
    BLAZE_1(
            "horse.coat.marking.blaze_1.name",
            "horse.coat.marking.blaze_1.description",
            MarkingGroup.FACE
    ),
    BLAZE_2(
            "horse.coat.marking.blaze_2.name",
            "horse.coat.marking.blaze_2.description",
            MarkingGroup.FACE
    ),
    BLAZE_3(
            "horse.coat.marking.blaze_3.name",
            "horse.coat.marking.blaze_3.description",
            MarkingGroup.FACE
    ),
    CRESCENT(
            "horse.coat.marking.crescent.name",
            "horse.coat.marking.crescent.description",
            MarkingGroup.FACE
    ),
    SNIP(
            "horse.coat.marking.snip.name",
            "horse.coat.marking.snip.description",
            MarkingGroup.FACE
    ),
    STAR_SNIP_1(
            "horse.coat.marking.star_snip_1.name",
            "horse.coat.marking.star_snip_1.description",
            MarkingGroup.FACE
    ),
    STAR_SNIP_2(
            "horse.coat.marking.star_snip_2.name",
            "horse.coat.marking.star_snip_2.description",
            MarkingGroup.FACE
    ),
    STAR_1(
            "horse.coat.marking.star_1.name",
            "horse.coat.marking.star_1.description",
            MarkingGroup.FACE
    ),
    STAR_2(
            "horse.coat.marking.star_2.name",
            "horse.coat.marking.star_2.description",
            MarkingGroup.FACE
    ),
    STRIPE_1(
            "horse.coat.marking.stripe_1.name",
            "horse.coat.marking.stripe_1.description",
            MarkingGroup.FACE
    ),
    STRIPE_2(
            "horse.coat.marking.stripe_2.name",
            "horse.coat.marking.stripe_2.description",
            MarkingGroup.FACE
    ),
    LEG_MARKINGS_1(
            "horse.coat.marking.leg_markings_1.name",
            "horse.coat.marking.leg_markings_1.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_2(
            "horse.coat.marking.leg_markings_2.name",
            "horse.coat.marking.leg_markings_2.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_3(
            "horse.coat.marking.leg_markings_3.name",
            "horse.coat.marking.leg_markings_3.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_4(
            "horse.coat.marking.leg_markings_4.name",
            "horse.coat.marking.leg_markings_4.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_5(
            "horse.coat.marking.leg_markings_5.name",
            "horse.coat.marking.leg_markings_5.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_6(
            "horse.coat.marking.leg_markings_6.name",
            "horse.coat.marking.leg_markings_6.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_7(
            "horse.coat.marking.leg_markings_7.name",
            "horse.coat.marking.leg_markings_7.description",
            MarkingGroup.LEG
    ),
    LEG_MARKINGS_8(
            "horse.coat.marking.leg_markings_8.name",
            "horse.coat.marking.leg_markings_8.description",
            MarkingGroup.LEG
    ),
    /**
     * The semicolon after this last constant ends the constant list, so a marking added after it
     * must move the semicolon along with it.
     */
    LEG_MARKINGS_9(
            "horse.coat.marking.leg_markings_9.name",
            "horse.coat.marking.leg_markings_9.description",
            MarkingGroup.LEG
    );

    /**
     * Label keys are stored as raw strings and never resolved here; HorseGender shows the same
     * dotted key form being passed to I18n.getLabel for readable text.
     */
    private final String nameLabel;
    private final String descriptionLabel;
    /**
     * Every declared constant passes a non-null MarkingGroup, so getGroup() never returns null for
     * any of them.
     */
    private final MarkingGroup group;

    /**
     * Enum constructors run once per constant during class initialization, so these fields are set
     * before any getter can be reached and never change afterwards.
     */
    HorseCoatMarking(String nameLabel, String descriptionLabel, MarkingGroup group) {
        this.nameLabel = nameLabel;
        this.descriptionLabel = descriptionLabel;
        this.group = group;
    }

    /**
     * Returns the key, not readable text; for NONE this is the key built from "solid".
     */
    public String getNameLabel() {
        return nameLabel;
    }

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    /**
     * Grouping by this value, e.g. keeping markings whose getGroup() is MarkingGroup.FACE, gives
     * the fourteen face constants.
     */
    public MarkingGroup getGroup() {
        return group;
    }

    /**
     * Families that markings fall into. Their keys use a hyphenated "marking-group" prefix, unlike
     * the "marking" prefix of individual markings, so the two key sets never collide.
     */
    public enum MarkingGroup {
        /**
         * Only HorseCoatMarking.NONE maps to this group, and unlike that constant its keys use
         * "none".
         */
        NONE(
                "horse.coat.marking-group.none.name",
                "horse.coat.marking-group.none.description"
        ),
        APPALOOSA(
                "horse.coat.marking-group.appaloosa.name",
                "horse.coat.marking-group.appaloosa.description"
        ),
        OVERO(
                "horse.coat.marking-group.overo.name",
                "horse.coat.marking-group.overo.description"
        ),
        TOBIANO(
                "horse.coat.marking-group.tobiano.name",
                "horse.coat.marking-group.tobiano.description"
        ),
        TOVERO(
                "horse.coat.marking-group.tovero.name",
                "horse.coat.marking-group.tovero.description"
        ),
        FACE(
                "horse.coat.marking-group.face.name",
                "horse.coat.marking-group.face.description"
        ),
        /**
         * Every group has at least one marking and no marking points elsewhere: NONE 1, APPALOOSA
         * 9, OVERO 10, TOBIANO 10, TOVERO 4, FACE 14, LEG 9, covering all 57 constants.
         */
        LEG(
                "horse.coat.marking-group.leg.name",
                "horse.coat.marking-group.leg.description"
        );

        private final String nameLabel;
        private final String descriptionLabel;

        /**
         * As in the outer constructor, the keys are fixed once per constant at class
         * initialization.
         */
        MarkingGroup(String nameLabel, String descriptionLabel) {
            this.nameLabel = nameLabel;
            this.descriptionLabel = descriptionLabel;
        }

        /**
         * Returns the group's name key, not readable text.
         */
        public String getNameLabel() {
            return nameLabel;
        }

        /**
         * Returns the group's description key, not readable text.
         */
        public String getDescriptionLabel() {
            return descriptionLabel;
        }
    }
}
