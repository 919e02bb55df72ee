/*
 * Repository of join and leave messages read from JoinLeaveMessageDatabase, looked up by message
 * type.
 */
package com.sydalix.core.joinleavemessage;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.JoinLeaveMessageType;

import java.util.List;

public class JoinLeaveMessageRepository extends Repository<JoinLeaveMessage, Integer> {

    @Service
    private JoinLeaveMessageDatabase joinLeaveMessageDatabase;

    @Override
    protected RepositoryDatasource<JoinLeaveMessage, Integer> getDatasource() {
        return joinLeaveMessageDatabase;
    }

    public List<JoinLeaveMessage> findAllByType(JoinLeaveMessageType type) {
        // Returns every loaded message of the given type, or an empty list when none match, which
        // the session checks for.
        return findListByPredicates(m -> m.getType().equals(type));
    }

}
