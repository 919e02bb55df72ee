/*
 * Holds every input needed to create a horse in final fields, and can only be made through its
 * nested Builder. Callers start with Builder.start(), chain with* calls over fields that carry
 * defaults, and finish with complete(). complete() runs validate(), which throws one
 * IllegalArgumentException listing all problems, before the private constructor runs. Optional
 * wrapper fields such as finalWeight or trustLevel stay null when not set, while the boolean flags
 * and the tag and allele maps take the builder's defaults.
 */
package com.sydalix.core.horse.create;

import com.sydalix.common.Dominance;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.player.ECPlayer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HorseCreateRequest {

    private final String name;
    private final ECPlayer owner;
    private final HorseGender gender;
    private final int ageMonths;
    private final Integer motherId;
    private final Integer fatherId;
    /**
     * Maps each allele to its dominance; the builder supplies an EnumMap, and this field holds the
     * builder's own instance rather than a copy.
     */
    private final Map<Allele, Dominance> alleleDominanceMap;
    private final Double currentValue;
    private final HorseOrigin origin;
    private final HorseCoatDetails coatDetails;
    private final boolean bypassHorseLimit;
    private final boolean allowDuplicateName;
    private final Double finalWeight;
    private final Double finalHeight;
    private final boolean forceImmortal;
    private final Integer trustLevel;
    private final boolean ownedByPlayer;
    /**
     * Tag values keyed by UUID; when built through the builder this is never null, at worst an
     * empty HashMap.
     */
    private final Map<UUID, Double> tags;
    private final Float baseIntelligence;
    private final Float baseMemory;
    private final Integer baseMetabolismPercentage;
    private final Integer greyStartAgeMonths;
    private final Integer greyFinishAgeMonths;
    private final Double baseMaximumStamina;

    /**
     * Private so that every instance comes from Builder.complete() after validation; the parameter
     * order must match the call in complete(), since neighbouring parameters share types, such as
     * the two Integer parent ids and the two Integer grey ages.
     */
    private HorseCreateRequest(String name, ECPlayer owner, HorseGender gender, int ageMonths, Integer motherId, Integer fatherId, Map<Allele, Dominance> alleleDominanceMap, Double currentValue, HorseOrigin origin, HorseCoatDetails coatDetails, boolean bypassHorseLimit, boolean allowDuplicateName, Double finalWeight, Double finalHeight, boolean forceImmortal, Integer trustLevel, boolean ownedByPlayer, Map<UUID, Double> tags, Float baseIntelligence, Float baseMemory, Integer baseMetabolismPercentage, Integer greyStartAgeMonths, Integer greyFinishAgeMonths, Double baseMaximumStamina) {
        this.name = name;
        this.owner = owner;
        this.gender = gender;
        this.ageMonths = ageMonths;
        this.motherId = motherId;
        this.fatherId = fatherId;
        this.alleleDominanceMap = alleleDominanceMap;
        this.currentValue = currentValue;
        this.origin = origin;
        this.coatDetails = coatDetails;
        this.bypassHorseLimit = bypassHorseLimit;
        this.allowDuplicateName = allowDuplicateName;
        this.finalWeight = finalWeight;
        this.finalHeight = finalHeight;
        this.forceImmortal = forceImmortal;
        this.trustLevel = trustLevel;
        this.ownedByPlayer = ownedByPlayer;
        this.tags = tags;
        this.baseIntelligence = baseIntelligence;
        this.baseMemory = baseMemory;
        this.baseMetabolismPercentage = baseMetabolismPercentage;
        this.greyStartAgeMonths = greyStartAgeMonths;
        this.greyFinishAgeMonths = greyFinishAgeMonths;
        this.baseMaximumStamina = baseMaximumStamina;
    }

    public String getName() {
        return name;
    }

    public ECPlayer getOwner() {
        return owner;
    }

    public HorseGender getGender() {
        return gender;
    }

    public int getAgeMonths() {
        return ageMonths;
    }

    public Integer getMotherId() {
        return motherId;
    }

    public Integer getFatherId() {
        return fatherId;
    }

    public Map<Allele, Dominance> getAlleleDominanceMap() {
        return alleleDominanceMap;
    }

    public Double getCurrentValue() {
        return currentValue;
    }

    public HorseOrigin getOrigin() {
        return origin;
    }

    public HorseCoatDetails getCoatDetails() {
        return coatDetails;
    }

    public boolean isBypassHorseLimit() {
        return bypassHorseLimit;
    }

    public boolean isAllowDuplicateName() {
        return allowDuplicateName;
    }

    public Double getFinalWeight() {
        return finalWeight;
    }

    public Double getFinalHeight() {
        return finalHeight;
    }

    public boolean isForceImmortal() {
        return forceImmortal;
    }

    public Integer getTrustLevel() {
        return trustLevel;
    }

    public boolean isOwnedByPlayer() {
        return ownedByPlayer;
    }

    public Map<UUID, Double> getTags() {
        return tags;
    }

    public Float getBaseIntelligence() {
        return baseIntelligence;
    }

    public Float getBaseMemory() {
        return baseMemory;
    }

    public Integer getBaseMetabolismPercentage() {
        return baseMetabolismPercentage;
    }

    public Integer getGreyStartAgeMonths() {
        return greyStartAgeMonths;
    }

    public Integer getGreyFinishAgeMonths() {
        return greyFinishAgeMonths;
    }

    public Double getBaseMaximumStamina() {
        return baseMaximumStamina;
    }

    /**
     * True only when both parent ids are set; because the builder only sets them together in
     * withParents, this is false exactly when withParents was never called.
     */
    public boolean hasParents() {
        return motherId != null && fatherId != null;
    }

    /**
     * Mutable collector for a HorseCreateRequest whose field initialisers are the defaults:
     * player-owned, no limit bypass, no duplicate names, not forced immortal, and empty allele and
     * tag maps.
     */
    public static class Builder {
        private String name;
        private ECPlayer owner;
        private HorseGender gender;
        /**
         * Boxed so that null means no age was given; validate() rejects that before complete()
         * unboxes the value into the request's int field.
         */
        private Integer ageMonths;
        private Integer motherId;
        private Integer fatherId;
        private Map<Allele, Dominance> alleleDominanceMap = new EnumMap<>(Allele.class);
        private Double currentValue;
        private HorseOrigin origin;
        private HorseCoatDetails coatDetails;
        private boolean bypassHorseLimit = false;
        private boolean allowDuplicateName = false;
        private Double finalWeight = null;
        private Double finalHeight = null;
        private boolean forceImmortal = false;
        private Integer trustLevel = null;
        private boolean ownedByPlayer = true;
        private Map<UUID, Double> tags = new HashMap<>();
        private Float baseIntelligence = null;
        private Float baseMemory = null;
        private Integer baseMetabolismPercentage = null;
        private Integer greyStartAgeMonths = null;
        private Integer greyFinishAgeMonths = null;
        private Double baseMaximumStamina = null;

        private Builder() {}

        /**
         * Trims surrounding whitespace, so "  Star " is stored as "Star" and an all-space name
         * later fails validate(); a null name throws NullPointerException here from trim().
         */
        public Builder withName(String name) {
            this.name = name.trim();
            return this;
        }

        public Builder withOwner(ECPlayer owner) {
            this.owner = owner;
            return this;
        }

        public Builder withGender(HorseGender gender) {
            this.gender = gender;
            return this;
        }

        public Builder withAgeMonths(int ageMonths) {
            this.ageMonths = ageMonths;
            return this;
        }

        /**
         * Sets both parents in one call, so hasParents() on the result shows whether this was
         * called; the ids are boxed from int and so are never null once set.
         */
        public Builder withParents(int motherId, int fatherId) {
            this.motherId = motherId;
            this.fatherId = fatherId;
            return this;
        }

        public Builder withCurrentValue(double currentValue) {
            this.currentValue = currentValue;
            return this;
        }

        /**
         * Adds to the current map, and a repeated allele replaces its earlier dominance; any entry
         * makes complete() fail if coat details are also set.
         */
        public Builder withAllele(Allele allele, Dominance dominance) {
            this.alleleDominanceMap.put(allele, dominance);
            return this;
        }

        /**
         * Replaces the whole map with an EnumMap copy, dropping alleles added earlier by
         * withAllele and detaching the builder from later changes to the argument; EnumMap's copy
         * constructor throws IllegalArgumentException for an empty map that is not itself an
         * EnumMap, and NullPointerException for null.
         */
        public Builder withAlleles(Map<Allele, Dominance> alleleDominanceMap) {
            this.alleleDominanceMap = new EnumMap<>(alleleDominanceMap);
            return this;
        }

        public Builder withOrigin(HorseOrigin origin) {
            this.origin = origin;
            return this;
        }

        public Builder withCoatDetails(HorseCoatDetails coatDetails) {
            this.coatDetails = coatDetails;
            return this;
        }

        public Builder withBypassHorseLimit(boolean bypassHorseLimit) {
            this.bypassHorseLimit = bypassHorseLimit;
            return this;
        }

        public Builder withAllowDuplicateName(boolean allowDuplicateName) {
            this.allowDuplicateName = allowDuplicateName;
            return this;
        }

        public Builder withFinalWeight(Double finalWeight) {
            this.finalWeight = finalWeight;
            return this;
        }

        public Builder withFinalHeight(Double finalHeight) {
            this.finalHeight = finalHeight;
            return this;
        }

        public Builder withForceImmortal(boolean forceImmortal) {
            this.forceImmortal = forceImmortal;
            return this;
        }

        public Builder withTrustLevel(Integer trustLevel) {
            this.trustLevel = trustLevel;
            return this;
        }

        public Builder withOwnedByPlayer(boolean ownedByPlayer) {
            this.ownedByPlayer = ownedByPlayer;
            return this;
        }

        /**
         * A repeated id replaces its earlier value.
         */
        public Builder withTag(UUID id, Double value) {
            this.tags.put(id, value);
            return this;
        }

        /**
         * Replaces all tags with a HashMap copy, discarding those added earlier by withTag.
         */
        public Builder withTags(Map<UUID, Double> tags) {
            this.tags = new HashMap<>(tags);
            return this;
        }

        public Builder withBaseIntelligence(Float baseIntelligence) {
            this.baseIntelligence = baseIntelligence;
            return this;
        }

        public Builder withBaseMemory(Float baseMemory) {
            this.baseMemory = baseMemory;
            return this;
        }

        public Builder withBaseMetabolismPercentage(Integer baseMetabolismPercentage) {
            this.baseMetabolismPercentage = baseMetabolismPercentage;
            return this;
        }

        /**
         * Sets both grey ages in one call, so a later call overwrites both, including with null.
         */
        public Builder withGreyStartAgeMonths(Integer greyStartAgeMonths, Integer greyFinishAgeMonths) {
            this.greyStartAgeMonths = greyStartAgeMonths;
            this.greyFinishAgeMonths = greyFinishAgeMonths;
            return this;
        }

        public Builder withBaseMaximumStamina(Double baseMaximumStamina) {
            this.baseMaximumStamina = baseMaximumStamina;
            return this;
        }

        /**
         * validate() has to run before the constructor so that a missing age surfaces as an
         * IllegalArgumentException instead of a NullPointerException from unboxing ageMonths. The
         * request receives the builder's map instances, so calling withAllele or withTag on this
         * builder after complete() also changes the maps of the request already returned.
         */
        public HorseCreateRequest complete() {
            validate();
            return new HorseCreateRequest(
                    name,
                    owner,
                    gender,
                    ageMonths,
                    motherId,
                    fatherId,
                    alleleDominanceMap,
                    currentValue,
                    origin,
                    coatDetails,
                    bypassHorseLimit,
                    allowDuplicateName,
                    finalWeight,
                    finalHeight,
                    forceImmortal,
                    trustLevel,
                    ownedByPlayer,
                    tags,
                    baseIntelligence,
                    baseMemory,
                    baseMetabolismPercentage,
                    greyStartAgeMonths,
                    greyFinishAgeMonths,
                    baseMaximumStamina
            );
        }

        /**
         * Collects every failed check before throwing, so one exception reports all problems; for
         * example a builder with no owner and no origin throws with "Horse must have an owner,
         * Horse must have an origin".
         */
        private void validate() {
            List<String> messages = new ArrayList<>(0);

            if (this.name == null || this.name.isBlank()) {
                messages.add("Must provide a name for the horse");
            }

            if (this.owner == null) {
                messages.add("Horse must have an owner");
            }

            if (this.gender == null) {
                messages.add("Horse must have a gender");
            }

            if (this.ageMonths == null) {
                messages.add("Horse must have an age");
            }

            if (this.origin == null) {
                messages.add("Horse must have an origin");
            }

            if (this.coatDetails == null && this.alleleDominanceMap == null) {
                messages.add("Must provider with coat details or alleles");
            }

            // Coat details and alleles are mutually exclusive: setting coat details together with
            // any allele entry fails, while an empty allele map counts as no alleles.
            if (this.coatDetails != null && !this.alleleDominanceMap.isEmpty()) {
                messages.add("Must not provide both coat details and alleles");
            }

            if (!messages.isEmpty()) {
                throw new IllegalArgumentException(String.join(", ", messages));
            }
        }

        /**
         * The only way to obtain a Builder, since its constructor is private.
         */
        public static Builder start() {
            return new Builder();
        }
    }
}
