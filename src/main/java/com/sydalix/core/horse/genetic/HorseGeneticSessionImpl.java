/*
 * Builds and stores per-horse allele rows, and turns stored rows back into display records. Each
 * of the three write paths produces a list of HorseAllele rows and hands it to the repository in a
 * single add call: a random Punnett draw per allele from both parents, the reverse-engineering
 * service's output, or a caller's map. Reading fetches the horse's rows by horse id and yields one
 * HorseAlleleInfo for each allele in Allele.stream(), with recessive as the default for alleles
 * that have no row.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.cdi.Service;
import com.sydalix.common.Dominance;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.genetic.allele.AlleleDominanceMapping;
import com.sydalix.core.horse.genetic.allele.HorseAllele;
import com.sydalix.core.horse.genetic.allele.HorseAlleleInfo;
import com.sydalix.core.horse.genetic.allele.HorseAlleleRepository;
import com.sydalix.core.horse.genetic.allele.HorseAlleleReverseEngineerSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorseGeneticSessionImpl implements HorseGeneticSession {

  @Service
  private HorseAlleleRepository horseAlleleRepository;

  @Service
  private PunnetSquareSession punnetSquareSession;

  @Service
  private HorseAlleleReverseEngineerSession horseAlleleReverseEngineerSession;

  @Override
  public void initGeneticsFromParents(final EQHorse horse) {
    // Both parents are read for every allele below, so each must expose a dominance for all of
    // them.
    final EQHorse mother = horse.getMother().getEqHorse();
    final EQHorse father = horse.getFather().getEqHorse();
    final List<HorseAllele> alleles = Allele.stream()
        .map(allele -> {
          Dominance motherDominance = mother.getGenetics().getAllele(allele).dominance();
          Dominance fatherDominance = father.getGenetics().getAllele(allele).dominance();
          // Each allele is drawn on its own random cell, so two foals of the same parents can
          // differ.
          final Dominance foalDominance = punnetSquareSession.performPunnetSquare(motherDominance, fatherDominance);
          return new HorseAllele(horse.getId(), allele.getId(), foalDominance);
        })
        .toList();

    horseAlleleRepository.add(alleles);
  }

  @Override
  public void initGeneticsFromCoat(final EQHorse horse, final HorseCoatDetails coatDetails) {
    // Only the alleles this service returns are stored; any allele it leaves out reads back as
    // recessive.
    final List<AlleleDominanceMapping> alleles = horseAlleleReverseEngineerSession.reverseEngineerAlleles(coatDetails);
    final List<HorseAllele> horseAlleles = alleles.stream()
        .map(a -> new HorseAllele(horse.getId(), a.allele().getId(), a.dominance()))
        .toList();

    horseAlleleRepository.add(horseAlleles);
  }

  @Override
  public void setGeneticsForHorse(final EQHorse horse, final Map<Allele, Dominance> alleleDominanceMap) {
    // Map keys are distinct, so each allele gets at most one row; an empty map stores nothing and
    // every allele then reads back as recessive.
    final List<HorseAllele> horseAlleles = new ArrayList<>(alleleDominanceMap.size());
    for (final Map.Entry<Allele, Dominance> entry : alleleDominanceMap.entrySet()) {
      final HorseAllele horseAllele = new HorseAllele(horse.getId(), entry.getKey().getId(), entry.getValue());
      horseAlleles.add(horseAllele);
    }

    horseAlleleRepository.add(horseAlleles);
  }

  @Override
  public List<HorseAlleleInfo> retrieveStoredAlleleInformation(final EQHorse horse) {
    final List<HorseAllele> horseAlleles = horseAlleleRepository.findMappingsByHorse(horse.getId());

    // Iterates Allele.stream() rather than the stored rows, so the result has one entry per allele
    // in that order, and rows whose allele id matches no allele are dropped.
    return Allele.stream()
        .map(allele -> {
          // If one allele id has several rows, only the first in the repository's list is used.
          Dominance dominance = horseAlleles.stream()
              .filter(a -> a.getAlleleId() == allele.getId())
              .findFirst()
              .map(HorseAllele::getDominance)
              .orElse(Dominance.RECESSIVE);

          return buildAlleleInfo(allele, dominance);
        })
        .toList();
  }

  private HorseAlleleInfo buildAlleleInfo(final Allele allele, final Dominance dominance) {
    // The switch has no default, so it covers every Dominance constant. With dominant display E
    // and recessive display e, DOMINANT gives EE, HETEROZYGOUS gives Ee and RECESSIVE gives ee.
    final String dominanceDisplay = switch(dominance) {
      case DOMINANT -> allele.getDominantDisplay() + allele.getDominantDisplay();
      case HETEROZYGOUS -> allele.getDominantDisplay() + allele.getRecessiveDisplay();
      case RECESSIVE -> allele.getRecessiveDisplay() + allele.getRecessiveDisplay();
    };

    return new HorseAlleleInfo(allele, dominance, dominanceDisplay);
  }
}
