/*
 * Applies medicine doses to a horse and answers questions about the medicine it carries. A dose
 * extends a per-horse, per-medicine expiry record, may advance cure progress of uncured illnesses,
 * is written to a dose log and shifts the horse's tag values. Current amounts are derived from the
 * time left before a record's expiry, while daily and windowed amounts sum logged doses. Speed and
 * jump factors combine three effects: maximum overdose, daily overdose and medicine conflicts.
 * Each effect is a percentage that falls back to 100 when nothing applies.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.illness.IllnessHorse;
import com.sydalix.core.horse.medicine.log.HorseMedicineLog;
import com.sydalix.core.horse.medicine.log.HorseMedicineLogRepository;
import com.sydalix.core.illness.IllnessMedicine;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineConflict;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.medicine.category.MedicineCategory;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.ToDoubleFunction;
import java.util.stream.DoubleStream;

public class HorseMedicineSessionImpl implements HorseMedicineSession {

    @Service
    private HorseMedicineRepository horseMedicineRepository;
    @Service
    private HorseMedicineLogRepository horseMedicineLogRepository;
    @Service
    private MedicineRepository medicineRepository;

    /**
     * A tag with a reject threshold blocks the dose when the horse's value for that tag is at or
     * below it; a rejected dose records nothing and returns zeros. Otherwise units are the dosage
     * over the single dosage size, e.g. 15 given of a 10-size dose is 1.5 units. Tag offsets are
     * applied last, only for accepted doses, and the response's third field carries the dosage
     * given.
     */
    @Override
    public MedicineGiveResponse giveMedicineToHorse(Medicine medicine, EQHorse horse, int dosageSize) {
        long now = System.currentTimeMillis();

        for (ItemTag tag : medicine.getTags()) {
            if (tag.getRejectThreshold() != null) {
                double value = horse.getTags().getValueForTag(tag.getTagId());
                if (value <= tag.getRejectThreshold()) {
                    return new MedicineGiveResponse(medicine.getId(), medicine.getName(), 0, 0);
                }
            }
        }

        float unitsGiven = (float) dosageSize / medicine.getSingleDosageSize();
        updateHorseMedicineRecord(medicine, horse, unitsGiven, now);
        // Runs before logging, so the cure-delay check counts only earlier doses.
        updateIllnessCureProcess(medicine, horse, unitsGiven);
        logMedicineTaken(medicine.getId(), horse.getId(), dosageSize, now);
        int recommendedDaysUntilBooster = calculateRecommendedDaysUntilBooster(medicine);

        for (ItemTag tag : medicine.getTags()) {
            horse.getTags().offsetValueForTag(tag.getTagId(), tag.getOffsetValue());
        }

        return new MedicineGiveResponse(
            medicine.getId(),
            medicine.getName(),
            dosageSize,
            recommendedDaysUntilBooster
        );
    }

    /**
     * Writes one log entry with the raw dosage and the same timestamp used for the expiry update;
     * these entries feed the windowed amounts and the cure delay check.
     */
    private void logMedicineTaken(int medicineId, int horseId, int dosage, long now) {
        HorseMedicineLog log = new HorseMedicineLog(0, horseId, medicineId, now, dosage);
        horseMedicineLogRepository.add(log);
    }

    /**
     * A dose adds its share of the medicine's full duration: a 10-day medicine given as 1.5 units
     * adds 15 days, so a record expiring 3 days from now ends up 18 days away.
     */
    private void updateHorseMedicineRecord(Medicine medicine, EQHorse horse, float unitsGiven, long now) {
        // Days are turned into milliseconds; the long constant keeps the multiply from overflowing
        // int.
        long totalDoseDurationMillis = medicine.getSingleDosageDurationDays() * ApplicationConstants.MILLISECONDS_IN_DAY;
        long millisToAdd = (long) (totalDoseDurationMillis * unitsGiven);
        Optional<HorseMedicine> existing = horseMedicineRepository.findByHorseAndMedicine(horse.getId(), medicine.getId());

        if (existing.isPresent()) {
            // Extends from the current expiry, not from now, so doses stack; an expired record
            // counts from now.
            long newExpiry = Math.max(existing.get().getExpiry(), now) + millisToAdd;
            existing.get().setExpiry(newExpiry);
            existing.get().save();
        } else {
            long expiry = now + millisToAdd;
            HorseMedicine newRecord = new HorseMedicine(horse.getId(), medicine.getId(), expiry);
            horseMedicineRepository.add(newRecord);
        }
    }

    /**
     * For each uncured illness whose medicine list holds this medicine with a curing effect, cure
     * progress rises by units given over units needed, truncated to a whole percent: 1.5 units of
     * 4 needed adds 37. Entries still inside their delay window are skipped.
     */
    private void updateIllnessCureProcess(Medicine medicine, EQHorse horse, float unitsGiven) {
        List<IllnessHorse> illnessRecords = horse.getIllness().getUncured();
        illnessRecords.stream()
            .flatMap(r -> r.getIllness().getMedicines().stream())
            .filter(im -> im.getMedicine().equals(medicine))
            .filter(IllnessMedicine::affectsCuring)
            .filter(im -> canMedicineApplyRightNow(medicine, horse, im))
            .forEach(im -> {
                int percentage = (int) (unitsGiven / im.getUnitsNeeded() * 100.0);
                horse.getIllness().increaseCurePercentage(im.getIllness(), percentage);
            });
    }

    /**
     * With no delay set the medicine always counts; otherwise it counts only when less than one
     * full unit was logged within the last delay hours, e.g. 5 logged of a 10-size dose is 0.5
     * units and passes.
     */
    private boolean canMedicineApplyRightNow(Medicine medicine, EQHorse horse, IllnessMedicine im) {
        if (im.getDelayBetweenUnitsHours() == 0) {
            return true;
        }

        double unitsGivenInDuration = getUnitsGivenOfMedicineInPastDuration(
            horse,
            medicine,
            Duration.ofHours(im.getDelayBetweenUnitsHours())
        );

        return unitsGivenInDuration < 1;
    }

    /**
     * Sums the dosage logged since the window start and expresses it in units, so 25 logged of a
     * 10-size dose returns 2.5.
     */
    private double getUnitsGivenOfMedicineInPastDuration(
        EQHorse horse,
        Medicine medicine,
        Duration duration
    ) {
        List<HorseMedicineLog> logs = horseMedicineLogRepository.findByHorseAndMedicineSinceTime(
            horse.getId(), medicine.getId(), DateUtils.futureDurationOffset(duration.negated()).getTime());
        double total = logs.stream().mapToDouble(HorseMedicineLog::getAmount).sum();
        return total / medicine.getSingleDosageSize();
    }

    /**
     * Derived from the dose duration in days and the booster threshold percentage through
     * PercentageUtils.decreaseByPercentage, so it does not depend on the dosage given.
     */
    private int calculateRecommendedDaysUntilBooster(Medicine medicine) {
        return PercentageUtils.decreaseByPercentage(medicine.getSingleDosageDurationDays(), medicine.getBoosterEffectivenessThresholdPercentage());
    }

    /**
     * Yields 0 when the horse has no record for the medicine.
     */
    private int getAmountOfMedicineInHorse(int medicineId, int horseId) {
        Optional<HorseMedicine> horseMedicine = horseMedicineRepository.findByHorseAndMedicine(horseId, medicineId);
        return horseMedicine.map(this::getAmountOfMedicine).orElse(0);
    }

    @Override
    public int getAmountOfMedicine(HorseMedicine horseMedicine) {
        return getAmount(horseMedicine);
    }

    @Override
    public int getAmountOfMedicineCategoryInHorse(MedicineCategory medicineCategory, int horseId) {
        List<Medicine> medicines = medicineRepository.findMedicinesByMedicineCategory(medicineCategory.getId());
        return medicines.stream()
            .mapToInt(m -> getAmountOfMedicineInHorse(m.getId(), horseId))
            .sum();
    }

    /**
     * Converts the time left before expiry back into dosage: with 5 days remaining on a 10-day,
     * 20-size medicine it returns 0.5 × 20 = 10, truncated toward zero.
     */
    private int getAmount(HorseMedicine horseMedicine) {
        Medicine medicine = horseMedicine.getMedicine();
        long millisRemaining = DateUtils.millisUntil(horseMedicine.getExpiry());
        long singleDosageDurationMillis = medicine.getSingleDosageDurationDays() * ApplicationConstants.MILLISECONDS_IN_DAY;
        float totalDosages = (float) ((double) millisRemaining / singleDosageDurationMillis);
        return (int) (totalDosages * medicine.getSingleDosageSize());
    }

    @Override
    public int getAmountOfMedicineInPastDuration(Medicine medicine, int horseId, Duration duration) {
        Date earliestTime = DateUtils.futureDurationOffset(duration.negated());
        return getAmountOfMedicineForHorseSinceTime(medicine, horseId, earliestTime);
    }

    @Override
    public int getAmountOfMedicineCategoryInPastDuration(MedicineCategory medicineCategory, int horseId, Duration duration) {
        // The window start is computed once, so every medicine in the category is summed over the
        // same window.
        Date earliestTime = DateUtils.futureDurationOffset(duration.negated());
        List<Medicine> medicines = medicineRepository.findMedicinesByMedicineCategory(medicineCategory.getId());
        return medicines.stream()
            .mapToInt(m -> getAmountOfMedicineForHorseSinceTime(m, horseId, earliestTime))
            .sum();
    }

    private Integer getAmountOfMedicineForHorseSinceTime(Medicine medicine, int horseId, Date time) {
        List<HorseMedicineLog> records = horseMedicineLogRepository.findByHorseAndMedicineSinceTime(horseId, medicine.getId(), time.getTime());
        return records.stream().mapToInt(HorseMedicineLog::getAmount).sum();
    }

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        return (float) getStatPercentageFromMedicine(
            horse,
            Medicine::getMaximumOverdoseSpeedPercentage,
            Medicine::getDailyOverdoseSpeedPercentage,
            MedicineConflict::getSpeedPercentage
        ) / 100;
    }

    @Override
    public float getJumpOffsetFactor(EQHorse horse) {
        return (float) getStatPercentageFromMedicine(
            horse,
            Medicine::getMaximumOverdoseJumpPercentage,
            Medicine::getDailyOverdoseJumpPercentage,
            MedicineConflict::getJumpPercentage
        ) / 100;
    }

    /**
     * Loads every medicine once and passes the list to both overdose checks; the three results are
     * combined with NumberUtils.min.
     */
    private double getStatPercentageFromMedicine(
        EQHorse horse,
        ToDoubleFunction<Medicine> maximumOverdoseProvider,
        ToDoubleFunction<Medicine> dailyOverdoseProvider,
        ToDoubleFunction<MedicineConflict> conflictProvider
    ) {
        List<Medicine> medicines = medicineRepository.findAll();
        return NumberUtils.min(
            getStatPercentageFromMaximumOverdose(horse, medicines, maximumOverdoseProvider),
            getStatPercentageFromDailyOverdose(horse, medicines, dailyOverdoseProvider),
            getStatPercentageFromConflict(horse, conflictProvider)
        );
    }

    /**
     * Only medicines whose current amount is strictly above the overdose start size count.
     * Progress through the overdose range is the excess over the range width: start 50, end 150
     * and amount 100 give 50 percent. That value goes with the medicine's own percentage to
     * PercentageUtils.of, and the largest result over all medicines wins.
     */
    private double getStatPercentageFromMaximumOverdose(EQHorse horse, List<Medicine> medicines, ToDoubleFunction<Medicine> percentageProvider) {
        return medicines.stream().flatMapToDouble(medicine -> {
            Optional<HorseMedicine> horseMedicine = horseMedicineRepository.findByHorseAndMedicine(horse.getId(), medicine.getId());
            if (horseMedicine.isPresent()) {
                int amount = getAmount(horseMedicine.get());
                int startDelta = amount - medicine.getMaximumOverdoseStartSize();
                if (startDelta > 0) {
                    int totalMaximumOverdoseLength = medicine.getMaximumOverdoseEndSize() - medicine.getMaximumOverdoseStartSize();
                    double percentageThroughMaximumOverdose = (double) startDelta / totalMaximumOverdoseLength * 100;
                    return DoubleStream.of(PercentageUtils.of(percentageProvider.applyAsDouble(medicine), percentageThroughMaximumOverdose));
                }
            }
            // Medicines with no record or not past the start have no effect and are skipped.
            return DoubleStream.empty();
        }).max().orElse(100);
    }

    /**
     * A medicine counts when the dosage logged for it in the last day is strictly above its daily
     * overdose size; the largest percentage among such medicines is returned. Each medicine costs
     * one log query.
     */
    private double getStatPercentageFromDailyOverdose(EQHorse horse, List<Medicine> medicines, ToDoubleFunction<Medicine> percentageProvider) {
        return medicines.stream()
            .filter(m -> getAmountOfMedicineInPastDuration(m, horse.getId(), Duration.ofDays(1)) > m.getDailyOverdoseSize())
            .mapToDouble(percentageProvider)
            .max()
            .orElse(100);
    }

    /**
     * A conflict counts only when the horse also holds a record for the conflicting medicine;
     * distinct drops repeated conflicts before the largest percentage is taken.
     */
    private double getStatPercentageFromConflict(EQHorse horse, ToDoubleFunction<MedicineConflict> percentageProvider) {
        List<HorseMedicine> records = horseMedicineRepository.findByHorse(horse.getId());
        return records.stream()
            .map(HorseMedicineAdapter::getMedicine)
            .flatMap(m -> m.getMedicineConflicts().stream())
            .filter(c -> ListUtils.containsByPredicate(records, r -> r.getMedicineId() == c.getMedicineId()))
            .distinct()
            .mapToDouble(percentageProvider)
            .max()
            .orElse(100);
    }

    @Override
    public List<HorseMedicineInformation> getHorsesCurrentMedicineInformation(int horseId) {
        List<HorseMedicine> medicines = horseMedicineRepository.findByHorse(horseId);
        return medicines.stream()
            .map(horseMedicine -> {
                Medicine medicine = horseMedicine.getMedicine();
                int amount = getAmount(horseMedicine);
                // The amount as a whole percent of maximum effectiveness; the overdose flags
                // compare raw amounts.
                int percentage = (int) ((double) amount / medicine.getMaximumEffectiveness() * 100);
                // Booster is advised below the threshold, e.g. amount 30 of maximum effectiveness
                // 120 is 25 percent, under a threshold of 30.
                boolean boosterRecommended = percentage < medicine.getBoosterEffectivenessThresholdPercentage();
                boolean dailyOverdose = isHorseDailyOverdoseForMedicine(horseId, medicine);
                boolean maximumOverdose = isHorseMaximumOverdoseForMedicine(horseId, medicine);
                return new HorseMedicineInformation(
                    medicine.getId(),
                    medicine.getName(),
                    medicine.getDescription(),
                    amount,
                    medicine.getDosageUnitName(),
                    boosterRecommended,
                    dailyOverdose,
                    maximumOverdose
                );
            })
            .toList();
    }

    @Override
    public List<HorseMedicineDetails> getHorsesCurrentMedicineDetails(int horseId) {
        List<HorseMedicine> medicines = horseMedicineRepository.findByHorse(horseId);
        return medicines.stream()
            .map(horseMedicine -> {
                int amount = getAmount(horseMedicine);
                return new HorseMedicineDetails(horseMedicine.getMedicine(), amount);
            })
            .toList();
    }

    @Override
    public float getHorsesEffectivenessForMedicine(int horseId, Medicine medicine) {
        Optional<HorseMedicine> horseMedicine = horseMedicineRepository.findByHorseAndMedicine(horseId, medicine.getId());
        if (horseMedicine.isPresent()) {
            int amount = getAmount(horseMedicine.get());
            float percentage = (float) amount / medicine.getMaximumEffectiveness();
            return NumberUtils.keepWithinRange(percentage, 0f, 1f);
        }
        return 0f;
    }

    @Override
    public boolean isHorseMaximumOverdoseForMedicine(int horseId, Medicine medicine) {
        int amount = getAmountOfMedicineInHorse(medicine.getId(), horseId);
        return amount >= medicine.getMaximumOverdoseStartSize();
    }

    @Override
    public boolean isHorseDailyOverdoseForMedicine(int horseId, Medicine medicine) {
        int dailyAmount = getAmountOfMedicineInPastDuration(medicine, horseId, Duration.ofDays(1));
        return dailyAmount >= medicine.getDailyOverdoseSize();
    }
}
