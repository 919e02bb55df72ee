package com.sydalix.core.business.invoice;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.core.business.Business;
import com.sydalix.core.business.BusinessRepository;
import com.sydalix.core.economy.Economy;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

/**
 * The methods of this class run under transaction management.
 */
@TransactionManagement
public class BusinessInvoiceSessionImpl implements BusinessInvoiceSession {

    @Service
    private BusinessInvoiceRepository businessInvoiceRepository;

    @Service
    private BusinessRepository businessRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private Economy economy;

    @Override
    public BusinessInvoice createInvoice(Business business, ECPlayer toPlayer, String description, double amount) {
        // Passing null for the business target makes this a player invoice.
        return createInvoice(business, toPlayer, null, description, amount);
    }

    @Override
    public BusinessInvoice createInvoice(Business business, Business toBusiness, String description, double amount) {
        // Passing null for the player target makes this a business invoice.
        return createInvoice(business, null, toBusiness, description, amount);
    }

    /**
     * Generic method to create an invoice. Must have either a toPlayer or toBusiness.
     *
     * @param business the sending business
     * @param toPlayer the player to send the invoice to
     * @param toBusiness the business to send the invoice to
     * @param description the invoice description
     * @param amount the invoice amount
     * @return the new {@link BusinessInvoice}
     *
     * @throws IllegalArgumentException if both toPlayer and toBusiness are null
     */
    private BusinessInvoice createInvoice(Business business, ECPlayer toPlayer, Business toBusiness, String description, double amount) {
        // Both targets must not be null. At least one is required for payInvoice to route the
        // payment.
        if (toPlayer == null && toBusiness == null) {
            throw new IllegalArgumentException("Invoices must have either a target player or target business");
        }

        //get the next invoice number for this business
        int invoiceNumber = business.getNextInvoiceNumber();

        var invoice = new BusinessInvoice(
                0, //first param is the ID. It will be ignored
                business.getId(),
                toPlayer != null ? toPlayer.getId() : null,
                toBusiness != null ? toBusiness.getId() : null,
                invoiceNumber,
                description,
                amount,
                false
        );

        //increment the invoice number on the business
        business.setNextInvoiceNumber(invoiceNumber + 1);
        business.save();

        //save the invoice
        return businessInvoiceRepository.add(invoice);
    }

    @Override
    public void payInvoice(BusinessInvoice businessInvoice) throws EconomyException {
        //the invoice can be paid by a player or another business
        if (businessInvoice.getToPlayerId() != null) {
            payPlayerInvoice(businessInvoice);
        } else if (businessInvoice.getToBusinessId() != null) {
            payBusinessInvoice(businessInvoice);
        } else {
            // An invoice with neither target cannot be paid.
            throw new IllegalArgumentException(String.format("Invalid invoice, no target: %s", businessInvoice.getId()));
        }

        //update the invoice
        businessInvoice.setPaid(true);
        // Marked paid only after the transfer returns without an EconomyException.
        businessInvoice.save();
    }

    /**
     * Tries to pay an invoice sent to a player.
     *
     * @param businessInvoice the invoice being paid
     *
     * @throws EconomyException if the transaction cannot be made
     */
    private void payPlayerInvoice(BusinessInvoice businessInvoice) throws EconomyException {
        //sending business
        Business business = businessRepository.findByKey(businessInvoice.getBusinessId());

        //the receiving player
        CorePlayer fromPlayer = playerRepository.findByKey(businessInvoice.getToPlayerId());

        //build the payment reason
        String reason = buildTransactionReason(business, businessInvoice);

        //pay the invoice
        fromPlayer.getEconomy().sendTo(business, businessInvoice.getAmount(), reason);
    }

    /**
     * Tries to pay an invoice sent to another business.
     *
     * @param businessInvoice the invoice being paid
     *
     * @throws EconomyException if the transaction cannot be made
     */
    private void payBusinessInvoice(BusinessInvoice businessInvoice) throws EconomyException {
        //get the sending business
        Business business = businessRepository.findByKey(businessInvoice.getBusinessId());

        //get the receiving business
        Business fromBusiness = businessRepository.findByKey(businessInvoice.getToBusinessId());

        //build the payment reason
        String reason = buildTransactionReason(business, businessInvoice);

        //pay the business invoice
        economy.transfer(fromBusiness, business, businessInvoice.getAmount(), reason);
    }

    /**
     * Creates an invoice in-game reason. For example: 'My Shop #1'.
     *
     * @param business the business that has sent the invoice
     * @param businessInvoice the invoice that was sent
     * @return the formatted reason.
     */
    private String buildTransactionReason(Business business, BusinessInvoice businessInvoice) {
        // For example, a business named "My Shop" with invoice number 1 gives "My Shop #1".
        return String.format("%s #%s", business.getName(), businessInvoice.getInvoiceNumber());
    }
}
