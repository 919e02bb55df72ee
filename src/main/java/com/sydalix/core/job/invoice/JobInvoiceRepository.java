/*
 * Invoice repository backed by the injected JobInvoiceDatabase.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class JobInvoiceRepository extends Repository<JobInvoice, Integer> {

	@Service
	private JobInvoiceDatabase jobInvoiceDatabase;

	@Override
	protected RepositoryDatasource<JobInvoice, Integer> getDatasource() {
		return jobInvoiceDatabase;
	}

	/**
	 * Active means status NEW; the predicates select invoices addressed to the player with that
	 * status, so paid or cancelled ones are excluded.
	 */
	public List<JobInvoice> findActiveInvoicesToPlayer(int playerId) {
		return findListByPredicates(
				i -> i.getPlayerToId() == playerId,
				i -> i.getStatus() == JobInvoiceStatus.NEW);
	}
}
