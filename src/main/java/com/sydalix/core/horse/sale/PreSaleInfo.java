/*
 * Immutable snapshot of a horse, shown to players before a sale and assembled through a nested
 * builder. Only the horse id is required. build(horseId) starts a builder, the with-methods set
 * fields in any order, and complete() produces the record. Fields that are never set stay null,
 * and pregnant stays false.
 */
package com.sydalix.core.horse.sale;

import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.core.player.PlayerSimple;

public record PreSaleInfo (
        int horseId,
        String showName,
        String value,
        boolean pregnant,
        PlayerSimple foalOwner,
        HorseHealth health,
        String ageDisplay,
        StudRegistrationStatus studRegistrationStatus,
        PlayerSimple sellingPlayer,
        String breed
) {

    /**
     * Each with-method returns the same builder, so calls can be chained. complete() reads the
     * current field values and can be called more than once.
     */
    public static class Builder {

        private final int horseId;
        private String showName;
        private String value = null;
        private boolean pregnant = false;
        private PlayerSimple foalOwner = null;
        private HorseHealth health = null;
        private String ageDisplay = null;
        private StudRegistrationStatus studRegistrationStatus = null;
        private PlayerSimple sellingPlayer = null;
        private String breed = null;

        /**
         * The constructor is private, so builders are created only through PreSaleInfo.build.
         */
        private Builder(int horseId) {
            this.horseId = horseId;
        }

        public Builder withShowName(String showName) {
            this.showName = showName;
            return this;
        }

        public Builder withValue(String value) {
            this.value = value;
            return this;
        }

        public Builder withPregnancy(PlayerSimple foalOwner) {
            // Pregnancy is inferred from the foal owner. Passing null gives pregnant=false with no
            // foal owner, and any player gives pregnant=true.
            this.pregnant = foalOwner != null;
            this.foalOwner = foalOwner;
            return this;
        }

        public Builder withHealth(HorseHealth health) {
            this.health = health;
            return this;
        }

        public Builder withAgeDisplay(String ageDisplay) {
            this.ageDisplay = ageDisplay;
            return this;
        }

        public Builder withStudRegistrationStatus(StudRegistrationStatus studRegistrationStatus) {
            this.studRegistrationStatus = studRegistrationStatus;
            return this;
        }

        public Builder withSellingPlayerIgn(PlayerSimple sellingPlayer) {
            this.sellingPlayer = sellingPlayer;
            return this;
        }

        public Builder withBreed(String breed) {
            this.breed = breed;
            return this;
        }

        /**
         * Arguments follow the record's component order. Reordering either side would silently
         * swap fields of the same type, such as showName and value.
         */
        public PreSaleInfo complete() {
            return new PreSaleInfo(
                    horseId,
                    showName,
                    value,
                    pregnant,
                    foalOwner,
                    health,
                    ageDisplay,
                    studRegistrationStatus,
                    sellingPlayer,
                    breed

            );
        }

    }

    /**
     * Entry point for construction; horseId stays fixed for the builder's lifetime.
     */
    public static Builder build(int horseId) {
        return new Builder(horseId);
    }

}
