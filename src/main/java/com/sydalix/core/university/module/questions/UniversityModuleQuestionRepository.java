/*
 * Repository for quiz questions that pulls one module's questions out of the full cached set, in
 * display order.
 */
package com.sydalix.core.university.module.questions;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.UUID;
import java.util.function.ToIntFunction;

public class UniversityModuleQuestionRepository extends Repository<UniversityModuleQuestion, UUID> {

    @Service private UniversityModuleQuestionDatabase universityModuleQuestionDatabase;

    @Override
    protected RepositoryDatasource<UniversityModuleQuestion, UUID> getDatasource() {
        return universityModuleQuestionDatabase;
    }

    /**
     * Filters by module id, then sorts by ascending show order. For example, show orders 3, 1 and
     * 2 come back as 1, 2 and 3. An unknown module id yields an empty list.
     */
    public List<UniversityModuleQuestion> findOrderedQuestionsByModuleId(int moduleId) {
        RepositorySearchQuery<UniversityModuleQuestion> searchQuery = createSearchQuery();
        searchQuery.filter(q -> q.getModuleId() == moduleId);
        // The cast fixes the method reference's target type as ToIntFunction, so the sort key is
        // read as an int.
        searchQuery.sort((ToIntFunction<UniversityModuleQuestion>) UniversityModuleQuestion::getShowOrder);
        return searchQuery.many();
    }

}
