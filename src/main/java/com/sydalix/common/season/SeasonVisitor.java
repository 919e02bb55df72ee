/*
 * Lets callers compute a result per season kind, with one overload for each concrete Season
 * subclass, chosen by that subclass's accept.
 */
package com.sydalix.common.season;

public interface SeasonVisitor<T> {
    T visit(Spring season);
    T visit(Summer season);
    T visit(Autumn season);
    T visit(Winter season);
}
