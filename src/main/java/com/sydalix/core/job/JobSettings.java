/*
 * Job invoice settings, exposed as static values with defaults that the settings system can
 * replace by key.
 */
package com.sydalix.core.job;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class JobSettings
{
    /**
     * Defaults to 7 days.
     */
    @Setting("job.invoice.payment-due-days")
    @SettingName("Job - Invoice Payment Due Days")
    @SettingDescription("How many days the invoice should be paid within before interest is applied")
    private static Integer invoicePaymentDueDays = 7;

    /**
     * A percentage value, so the default of 20.0 means 20 %, not a factor of 20.
     */
    @Setting("job.invoice.overdue-interest-percentage")
    @SettingName("Job - invoice Overdue Interest Percentage")
    @SettingDescription("How much interest % should be applied when an invoice is overdue")
    private static Double invoiceOverdueInterestPercentage = 20.0;

    public static Integer getInvoicePaymentDueDays()
    {
        return invoicePaymentDueDays;
    }

    public static Double getInvoiceOverdueInterestPercentage()
    {
        return invoiceOverdueInterestPercentage;
    }

    private JobSettings()
    {
    }
}
