/*
 * One node of an ancestor tree, holding its horse, its depth from the root, and its mother and
 * father nodes. Equality and hashing use the horse id alone, so sets treat every occurrence of one
 * horse as a single node.
 */
package com.sydalix.core.horse.lineage;

import com.sydalix.core.horse.EQHorse;

public record TreeNode(int level, EQHorse horse, TreeNode mother, TreeNode father) {

    /**
     * Requires both parents; the tree builder sets both or neither.
     */
    public boolean hasNextLevel() {
        return mother != null && father != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TreeNode treeNode = (TreeNode) o;
        return horse.getId() == treeNode.horse().getId();
    }

    @Override
    public int hashCode() {
        return horse.getId();
    }
}
