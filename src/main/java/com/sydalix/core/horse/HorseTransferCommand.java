/*
 * Transfers a horse to a new owner as a command: it saves the new owner id, rebuilds the horse
 * repository index, removes every player access entry for the horse, and logs the sale with its
 * value. The horse field comes from the superclass, and the three services are static fields
 * annotated @Service.
 */
package com.sydalix.core.horse;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.access.HorsePlayerAccess;
import com.sydalix.core.horse.access.HorsePlayerAccessRepository;
import com.sydalix.core.horse.command.AbstractHorseCommand;
import com.sydalix.core.horse.sale.log.HorseSaleLogSession;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public class HorseTransferCommand extends AbstractHorseCommand {

    private final ECPlayer newOwner;
    private final double saleValue;
    @Service
    private static HorseRepository horseRepository;
    @Service
    private static HorsePlayerAccessRepository horsePlayerAccessRepository;
    @Service
    private static HorseSaleLogSession horseSaleLogSession;

    public HorseTransferCommand(ECPlayer player, ECPlayer newOwner, double saleValue) {
        super(player);
        this.newOwner = newOwner;
        this.saleValue = saleValue;
    }

    @Override
    protected Response execute() {
        horse.setOwnerId(this.newOwner.getId());
        horse.save();
        // The rebuild runs after the save, so it works from the stored owner.
        horseRepository.rebuildIndex();
        List<HorsePlayerAccess> accesses = horsePlayerAccessRepository.findAllByHorse(horse.getId());
        // Removes every access entry for the horse, including any granted before the transfer.
        accesses.forEach(horsePlayerAccessRepository::remove);
        // The sale is logged under the new owner's id with the value given to the constructor,
        // whether that value is zero or any other amount.
        horseSaleLogSession.logSale(horse, this.newOwner.getId(), this.saleValue);
        return ResponseFactory.success();
    }

}
