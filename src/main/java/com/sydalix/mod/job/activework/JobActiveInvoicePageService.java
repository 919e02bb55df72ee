/*
 * Exposes one paged view of the invoices a player still owes.
 */
package com.sydalix.mod.job.activework;

import com.sydalix.core.player.ECPlayer;

public interface JobActiveInvoicePageService {

    JobInvoicePage retrieveJobInvoicePage(final ECPlayer player, final int pageNumber);

}
