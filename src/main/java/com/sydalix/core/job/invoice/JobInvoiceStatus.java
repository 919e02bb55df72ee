/*
 * Lifecycle states of an invoice, each tied to a message key; getTranslatedName resolves that key
 * through I18n on every call.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.common.i18n.I18n;

public enum JobInvoiceStatus {

	NEW("job.invoice.status.new.label"),
	PAID("job.invoice.status.paid.label"),
	CANCELLED("job.invoice.status.cancelled.label");

	private final String resourceKey;

	JobInvoiceStatus(String resourceKey) {
		this.resourceKey = resourceKey;
	}

	public String getResourceKey() {
		return resourceKey;
	}

	public String getTranslatedName() {
		return I18n.getLabel(getResourceKey());
	}
}
