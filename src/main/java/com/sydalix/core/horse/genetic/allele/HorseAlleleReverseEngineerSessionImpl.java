/*
 * Turns a coat's visible color and markings into a list of allele-to-dominance mappings that could
 * produce it. The color switch picks one base set (bay, red or black) plus any dilution or roan
 * sets, and the markings loop adds pattern alleles. Where the coat does not pin down a dominance,
 * a random one is drawn from a narrowed candidate set. Because of this, two calls on the same coat
 * can return different mappings.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.common.Dominance;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.coat.HorseCoatDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.sydalix.common.util.ListUtils.concat;
import static com.sydalix.common.util.ListUtils.getRandom;

public class HorseAlleleReverseEngineerSessionImpl implements HorseAlleleReverseEngineerSession {

	@Override
	public List<AlleleDominanceMapping> reverseEngineerAlleles(HorseCoatDetails horseCoatDetails) {
		// Color alleles are combined first and marking alleles after, so a caller sees EXTENSION
		// and AGOUTI at the front of the concat result.
		List<AlleleDominanceMapping> colorAlleles = getAllelesForColor(horseCoatDetails.getColor());
		List<AlleleDominanceMapping> patternAlleles = getAllelesForMarkings(horseCoatDetails);
		return concat(colorAlleles, patternAlleles);
	}

	private List<AlleleDominanceMapping> getAllelesForColor(HorseCoatColor color) {
		// A null color makes this switch throw NullPointerException. Each case builds fresh lists,
		// so random dominances are drawn again per call. For example, PALOMINO_ROAN yields four
		// mappings: EXTENSION RECESSIVE, AGOUTI of any dominance, CREAM HETEROZYGOUS, and ROAN
		// HETEROZYGOUS or DOMINANT.
		return switch(color) {
		case BAY_ROAN -> concat(bayColorAlleles(), roanAlleles());
		case BUCKSKIN -> concat(bayColorAlleles(), heterozygousCream());
		case CHAMPAGNE_GOLD -> concat(bayColorAlleles(), champagneAlleles());
		case CHESTNUT -> redColorAlleles();
		case CHAMPAGNE_AMBER -> concat(redColorAlleles(), champagneAlleles());
		case CREMELLO -> concat(redColorAlleles(), dominantCream());
		case PALOMINO_ROAN -> concat(redColorAlleles(), heterozygousCream(), roanAlleles());
		case PALOMINO -> concat(redColorAlleles(), heterozygousCream());
		case RED_ROAN -> concat(redColorAlleles(), roanAlleles());
		case PERLINO -> concat(bayColorAlleles(), dominantCream());
		case BLACK -> blackColorAlleles();
		case SMOKEY_BLACK -> concat(blackColorAlleles(), heterozygousCream());
		case CHAMPAGNE -> concat(blackColorAlleles(), champagneAlleles());
		case SMOKEY_CREMELLO -> concat(blackColorAlleles(), dominantCream());
		case STANDARD_BAY -> bayColorAlleles();
		// Any color not listed above falls back to the same bay set as STANDARD_BAY, rather than
		// failing.
		default -> bayColorAlleles();
		};
	}
	
	/**
	 * Bay keeps both EXTENSION and AGOUTI away from RECESSIVE. This is what separates it from red,
	 * where EXTENSION is RECESSIVE, and from black, where AGOUTI is RECESSIVE.
	 */
	private List<AlleleDominanceMapping> bayColorAlleles() {
		return List.of(
				new AlleleDominanceMapping(Allele.EXTENSION, getRandomNonRecessive()),
				new AlleleDominanceMapping(Allele.AGOUTI, getRandomNonRecessive())
				);
	}
	
	private List<AlleleDominanceMapping> redColorAlleles() {
		return List.of(
				new AlleleDominanceMapping(Allele.EXTENSION, Dominance.RECESSIVE),
				new AlleleDominanceMapping(Allele.AGOUTI, getRandomDominance())
				);
	}
	
	private List<AlleleDominanceMapping> blackColorAlleles() {
		return List.of(
				new AlleleDominanceMapping(Allele.EXTENSION, getRandomNonRecessive()),
				new AlleleDominanceMapping(Allele.AGOUTI, Dominance.RECESSIVE)
				);
	}
	
	private List<AlleleDominanceMapping> champagneAlleles() {
		return List.of(new AlleleDominanceMapping(Allele.CHAMPAGNE, getRandomNonRecessive()));
	}
	
	/**
	 * Full-strength cream sets such as CREMELLO, PERLINO and SMOKEY_CREMELLO use DOMINANT.
	 * Single-dose sets such as PALOMINO, BUCKSKIN and SMOKEY_BLACK use heterozygousCream instead.
	 */
	private List<AlleleDominanceMapping> dominantCream() {
		return List.of(new AlleleDominanceMapping(Allele.CREAM, Dominance.DOMINANT));
	}
	
	private List<AlleleDominanceMapping> heterozygousCream() {
		return List.of(new AlleleDominanceMapping(Allele.CREAM, Dominance.HETEROZYGOUS));
	}
	
	private List<AlleleDominanceMapping> roanAlleles() {
		return List.of(new AlleleDominanceMapping(Allele.ROAN, getRandomNonRecessive()));
	}
	
	private List<AlleleDominanceMapping> getAllelesForMarkings(HorseCoatDetails coatDetails) {
		List<AlleleDominanceMapping> mappings = new ArrayList<>();
		// Gray is added only for a strictly positive gray scale; zero or negative values add no
		// GRAY mapping.
		if(coatDetails.getGrayScale() > 0F) {
			mappings.add(new AlleleDominanceMapping(Allele.GRAY, getRandomNonRecessive()));
		}
		// Entries are appended per marking with no merging. Two markings that both imply TOBIANO,
		// such as a blaze and a leg marking, give two TOBIANO mappings that may carry different
		// dominances.
		for(HorseCoatMarking marking : coatDetails.getMarkings()) {
			// The switch has no default, so a marking not named here adds nothing.
			switch(marking) {
			case BALD_FACE_1, BALD_FACE_2 -> {
				mappings.add(new AlleleDominanceMapping(Allele.SPLASHED_WHITE, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.TOBIANO, getRandomNonRecessive()));
				// Bald faces are the only white-face markings that add OVERO, and they fix it at
				// DOMINANT instead of drawing at random.
				mappings.add(new AlleleDominanceMapping(Allele.OVERO, Dominance.DOMINANT));
				mappings.add(new AlleleDominanceMapping(Allele.SABINO, getRandomNonRecessive()));
			}
			case BLAZE_1, BLAZE_2, BLAZE_3 -> {	
				mappings.add(new AlleleDominanceMapping(Allele.TOBIANO, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.SPLASHED_WHITE, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.SABINO, getRandomNonRecessive()));
			}
			case LEG_MARKINGS_1, LEG_MARKINGS_2, LEG_MARKINGS_3, 
					LEG_MARKINGS_4, LEG_MARKINGS_5, LEG_MARKINGS_6,
					LEG_MARKINGS_7, LEG_MARKINGS_8, LEG_MARKINGS_9 -> {
				mappings.add(new AlleleDominanceMapping(Allele.TOBIANO, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.SPLASHED_WHITE, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.SABINO, getRandomNonRecessive()));
			}
			case TOVERO_1, TOVERO_2, TOVERO_3, TOVERO_4 -> {
				mappings.add(new AlleleDominanceMapping(Allele.TOBIANO, getRandomNonRecessive()));
				mappings.add(new AlleleDominanceMapping(Allele.OVERO, getRandomNonRecessive()));
			}
			case SPLASH_1, SPLASH_2, SPLASH_3, SPLASH_4 -> {
				mappings.add(new AlleleDominanceMapping(Allele.SPLASHED_WHITE, getRandomNonRecessive()));
			}
			case SABINO_1, SABINO_2, SABINO_3 -> {
				mappings.add(new AlleleDominanceMapping(Allele.SABINO, getRandomNonRecessive()));
			}
			case TOBIANO_1, TOBIANO_2, TOBIANO_3, TOBIANO_4,
					TOBIANO_5, TOBIANO_6, TOBIANO_7, TOBIANO_8,
					TOBIANO_9, TOBIANO_10 -> {
				mappings.add(new AlleleDominanceMapping(Allele.TOBIANO, getRandomNonRecessive()));
			}
			case OVERO_1, OVERO_2 -> {
				// Numbered overo markings imply HETEROZYGOUS, while FRAME_OVERO below implies
				// DOMINANT.
				mappings.add(new AlleleDominanceMapping(Allele.OVERO, Dominance.HETEROZYGOUS));
			}
			case FRAME_OVERO -> {
				mappings.add(new AlleleDominanceMapping(Allele.OVERO, Dominance.DOMINANT));
			}
			case SNOWCAP_APPALOOSA_1, SNOWCAP_APPALOOSA_2 -> {
				mappings.add(new AlleleDominanceMapping(Allele.LEOPARD, Dominance.DOMINANT));
				// Snowcap allows PATN1 only HETEROZYGOUS or RECESSIVE. Few-spot fixes it at
				// DOMINANT, and leopard adds no PATN1 at all.
				mappings.add(new AlleleDominanceMapping(Allele.PATN1, getRandomNonDominant()));
			}
			case LEOPARD_APPALOOSA_1, LEOPARD_APPALOOSA_2 -> {
				mappings.add(new AlleleDominanceMapping(Allele.LEOPARD, Dominance.DOMINANT));
			}
			case FEW_SPOT_APPALOOSA -> {
				mappings.add(new AlleleDominanceMapping(Allele.LEOPARD, Dominance.DOMINANT));
				mappings.add(new AlleleDominanceMapping(Allele.PATN1, Dominance.DOMINANT));
			}
			// Plain appaloosa markings use HETEROZYGOUS LEOPARD. Odd-numbered ones pair it with
			// RECESSIVE PATN1, even-numbered ones with HETEROZYGOUS PATN1.
			case APPALOOSA_1, APPALOOSA_3 -> {
				mappings.add(new AlleleDominanceMapping(Allele.LEOPARD, Dominance.HETEROZYGOUS));
				mappings.add(new AlleleDominanceMapping(Allele.PATN1, Dominance.RECESSIVE));
			}
			case APPALOOSA_2, APPALOOSA_4 -> {
				mappings.add(new AlleleDominanceMapping(Allele.LEOPARD, Dominance.HETEROZYGOUS));
				mappings.add(new AlleleDominanceMapping(Allele.PATN1, Dominance.HETEROZYGOUS));
			}
			}
		}
		// The returned list is read-only, matching the immutable List.of results on the color
		// side.
		return Collections.unmodifiableList(mappings);
	}
	
	/**
	 * Asks getRandom with only HETEROZYGOUS and RECESSIVE as candidates, so DOMINANT is excluded.
	 */
	private static Dominance getRandomNonDominant() {
		return getRandom(Dominance.HETEROZYGOUS, Dominance.RECESSIVE);
	}
	
	/**
	 * Asks getRandom with only HETEROZYGOUS and DOMINANT as candidates, so RECESSIVE is excluded.
	 */
	private static Dominance getRandomNonRecessive() {
		return getRandom(Dominance.HETEROZYGOUS, Dominance.DOMINANT);
	}
	
	private static Dominance getRandomDominance() {
		// Passes every Dominance constant to getRandom, so no value is excluded.
		return getRandom(Dominance.values());
	}

}
