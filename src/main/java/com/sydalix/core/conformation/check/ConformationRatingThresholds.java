/*
 * Maps a percentage to a rating by testing the four thresholds from very good downwards. Each
 * bound is inclusive, and anything below the poor threshold is very poor.
 */
package com.sydalix.core.conformation.check;

public abstract class ConformationRatingThresholds
{
    abstract double getVeryGoodThreshold();

    abstract double getGoodThreshold();

    abstract double getOkThreshold();

    abstract double getPoorThreshold();

    public final ConformationCheckRating getRating(double percentage)
    {
        // Example with the defaults: 75 is very good, 60 is good, 25 is ok, 10 is poor and 9.9 is
        // very poor.
        if (percentage >= getVeryGoodThreshold())
        {
            return ConformationCheckRating.VERY_GOOD;
        }
        else if (percentage >= getGoodThreshold())
        {
            return ConformationCheckRating.GOOD;
        }
        else if (percentage >= getOkThreshold())
        {
            return ConformationCheckRating.OK;
        }
        else if (percentage >= getPoorThreshold())
        {
            return ConformationCheckRating.POOR;
        }
        else
        {
            return ConformationCheckRating.VERY_POOR;
        }
    }
}
