/*
 * Player attribute entity keyed by an integer id; the protected constructor lets this package, as
 * PlayerAttributeDatabase does, create instances.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.core.attribute.Attribute;

public class PlayerAttribute extends Attribute implements RepositoryEntity<Integer> {

    protected PlayerAttribute(int id, String name, String identifier, String description, String trueConditionScript, String displayScript) {
        super(id, name, identifier, description, trueConditionScript, displayScript);
    }
}
