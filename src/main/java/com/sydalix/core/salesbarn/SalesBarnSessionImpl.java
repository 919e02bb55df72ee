/*
 * Sells and restocks sales-barn stalls. Each stall holds a generated horse description, and its
 * price, age range, colours and markings come from the stall's group. A purchase checks the
 * player's balance and the group cool-down, creates the horse from the stall's values, withdraws
 * the group price, logs the sale and then rerolls the stall. Restocking applies the same reroll to
 * every stall that lacks a gender or an age. All collaborators are injected fields and must be
 * filled by the container before any method runs.
 */
package com.sydalix.core.salesbarn;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.age.HorseAgeSession;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.create.HorseCreateException;
import com.sydalix.core.horse.create.HorseCreateRequest;
import com.sydalix.core.horse.create.HorseCreateSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.salesbarn.group.SalesBarnStallGroup;
import com.sydalix.core.salesbarn.group.SalesBarnStallGroupRepository;
import com.sydalix.core.salesbarn.log.SalesBarnPurchaseLogSession;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;
import com.sydalix.core.salesbarn.stall.SalesBarnStallRepository;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

public class SalesBarnSessionImpl implements SalesBarnSession {

    @Service
    private SalesBarnStallRepository salesBarnStallRepository;

    @Service
    private SalesBarnPurchaseLogSession salesBarnPurchaseLogSession;
    
    @Service
    private SalesBarnStallGroupRepository salesBarnStallGroupRepository;

    @Service
    private HorseCreateSession horseCreateSession;

    @Service
    private HorseAgeSession horseAgeSession;

    @Override
    public SalesBarnPurchaseResponse purchaseHorse(ECPlayer player, int stallId, String horseName) throws SalesBarnPurchaseException {
        try {
            SalesBarnStall stall = salesBarnStallRepository.findByKey(stallId);
            SalesBarnStallGroup group = salesBarnStallGroupRepository.findByKey(stall.getGroupId());
            // Both refusals come before any creation, so a rejected purchase leaves no horse,
            // withdrawal or log entry.
            if (!player.getEconomy().hasBalance(group.getPrice())) {
                throw new SalesBarnPurchaseException(I18n.getLabel("sales-barn.purchase.not-enough-money"));
            }

            ensurePlayerCanBuyHorse(player, group);

            HorseCoatDetails coatDetails = HorseCoatDetails.Builder.start()
                .withColor(stall.getColor())
                .withMarking(stall.getMarking())
                .withGrayScale(Boolean.TRUE.equals(stall.getGray()) ? 1.0f : 0.0f)
                .complete();

            HorseCreateRequest horseCreateRequest = HorseCreateRequest.Builder.start()
                .withOrigin(HorseOrigin.SALES_BARN)
                .withName(horseName)
                .withOwner(player)
                .withGender(stall.getGender())
                .withAgeMonths(stall.getAgeMonths())
                .withCoatDetails(coatDetails)
                .withCurrentValue(group.getPrice())
                .complete();

            // The steps after this run only if creation succeeds; a HorseCreateException skips the
            // withdrawal, the log entry and the reset.
            EQHorse newHorse = horseCreateSession.createHorse(horseCreateRequest);

            SingleAccountEconomyResponse economyResponse = player.getEconomy()
                .withdraw(group.getPrice(), I18n.getLabel("sales-barn.purchase.transaction-line", group.getName()), "Sales Barn");

            // The cool-down check reads this player-and-group record on later purchases.
            salesBarnPurchaseLogSession.logPurchase(player.getId(), group.getId());

            // Rerolling replaces the sold description, so the stall offers a different horse right
            // away.
            resetStall(stall);

            return new SalesBarnPurchaseResponse(
                newHorse,
                economyResponse.amountFormatted(),
                economyResponse.balanceFormatted()
            );
        } catch (HorseCreateException | EconomyException ex) {
            // Only these two exception types are wrapped, keeping the cause's message; runtime
            // exceptions pass through unchanged.
            throw new SalesBarnPurchaseException(ex);
        }
    }

    private void ensurePlayerCanBuyHorse(ECPlayer player, SalesBarnStallGroup group)
        throws SalesBarnPurchaseException {
        // A cool-down of zero or less turns the check off, and no log lookup is made.
        if (group.getPurchaseCoolDownHours() <= 0) {
            return;
        }

        Optional<Duration> duration = salesBarnPurchaseLogSession
            .getDurationSinceLastPurchaseForPlayer(player.getId(), group.getId());
        if (duration.isPresent()) {
            // toHours truncates, so with a 24-hour cool-down and a purchase 5h59m ago this gives 5
            // and hoursToWait is 19. At exactly 24 hours the result is 0 and the purchase is
            // allowed. With no earlier purchase, duration is empty and nothing is checked.
            int hoursSinceLastPurchase = (int) duration.get().toHours();
            int hoursToWait = group.getPurchaseCoolDownHours() - hoursSinceLastPurchase;
            if (hoursToWait > 0) {
                throw new SalesBarnPurchaseException(I18n.getLabel("sales-barn.purchase.cool-down", hoursToWait));
            }
        }
    }

    @Override
    public void fillEmptyStalls() {
        salesBarnStallRepository.streamAll()
            .filter(this::isEmpty)
            .forEach(this::resetStall);
    }

    private boolean isEmpty(SalesBarnStall stall) {
        // A missing gender or a missing age is enough to count the stall as empty; colour, marking
        // and gray are not examined.
        return stall.getGender() == null || stall.getAgeMonths() == null;
    }

    private void resetStall(SalesBarnStall stall) {
        SalesBarnStallGroup group = salesBarnStallGroupRepository.findByKey(stall.getGroupId());

        HorseGender gender = HorseGender.getRandomGender();
        int ageMonths = NumberUtils.randomIntInRange(group.getMinimumAgeMonths(), group.getMaximumAgeMonths());
        HorseCoatColor color = ListUtils.getRandomItem(group.getColors());
        HorseCoatMarking marking = ListUtils.getRandomItem(group.getMarkings());
        // nextFloat returns values in [0, 1), so the comparison is true about 20% of the time.
        boolean gray = ThreadLocalRandom.current().nextFloat() >= .8;

        stall.setGender(gender);
        stall.setAgeMonths(ageMonths);
        stall.setColor(color);
        stall.setMarking(marking);
        stall.setGray(gray);
        // All five fields are set first and then written with a single save.
        stall.save();
    }

    @Override
    public SalesBarnHorseInfo retrieveInfoForHorseInStall(int stallId) {
        SalesBarnStall stall = salesBarnStallRepository.findByKey(stallId);

        return retrieveInfoForHorseInStall(stall);
    }

    @Override
    public SalesBarnHorseInfo retrieveInfoForHorseInStall(SalesBarnStall stall) {
        SalesBarnStallGroup group = salesBarnStallGroupRepository.findByKey(stall.getGroupId());

        return new SalesBarnHorseInfo(
            stall.getId(),
            stall.getGender().getTranslatedName(),
            horseAgeSession.formatAgeInMonths(stall.getAgeMonths()),
            EconomyUtilities.formatCurrency(group.getPrice())
        );
    }
}
