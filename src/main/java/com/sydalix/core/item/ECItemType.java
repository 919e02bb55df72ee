/*
 * Item kinds read from the ITEM table's type discriminator; each constant selects one type
 * database when items are built.
 */
package com.sydalix.core.item;

public enum ECItemType {
    PROVISION,
    MEDICINE,
    HORSE_BONNET,
    HORSE_BOOTS,
    HORSE_BRIDLE,
    HORSE_CINCH,
    HORSE_GIRTH,
    HORSE_HALTER,
    HORSE_PAD,
    HORSE_REIN,
    HORSE_SADDLE,
    HORSE_WRAPS
}
