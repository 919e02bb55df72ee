package com.sydalix.core.business.invoice;

import com.sydalix.core.business.Business;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;

/**
 * Creates invoices from a business and pays them. An invoice targets either a player or another
 * business.
 */
public interface BusinessInvoiceSession {

    /**
     * Creates an invoice for a player
     *
     * @param business the sending business
     * @param toPlayer the player to send the invoice to
     * @param description the invoice description
     * @param amount the invoice amount
     * @return the new {@link BusinessInvoice}
     */
    BusinessInvoice createInvoice(Business business, ECPlayer toPlayer, String description, double amount);

    /**
     * Creates an invoice for a business
     *
     * @param business the sending business
     * @param toBusiness the business to send the invoice to
     * @param description the invoice description
     * @param amount the invoice amount
     * @return the new {@link BusinessInvoice}
     */
    BusinessInvoice createInvoice(Business business, Business toBusiness, String description, double amount);

    /**
     * Pays the invoice. The invoice may be paid by a player or another business.
     *
     * @param businessInvoice the invoice being paid
     *
     * @throws EconomyException if the transaction cannot be made
     */
    void payInvoice(BusinessInvoice businessInvoice) throws EconomyException;
}
