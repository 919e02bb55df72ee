package com.sydalix.common;

/**
 * An enumeration of the available dominances for horse coat colors, referred to as "genes" in the code.
 */
public enum Dominance
{
    /**
     * Big-Big horse genes.
     */
    DOMINANT(Identifier.BIG, Identifier.BIG),
    /**
     * Big-Small horse genes.
     */
    HETEROZYGOUS(Identifier.BIG, Identifier.SMALL),
    /**
     * Small-Small horse genes.
     */
    RECESSIVE(Identifier.SMALL, Identifier.SMALL);

    private final IdentifierPair pair;

    Dominance(final Identifier identifier1, final Identifier identifier2)
    {
        // One pair per constant, built once when the enum loads and shared by every caller.
        this.pair = new IdentifierPair(identifier1, identifier2);
    }

    /**
     * Gets the {@link IdentifierPair} associated with this {@link Dominance}.
     * @return An {@link IdentifierPair}.
     */
    public IdentifierPair getPair()
    {
        return this.pair;
    }

    /**
     * An enumeration of the available genes in a dominance pair. Each {@code Dominance} uses two {@code Identifier}s.
     */
    public enum Identifier
    {
        /**
         * Big gene.
         */
        BIG,
        /**
         * Small gene.
         */
        SMALL,
        /**
         * Zero gene.
         */
        ZERO
    }

    /**
     * A horse genetics (alleles) pair.
     * @param identifier1 The first identifier in the pair.
     * @param identifier2 The second identifier in the pair.
     */
    public record IdentifierPair(Identifier identifier1, Identifier identifier2)
    {
        /**
         * Tests whether this pair matches another pair. Each {@link Identifier} must match, in either order
         * (e.g. BIG-SMALL and SMALL-BIG is a match, but BIG-BIG and SMALL-SMALL is not).
         * @param otherPair The other pair to match.
         * @return {@code true}, if each pair is the same, {@code false} otherwise.
         */
        public boolean matches(final IdentifierPair otherPair)
        {
            // Order-free test: BIG-SMALL matches SMALL-BIG; a null otherPair throws
            // NullPointerException.
            return (this.identifier1 == otherPair.identifier1 && this.identifier2 == otherPair.identifier2) || (this.identifier1 == otherPair.identifier2 && this.identifier2 == otherPair.identifier1);
        }
    }
}
