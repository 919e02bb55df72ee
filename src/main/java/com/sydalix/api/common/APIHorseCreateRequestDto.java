/*
 * Carries every input needed to create a horse: owner, name, gender, age in months, parents,
 * allele dominance, value, color, markings, size overrides, flags, owner trust and numeric tags.
 * It is filled either through the no-arg constructor and its setters or short-form methods, or
 * through the nested Builder, where start() returns a fresh builder, chained with* calls record
 * values and complete() passes them all to the full constructor. Neither constructor copies
 * collections, so the request shares its maps and list with whoever supplied them.
 */
package com.sydalix.api.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIHorseCreateRequestDto {
	
	private APIPlayerDto owner;
	private String name;
	private String gender;
	private Integer ageMonths;
	private APIHorseDto mother;
	private APIHorseDto father;
	/**
	 * Maps each allele to a dominance string and starts as an empty HashMap, so alleleDominance
	 * can add entries without setup; the full constructor and the setter replace it with whatever
	 * map they are given, null included.
	 */
	private Map<APIAlleleDto, String> alleleDominanceMap = new HashMap<APIAlleleDto, String>(0);
	private Double currentValue;
	private String color;
	/**
	 * Starts empty for the same reason; marking appends to whichever list is current.
	 */
	private List<String> markings = new ArrayList<String>(0);
	private boolean gray;
	private boolean bypassHorseLimit;
	private Double finalWeight;
	private Double finalHeight;
	private boolean forceImmortal;
	
	/**
	 * Boxed so that null can mean no level was given; the builder shortcuts set 0 or 100.
	 */
	private Integer ownerTrustLevel;
	/**
	 * Defaults to false here while Builder defaults to true, so a request made with the no-arg
	 * constructor and one from start().complete() differ on this flag.
	 */
	private boolean ownedByPlayer;
	
    /**
     * Tag name to numeric value; tag writes into this map.
     */
    private Map<String, Double> tags = new HashMap<String, Double>(0);

	public APIHorseCreateRequestDto() {
		
	}
	
    /**
     * Stores each argument as given, without copying or checks; if a map or list passed here is
     * null, a later alleleDominance, marking or tag call throws NullPointerException.
     */
    public APIHorseCreateRequestDto(
    		
    		APIPlayerDto owner,
    		String name,
    		String gender,
    		Integer ageMonths,
    		APIHorseDto mother,
    		APIHorseDto father,
    		
    		Map<APIAlleleDto, String> alleles,
    		Double value,
    		String color,
    		List<String> markings,
    		boolean grey,
        	boolean bypass,
        	
        	Double finalW,
            Double finalH,
            boolean immortal,
            Integer trust,
            boolean ownedBySP,
            
            Map<String, Double> tagsMap) {
		this.owner = owner;
		this.name = name;
		this.gender = gender;
		this.ageMonths = ageMonths;
		this.mother = mother;
		this.father = father;
		
		alleleDominanceMap = alleles;
		currentValue = value;
		this.color = color;
		this.markings = markings;
		gray = grey;
		bypassHorseLimit = bypass;
		
		finalWeight = finalW;
		finalHeight = finalH;
		forceImmortal = immortal;
		
		ownerTrustLevel = trust;
		ownedByPlayer = ownedBySP;
		
		tags = tagsMap;
	}

	public APIPlayerDto getOwner() {
		return owner;
	}

	public void setOwner(APIPlayerDto player) {
		owner = player;
	}

	/**
	 * Each short form such as owner, name or gender only calls the matching setter, so a caller
	 * can write owner(p) in place of setOwner(p); changing a setter changes both.
	 */
	public void owner(APIPlayerDto player) {
		setOwner(player);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void name(String name) {
		setName(name);
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public void gender(String gender) {
		setGender(gender);
	}

	public Integer getAgeMonths() {
		return ageMonths;
	}

	public void setAgeMonths(Integer ageMonths) {
		this.ageMonths = ageMonths;
	}
	
	public void ageMonths(Integer ageMonths) {
		setAgeMonths(ageMonths);
	}

	public APIHorseDto getMother() {
		return mother;
	}

	public void setMother(APIHorseDto mother) {
		this.mother = mother;
	}
	
	public void mother(APIHorseDto mother) {
		setMother(mother);
	}

	public APIHorseDto getFather() {
		return father;
	}

	public void setFather(APIHorseDto father) {
		this.father = father;
	}

	public void father(APIHorseDto father) {
		setFather(father);
	}
    
	public Map<APIAlleleDto, String> getAlleleDominanceMap() {
		return alleleDominanceMap;
	}

	public void setAlleleDominanceMap(Map<APIAlleleDto, String> alleleDominanceMap) {
		this.alleleDominanceMap = alleleDominanceMap;
	}
	
	public void alleleDominanceMap(Map<APIAlleleDto, String> alleleDominanceMap) {
		this.setAlleleDominanceMap(alleleDominanceMap);
	}
	
	/**
	 * Puts into the current map, so giving the same allele twice keeps only the last dominance,
	 * with keys matched by APIAlleleDto's equals and hashCode.
	 */
	public void alleleDominance(APIAlleleDto allele, String dominance) {
		alleleDominanceMap.put(allele, dominance);
	}

	public Double getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(Double currentValue) {
		this.currentValue = currentValue;
	}

	public void currentValue(Double currentValue) {
		this.setCurrentValue(currentValue);
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	public void color(String color) {
		this.setColor(color);
	}

	public List<String> getMarkings() {
		return markings;
	}

	public void setMarkings(List<String> markings) {
		this.markings = markings;
	}

	public void markings(List<String> markings) {
		this.setMarkings(markings);
	}

	/**
	 * Appends in call order and keeps duplicates, since a List does not remove repeated entries.
	 */
	public void marking(String marking) {
		markings.add(marking);
	}

	public boolean isGray() {
		return gray;
	}

	public void setGray(boolean gray) {
		this.gray = gray;
	}
	
	public void gray(boolean gray) {
		this.setGray(gray);
	}

	public boolean isBypassHorseLimit() {
		return bypassHorseLimit;
	}

	public void setBypassHorseLimit(boolean bypassHorseLimit) {
		this.bypassHorseLimit = bypassHorseLimit;
	}
	
	public void bypassHorseLimit(boolean bypassHorseLimit) {
		this.setBypassHorseLimit(bypassHorseLimit);
	}
	
	/**
	 * Null when unset, so the creating service applies its own default.
	 */
	public Double getFinalWeight() {
		return finalWeight;
	}

	/**
	 * The parameter is a primitive double that is autoboxed into the Double field, so neither this
	 * setter nor finalWeight can store null; finalHeight follows the same pattern.
	 */
	public void setFinalWeight(double finalWeight) {
		this.finalWeight = finalWeight;
	}

	public void finalWeight(double finalWeight) {
		this.setFinalWeight(finalWeight);
	}

	/**
	 * Null when unset, so the creating service applies its own default.
	 */
	public Double getFinalHeight() {
		return finalHeight;
	}

	public void setFinalHeight(double finalHeight) {
		this.finalHeight = finalHeight;
	}

	public void finalHeight(double finalHeight) {
		this.setFinalHeight(finalHeight);
	}

	public boolean isForceImmortal() {
		return forceImmortal;
	}

	public void setForceImmortal(boolean forceImmortal) {
		this.forceImmortal = forceImmortal;
	}
	
	public void forceImmortal(boolean forced) {
		this.setForceImmortal(forced);
	}

	public Integer getOwnerTrustLevel() {
		return ownerTrustLevel;
	}

	public void setOwnerTrustLevel(Integer ownerTrustLevel) {
		this.ownerTrustLevel = ownerTrustLevel;
	}

	public void ownerTrustLevel(Integer ownerTrustLevel) {
		this.setOwnerTrustLevel(ownerTrustLevel);
	}

	public boolean isOwnedByPlayer() {
		return ownedByPlayer;
	}

	public void setOwnedByPlayer(boolean ownedByPlayer) {
		this.ownedByPlayer = ownedByPlayer;
	}

	public void ownedByPlayer(boolean ownedByPlayer) {
		this.setOwnedByPlayer(ownedByPlayer);
	}

	public Map<String, Double> getTags() {
		return tags;
	}

	public void setTags(Map<String, Double> tags) {
		this.tags = tags;
	}

	public void tags(Map<String, Double> tags) {
		this.setTags(tags);
	}

	public void tag(String name, double value) {
		tags.put(name, value);
	}

	/**
	 * Fluent builder: every with* method returns this so calls chain, and the private constructor
	 * leaves start() as the only way to get one.
	 */
	public static class Builder {
		
		private APIPlayerDto owner;
		private String name;
		private String gender;
		private Integer ageMonths;
		private APIHorseDto mother;
		private APIHorseDto father;
		private Map<APIAlleleDto, String> alleleDominanceMap = new HashMap<APIAlleleDto, String>(0);
		private Double currentValue = null;
		private String color;
		private List<String> markings = new ArrayList<String>(0);
		private boolean gray = false;
		private boolean bypassHorseLimit = false;
		private Double finalWeight = null;
		private Double finalHeight = null;
		private boolean forceImmortal = false;
		
		private Integer ownerTrustLevel = null;
		/**
		 * Defaults to true, unlike the request's own default; notOwnedByPlayer sets it to false.
		 */
		private boolean ownedByPlayer = true;
		
		private Map<String, Double> tags = new HashMap<String, Double>(0);
		
		private Builder() { }
		
		public Builder withOwner(APIPlayerDto owner) { this.owner = owner; return this; }
		public Builder withName(String name) { this.name = name; return this; }
		public Builder withGender(String gender) { this.gender = gender; return this; }
		public Builder withAgeMonths(Integer ageMonths) { this.ageMonths = ageMonths; return this; }
		/**
		 * Sets both parents in one call; passing null for one of them clears that parent.
		 */
		public Builder withParents(APIHorseDto mother, APIHorseDto father) { this.mother = mother; this.father = father; return this; }
		/**
		 * Adds into the builder's current map, so its order relative to withAlleleDominanceMap
		 * matters, because that call replaces the map with a copy. Example: withAllele(a, "x")
		 * followed by withAlleleDominanceMap(m) keeps only m's entries, while the reverse order
		 * gives m's entries plus a.
		 */
		public Builder withAllele(APIAlleleDto allele, String dominance) { alleleDominanceMap.put(allele, dominance); return this; }
		/**
		 * Copies the given map, so later changes to the caller's map don't reach the builder; a
		 * null map throws NullPointerException from the HashMap constructor.
		 */
		public Builder withAlleleDominanceMap(Map<APIAlleleDto, String> map) { this.alleleDominanceMap = new HashMap<APIAlleleDto, String>(map); return this; }
		public Builder withCurrentValue(Double currentValue) { this.currentValue = currentValue; return this; }
		public Builder withColor(String color) { this.color = color; return this; }
		public Builder withMarking(String marking) { markings.add(marking); return this; }
		/**
		 * Unlike the map setters, this keeps the caller's list itself, so a later withMarking
		 * appends into that same list.
		 */
		public Builder withMarkings(List<String> markings) { this.markings = markings; return this; }
		public Builder withGray(boolean gray) { this.gray = gray; return this; }

		@Deprecated(forRemoval = true)
		public Builder withBodyType(String bodyType) { return this; }

		public Builder withBypassHorseLimit(boolean bypass) { this.bypassHorseLimit = bypass; return this; }
		
		public Builder withFinalWeight(Double weight) { this.finalWeight = weight; return this; }
		public Builder withFinalHeight(Double height) { this.finalHeight = height; return this; }
		public Builder withForceImmortal(boolean forced) { this.forceImmortal = forced; return this; }
		public Builder forceImmortal() { return this.withForceImmortal(true); }
		
		public Builder withOwnerTrustLevel(Integer level) { this.ownerTrustLevel = level; return this; }
		/**
		 * Shorthands for trust levels 0 and 100; a later withOwnerTrustLevel call overrides either
		 * one.
		 */
		public Builder withNoTrust() { return this.withOwnerTrustLevel(0); }
		public Builder withFullTrust() { return this.withOwnerTrustLevel(100); }

		public Builder withOwnedByPlayer(boolean ownedByPlayer) { this.ownedByPlayer = ownedByPlayer; return this; }
		public Builder notOwnedByPlayer() { return this.withOwnedByPlayer(false); }
		
        public Builder withTag(String tag, double value) { tags.put(tag, value); return this; }
        /**
         * Replaces the tags with a copy of the given map, which discards tags added earlier
         * through withTag; later withTag calls add to the copy.
         */
        public Builder withTags(Map<String, Double> tags) { this.tags = new HashMap<String, Double>(tags); return this; }
		
		/**
		 * Hands the builder's own map and list objects to the request rather than copies. Further
		 * withAllele, withMarking or withTag calls on this builder therefore also change requests
		 * it has already completed, and two complete() calls return requests that share these
		 * collections.
		 */
		public APIHorseCreateRequestDto complete() { return new APIHorseCreateRequestDto(
				owner,
				name,
				gender,
				ageMonths,
				mother,
				father,
				
				alleleDominanceMap,
				currentValue,
				color,
				markings,
				gray,
				bypassHorseLimit,
				
				finalWeight,
				finalHeight,
				forceImmortal,
				
				ownerTrustLevel,
				ownedByPlayer,
				
				tags); }
		
		public static Builder start() {
			return new Builder();
		}
		
		
	}
}
