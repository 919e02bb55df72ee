package com.sydalix.common;

/**
 * An enumeration of the SydaLix levels.
 */
public enum ECLevel
{
    /**
     * "overworld" level
     */
    OVERWORLD("overworld"),
    /**
     * "the_nether" level
     */
    NETHER("the_nether"),
    /**
     * "the_end" level
     */
    END("the_end"),
    /**
     * "ecexplore" level
     */
    EXPLORE("ecexplore"),
    /**
     * "ecplotgrid" level
     */
    PLOT_GRID("ecplotgrid"),
    /**
     * "ecplotnatural" level
     */
    PLOT_NATURAL("ecplotnatural");

    /**
     * The identifier for the level.
     */
    private final String identifier;

    ECLevel(final String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * @return The level identifier.
     */
    public String getIdentifier()
    {
        // This string is also what toString returns, so it serves both as display and as lookup
        // key.
        return this.identifier;
    }

    @Override
    public String toString()
    {
        return this.getIdentifier();
    }

    /**
     * Gets an {@link ECLevel} from its identifier.
     * @param identifier The identifier of the level.
     * @return An {@link ECLevel}.
     */
    public static ECLevel getByIdentifier(final String identifier)
    {
        for (final ECLevel value : ECLevel.values())
        {
            // Matching is exact and case-sensitive; a null identifier matches nothing and ends in
            // the exception.
            if (value.getIdentifier().equals(identifier))
            {
                return value;
            }
        }
        // Unknown names throw rather than return null, so callers must handle the exception.
        throw new IllegalArgumentException(String.format("Invalid level identifier: %s", identifier));
    }
}
