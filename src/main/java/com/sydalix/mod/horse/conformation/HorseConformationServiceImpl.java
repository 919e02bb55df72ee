/*
 * Builds the data for two horse screens and sends each one to the player as a single client-bound
 * packet. The measurement path loads a horse's stored measurements by id, joins each with its
 * measurement definition and formats the value for display. The check path reads one result per
 * check type from the horse's conformation and reduces each stat percentage to a direction flag.
 */
package com.sydalix.mod.horse.conformation;

import com.sydalix.cdi.Service;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.NumberFormatter;
import com.sydalix.core.conformation.check.ConformationCheckResult;
import com.sydalix.core.conformation.measurement.ConformationMeasurement;
import com.sydalix.core.conformation.measurement.ConformationMeasurementRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.conformation.HorseConformationMeasurement;
import com.sydalix.core.horse.conformation.HorseConformationMeasurementRepository;
import com.sydalix.mod.packet.ClientBoundHorseConformationCheckScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseConformationMeasurementsScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HorseConformationServiceImpl implements HorseConformationService {
  @Service
  private HorseConformationMeasurementRepository horseConformationMeasurementRepository;
  @Service
  private ConformationMeasurementRepository conformationMeasurementRepository;
  @Service
  private HorseTransformer horseTransformer;

  @Override
  public void showConformationMeasurementsScreen(OnlinePlayer player, int horseId) {
    List<HorseConformationMeasurementInfo> infoList = getAllMeasurementsForHorse(horseId);

    ClientBoundHorseConformationMeasurementsScreenOpenPacket packet =
        new ClientBoundHorseConformationMeasurementsScreenOpenPacket(horseId, infoList);
    player.sendPacket(packet);
  }

  private List<HorseConformationMeasurementInfo> getAllMeasurementsForHorse(int horseId) {
    List<HorseConformationMeasurement> parts = horseConformationMeasurementRepository.findAllMeasurementsForHorse(horseId);

    // Rows keep the repository's order, and the list is unmodifiable because it comes from
    // Stream.toList.
    return parts.stream()
        .map(this::buildInfo)
        .toList();
  }

  private HorseConformationMeasurementInfo buildInfo(HorseConformationMeasurement horseMeasurement) {
    // One definition lookup per measurement row, so a horse with five measurements makes five
    // findByKey calls.
    ConformationMeasurement measurement = conformationMeasurementRepository.findByKey(horseMeasurement.getMeasurementId());

    // Id, type and name come from the measurement definition rather than the horse's row, and the
    // display value is the formatted number followed directly by the unit with no separator.
    return new HorseConformationMeasurementInfo(
        measurement.getId(),
        measurement.getType(),
        measurement.getName(),
        NumberFormatter.format2DP(horseMeasurement.getValue()) + measurement.getUnit()
    );
  }

  @Override
  public void showConformationCheckScreen(OnlinePlayer player, EQHorse horse) {
    List<HorseConformationCheckInfo> infoList = getAllChecksForHorse(horse);
    // The packet carries this simplified form of the horse rather than the EQHorse itself.
    HorseSimple simple = horseTransformer.toSimple(horse);

    ClientBoundHorseConformationCheckScreenOpenPacket packet = new ClientBoundHorseConformationCheckScreenOpenPacket(simple, infoList);
    player.sendPacket(packet);
  }

  @NotNull
  private List<HorseConformationCheckInfo> getAllChecksForHorse(EQHorse horse) {
    // Sized to the number of check types; the loop adds exactly one row per enum constant, in
    // declaration order.
    List<HorseConformationCheckInfo> infoList = new ArrayList<>(ConformationCheckType.values().length);
    for (ConformationCheckType type : ConformationCheckType.values()) {
      ConformationCheckResult result = horse.getConformation().getCheckResult(type);
      HorseConformationCheckInfo info = new HorseConformationCheckInfo(
          result.check().getName(),
          result.check().getDescription(),
          result.conformationCheckRating(),
          this.getStatImpairmentValue(result.speedPercentage()),
          this.getStatImpairmentValue(result.jumpPercentage()),
          this.getStatImpairmentValue(result.staminaPercentage())
      );
      infoList.add(info);
    }
    return infoList;
  }

  /**
   * Collapses a percentage to a sign: 120.0 gives 1, 85.5 gives -1 and exactly 100.0 gives 0, and
   * NaN also gives 0 because both comparisons are false.
   */
  private int getStatImpairmentValue(double percentage) {
    if (percentage > 100.0) {
      return 1;
    }

    if (percentage < 100.0) {
      return -1;
    }

    return 0;
  }
}
