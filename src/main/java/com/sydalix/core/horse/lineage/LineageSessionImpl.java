/*
 * Computes pedigree figures by building a TreeNode tree from a horse through its mother and father
 * links, then walking that tree. TreeNode equality is by horse id, so sets merge an ancestor
 * reached by several paths. That merging yields the distinct ancestors, the repeats (all
 * occurrences minus distinct ones) and the ancestors common to two horses. The coefficient sums
 * 0.5 raised to the path length from each nearest common ancestor to both horses. Every call
 * rebuilds its trees, and no state is kept between calls.
 */
package com.sydalix.core.horse.lineage;

import com.sydalix.core.horse.EQHorse;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class LineageSessionImpl implements LineageSession {

    @Override
    public TreeNode buildHorsesLineageTree(EQHorse horse, int maximumLevels) {
        return buildNodes(horse, 0, maximumLevels);
    }

    /**
     * The depth limit applies only when maximum is positive; with zero, recursion goes on until a
     * horse lacks parents. The root is level 0, so maximum 2 keeps the root and its parents, and
     * the grandparents come back as null children. Both parents are read whenever hasParents is
     * true.
     */
    private TreeNode buildNodes(EQHorse horse, int level, int maximum) {
        if (maximum > 0 && level >= maximum) return null;
        TreeNode motherNode = null, fatherNode = null;
        if (horse.hasParents()) {
            int nextLevel = level + 1;
            motherNode = buildNodes(horse.getMother().getEqHorse(), nextLevel, maximum);
            fatherNode = buildNodes(horse.getFather().getEqHorse(), nextLevel, maximum);
        }
        return new TreeNode(level, horse, motherNode, fatherNode);
    }

    /**
     * Builds an unbounded tree, which the coefficient, lineage-line and incest calculations all
     * use.
     */
    private TreeNode buildHorsesLineageTree(EQHorse horse) {
        return buildHorsesLineageTree(horse, 0);
    }

    @Override
    public List<EQHorse> getHorsesWithinLineageLevels(EQHorse horse, int maximumLevels) {
        TreeNode treeNode = buildHorsesLineageTree(horse, maximumLevels);
        List<EQHorse> horses = new LinkedList<>();
        // Keeps duplicates and leaves out the root horse. At each node both parents are added
        // before descending into the mother's side and then the father's. The level argument is
        // passed along but does not change the result.
        buildLevel(horses, treeNode, 1);
        return horses;
    }

    private void buildLevel(List<EQHorse> horses, TreeNode node, int currentLevel) {
        if (!node.hasNextLevel()) return;
        horses.add(node.mother().horse());
        horses.add(node.father().horse());
        int nextLevel = currentLevel + 1;
        buildLevel(horses, node.mother(), nextLevel);
        buildLevel(horses, node.father(), nextLevel);
    }

    @Override
    public float calculateHorsesCoefficientOfRelationship(EQHorse horse) {
        // A horse without parents scores 0; otherwise its value is the relationship between its
        // mother and father.
        if (!horse.hasParents()) return 0;
        return calculateHorsesCoefficientOfRelationship(horse.getMother().getEqHorse(), horse.getFather().getEqHorse());
    }

    @Override
    public float calculateHorsesCoefficientOfRelationship(EQHorse horse1, EQHorse horse2) {
        TreeNode node1 = buildHorsesLineageTree(horse1);
        TreeNode node2 = buildHorsesLineageTree(horse2);
        Set<TreeNode> commonAncestors = extractCommonAncestors(node1, node2);
        // Removes every common ancestor that is itself an ancestor of another common ancestor,
        // leaving only the nearest ones. For example, if a sire and his own sire are both shared,
        // only the sire counts. The loop runs over a copy so that removeAll does not change the
        // set being iterated.
        new HashSet<>(commonAncestors).forEach(a -> commonAncestors.removeAll(extractUniqueNodes(a)));
        if (commonAncestors.isEmpty()) return 0;
        // Each remaining ancestor adds 0.5^(jumps to horse1 + jumps to horse2). For full siblings,
        // mother and father are each one jump from both, giving 0.25 + 0.25 = 0.5. An ancestor two
        // generations back on each side adds 0.5^4 = 0.0625.
        double result = commonAncestors.stream()
                .mapToDouble(n -> Math.pow(0.5, calculateJumps(n, node1, node2)))
                .sum();
        return (float) result;
    }

    /**
     * Each root joins its own ancestor set, so a horse that is the other horse or one of its
     * ancestors also counts as common. retainAll matches by horse id.
     */
    private Set<TreeNode> extractCommonAncestors(TreeNode node1, TreeNode node2) {
        Set<TreeNode> node1UniqueNodes = extractUniqueNodes(node1);
        Set<TreeNode> node2UniqueNodes = extractUniqueNodes(node2);
        node1UniqueNodes.add(node1);
        node2UniqueNodes.add(node2);
        node1UniqueNodes.retainAll(node2UniqueNodes);

        return node1UniqueNodes;
    }

    /**
     * Each distance comes from the first match in a mother-first depth-first search, which need
     * not be the shortest path when the ancestor appears more than once.
     */
    private int calculateJumps(TreeNode commonAncestor, TreeNode node1, TreeNode node2) {
        int node1ToCommonDistance = countJumpsBetweenNodes(node1, commonAncestor);
        int node2ToCommonDistance = countJumpsBetweenNodes(node2, commonAncestor);
        return node1ToCommonDistance + node2ToCommonDistance;
    }

    private int countJumpsBetweenNodes(TreeNode node, TreeNode target) {
        AtomicInteger counter = new AtomicInteger();
        boolean found = countJumpsBetweenNodes(counter, node, target);
        if (!found) {
            // Common ancestors are drawn from both trees, so calculateJumps is not expected to
            // reach this.
            throw new IllegalArgumentException("The target node is not an ancestor of the give node");
        }
        return counter.get();
    }

    /**
     * The counter is shared across the recursion. It is incremented on stepping into a node's
     * parents and decremented when neither side holds the target. For a target that is the
     * mother's father, it ends at 2.
     */
    private boolean countJumpsBetweenNodes(AtomicInteger counter, TreeNode node, TreeNode target) {
        if (node.equals(target)) {
            return true;
        }
        if (!node.hasNextLevel()) {
            return false;
        }
        counter.incrementAndGet();
        boolean foundOnMotherSide = countJumpsBetweenNodes(counter, node.mother(), target);
        if (foundOnMotherSide) {
            return true;
        }
        boolean foundOnFatherSide = countJumpsBetweenNodes(counter, node.father(), target);
        if (foundOnFatherSide) {
            return true;
        }
        counter.decrementAndGet();
        return false;
    }

    @Override
    public int calculateHorsesLineageLines(EQHorse horse) {
        // Counts distinct ancestors by horse id without the horse itself; two parents and four
        // distinct grandparents give 6.
        TreeNode node = buildHorsesLineageTree(horse);
        Set<TreeNode> lineageNodes = extractUniqueNodes(node);
        return lineageNodes.size();
    }

    @Override
    public int calculateIncestCount(EQHorse horse) {
        TreeNode node = buildHorsesLineageTree(horse);
        int totalNodesCount = countAllNodes(node);
        int uniqueNodesCount = countUniqueNodes(node);
        // Count duplicates
        return totalNodesCount - uniqueNodesCount;
    }

    private int countAllNodes(TreeNode node) {
        List<TreeNode> allNodes = extractAllNodes(node);
        return allNodes.size();
    }

    /**
     * The list keeps duplicates, while extractUniqueNodes is the set version; neither includes the
     * root.
     */
    private List<TreeNode> extractAllNodes(TreeNode node) {
        List<TreeNode> list = new LinkedList<>();
        if (node.hasNextLevel()) {
            deepExtractNodes(list, node.mother());
            deepExtractNodes(list, node.father());
        }
        return list;
    }

    private int countUniqueNodes(TreeNode node) {
        Set<TreeNode> uniqueNodes = extractUniqueNodes(node);
        return uniqueNodes.size();
    }

    private Set<TreeNode> extractUniqueNodes(TreeNode node) {
        Set<TreeNode> set = new HashSet<>();
        if (node.hasNextLevel()) {
            deepExtractNodes(set, node.mother());
            deepExtractNodes(set, node.father());
        }
        return set;
    }

    /**
     * Adds the node before its parents, so the collection type passed in decides whether repeats
     * survive.
     */
    private void deepExtractNodes(Collection<TreeNode> nodes, TreeNode node) {
        nodes.add(node);
        if (node.hasNextLevel()) {
            deepExtractNodes(nodes, node.mother());
            deepExtractNodes(nodes, node.father());
        }
    }
}
