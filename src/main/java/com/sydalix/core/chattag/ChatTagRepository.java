/*
 * Holds chat tags read through ChatTagDatabase. When a reload finds an entity that already exists,
 * its fields are copied onto that instance.
 */
package com.sydalix.core.chattag;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

public class ChatTagRepository extends Repository<ChatTag, Integer> {

    @Service
    private ChatTagDatabase chatTagDatabase;

    @Override
    protected RepositoryDatasource<ChatTag, Integer> getDatasource() {
        return chatTagDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.UPDATE;
    }

    /**
     * Only name, description and text are copied; the id stays as it was. Any code holding
     * existingEntity sees the new values without fetching it again.
     */
    @Override
    public void onEntityUpdate(ChatTag existingEntity, ChatTag newEntity) {
        existingEntity.setName(newEntity.getName());
        existingEntity.setDescription(newEntity.getDescription());
        existingEntity.setText(newEntity.getText());
    }
}
