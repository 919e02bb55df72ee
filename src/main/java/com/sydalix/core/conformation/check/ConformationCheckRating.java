/*
 * Five rating bands ordered from best to worst, each carrying the i18n label key that getKey
 * returns.
 */
package com.sydalix.core.conformation.check;

public enum ConformationCheckRating
{
    VERY_GOOD("conformation-check.result.very-good.label"),
    GOOD("conformation-check.result.good.label"),
    OK("conformation-check.result.ok.label"),
    POOR("conformation-check.result.poor.label"),
    VERY_POOR("conformation-check.result.very-poor.label");

    private final String key;

    ConformationCheckRating(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }
}
