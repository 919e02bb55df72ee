package com.sydalix.mod.horse;

/**
 * The purpose of this class is to store horse data in a recursive way in order to represent and recurse through
 * a horse's lineage (similar to a dictionary tree.)
 *
 * @param horseId  The horse's ID.
 * @param horseName The horse's name.
 * @param alive Whether the horse's alive or not.
 * @param corValue The horse's COR value.
 * @param mother The horse's mother.
 * @param father The horse's father
 */
public record LineageNodeMenuItem(int horseId, String horseName, boolean alive, Float corValue, LineageNodeMenuItem mother, LineageNodeMenuItem father) {

    public boolean hasParents() {
        // True only when both parents are known; a single known parent counts as none.
        return this.mother != null && this.father != null;
    }

}
