/*
 * Carries out horse sales between players and builds the preview shown before a sale. A sale
 * checks the buyer and ownership, charges the buyer the horse's current value through the economy,
 * and then runs a transfer command on the horse. It reports the price and both balances. The
 * preview combines horse attributes with data from the injected pregnancy session, and converts
 * players to simple form through the injected transformer.
 */
package com.sydalix.core.horse.sale;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.DualAccountEconomyResponse;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseTransferCommand;
import com.sydalix.core.horse.pregnancy.PregnancyInfo;
import com.sydalix.core.horse.pregnancy.PregnancySession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.player.PlayerTransformer;

public class HorseSellSessionImpl implements HorseSellSession {

    @Service
    private PregnancySession pregnancySession;
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public HorseSaleResponse sellHorse(EQHorse horse, ECPlayer newOwner) throws HorseSellException {
        ECPlayer currentOwner = horse.getOwner();

        // Handle invalid selling conditions
        if (currentOwner.equals(newOwner)) throw new HorseSellException(I18n.getLabel("horse.sell.cannot-sell-to-yourself"));
        // Either refusal throws before any money moves or the horse changes hands.
        if (!horse.isOwnedByPlayer()) throw new HorseSellException(I18n.getLabel("horse.sell.horse-not-owned"));

        try {
            // Send the money
            double value = horse.getCurrentValue();
            // The value is read once, so the payment and the transfer command use the same amount.
            // Payment comes first, so an EconomyException here leaves the horse with its current
            // owner.
            DualAccountEconomyResponse response =
                    newOwner.getEconomy().sendTo(currentOwner, value, I18n.getLabel("horse.sell.transaction-line"));

            // Transfer the horse
            horse.getCommandExecutor().execute(new HorseTransferCommand(currentOwner, newOwner, value));

            // The receiving (to) account belongs to the old owner and the paying (from) account to
            // the new owner, hence the crossed order against the record's components.
            return new HorseSaleResponse(value, response.toAccountBalance(), response.fromAccountBalance());
        } catch (EconomyException ex) {
            // Economy failures are rethrown with their message, so callers handle a single
            // exception type.
            throw new HorseSellException(ex.getMessage());
        }
    }

    @Override
    public PreSaleInfo getPreSaleInformation(EQHorse horse) {

        // This is null when the horse has no pregnancy record, and withPregnancy turns that null
        // into pregnant=false.
        PlayerSimple foalOwner = pregnancySession.retrievePregnancyInfoForHorse(horse.getId())
                .map(PregnancyInfo::foalOwner)
                .map(ECPlayer::getCorePlayer)
                .map(playerTransformer::toSimple)
                .orElse(null);

        String breed = horse.getBreed().getDisplayString();

        return PreSaleInfo.build(horse.getId())
                .withShowName(horse.getShowName())
                .withValue(EconomyUtilities.formatCurrency(horse.getCurrentValue()))
                .withPregnancy(foalOwner)
                .withHealth(horse.getHealth().getStatus())
                .withAgeDisplay(horse.getAge().getDisplayString())
                .withStudRegistrationStatus(horse.getStudRegistration().getStatus())
                .withSellingPlayerIgn(playerTransformer.toSimple(horse.getOwner().getCorePlayer()))
                .withBreed(breed)
                .complete();
    }

}
