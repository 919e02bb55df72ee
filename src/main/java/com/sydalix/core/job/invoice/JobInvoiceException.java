package com.sydalix.core.job.invoice;

/**
 * Checked exception for invoice actions that are refused or whose payment fails.
 */
public class JobInvoiceException extends Exception {

	public JobInvoiceException(String message) {
		super(message);
	}

	/**
	 * Wraps a lower-level cause, such as an economy failure, keeping it as the cause and its message.
	 */
	public JobInvoiceException(Throwable e) {
		super(e.getMessage(), e);
	}
}
