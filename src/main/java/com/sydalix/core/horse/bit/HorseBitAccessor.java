/*
 * Manages the bit on one horse. Fit and remove go through the horse's action processing; lookup
 * resolves the stored bit id against the repository; and effectiveness is derived from how much of
 * the bit's lifetime remains before the stored end time. The horse's bit id, fit time and end time
 * are the shared state that the actions write and these methods read.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.bit.HorseBit;
import com.sydalix.core.bit.HorseBitRepository;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;

import java.util.Optional;

public class HorseBitAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseBitRepository horseBitRepository;

    public HorseBitAccessor(EQHorse horse) {
        super(horse);
    }

    public void setBit(HorseBit bit) throws HorseBitException {
        // Only one bit can be on at a time, so a second fit is refused before any action is
        // queued.
        if (horse.getBitId() != null) {
            throw new HorseBitException(I18n.getLabel("horse-bit.has-bit-on-already"));
        }

        // The fit is applied only if the action processing does not reject it.
        ActionReaction result = horse.getActions().processAction(new BitFitAction(horse, bit));
        if (result.isRejectAction()) {
            throw new HorseBitException(I18n.getLabel("horse-bit.rejected"));
        }
    }

    public Optional<HorseBit> getBit() {
        if (horse.getBitId() == null) return Optional.empty();
        // Optional.ofNullable covers a stored id with no matching repository entry, which is then
        // treated as no bit.
        var bit = horseBitRepository.findByKey(horse.getBitId());
        return Optional.ofNullable(bit);
    }

    public Optional<Float> getEffectiveness() {
        var bit = getBit();

        if (bit.isPresent()) {
            float effectiveness = calculateBitEffectiveness(bit.get());
            return Optional.of(effectiveness);
        }

        return Optional.empty();
    }

    private float calculateBitEffectiveness(HorseBit bit) {
        // Full lifetime in milliseconds; for example, a 10-day bit gives 10 times
        // MILLISECONDS_IN_DAY.
        long totalBitDuration = bit.getDurationDays() * ApplicationConstants.MILLISECONDS_IN_DAY;
        long millisLeft = DateUtils.millisUntil(horse.getBitEndTime());
        // Example: 3 of 10 days left gives 30%, so effectiveness becomes 0.6; a past end time
        // yields a negative percentage and zero effectiveness.
        double durationPercentageLeft = (double) millisLeft / totalBitDuration * 100;

        // Full effectiveness for the first half of the bit's lifetime, then a linear decline
        float effectiveness;
        // Example: 7 of 10 days left is 70%, above 50, so effectiveness is 1; 2 of 10 days left is
        // 20%, giving 40 / 100 = 0.4.
        if (durationPercentageLeft > 50) effectiveness = 1;
        else effectiveness = (float) Math.max(0, durationPercentageLeft * 2) / 100;
        return effectiveness;
    }

    public void repairBit() throws HorseBitException {
        // This guard checks the end time, not the bit id, before the repository lookup.
        if (horse.getBitEndTime() == null) {
            throw new HorseBitException(I18n.getLabel("horse-bit.no-bit-on"));
        }

        var bit = horseBitRepository.findByKey(horse.getBitId());
        // Repair restarts the bit's lifetime from now rather than extending the old end time, so
        // effectiveness returns to 1.
        horse.setBitEndTime(bit.getMaximumEndTimeFromNow());
        horse.save();
    }

    public void removeBit() throws HorseBitException {
        if (horse.getBitId() == null) {
            throw new HorseBitException(I18n.getLabel("horse-bit.no-bit-on"));
        }

        // The returned reaction is not inspected, so the method returns normally whether or not
        // removal is rejected.
        horse.getActions().processAction(new BitRemoveAction(horse));
    }

    public Optional<BitInformation> getBitInformation() {
        var bit = getBit();
        if (bit.isEmpty()) return Optional.empty();

        var b = bit.get();
        // Reuses the effectiveness formula so the snapshot matches getEffectiveness; for example,
        // 0.4 becomes 40.0.
        double percentage = calculateBitEffectiveness(b) * 100.0;
        BitInformation info = new BitInformation(
                b.getId(),
                b.getName(),
                percentage);

        return Optional.of(info);
    }

}
