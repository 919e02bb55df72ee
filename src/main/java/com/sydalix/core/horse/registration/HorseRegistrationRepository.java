/*
 * Searches stored horse registrations through the registration database datasource.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class HorseRegistrationRepository extends Repository<HorseRegistration, Integer> {

    @Service
    private HorseRegistrationDatabase horseRegistrationDatabase;


    @Override
    protected RepositoryDatasource<HorseRegistration, Integer> getDatasource() {
        return horseRegistrationDatabase;
    }


    public int findCountWithBaseShowName(String showName) {
        RepositorySearchQuery<HorseRegistration> query = createSearchQuery();
        // The match uses exact, case-sensitive equals on the whole stored show name.
        query.filter(r -> r.getShowName().equals(showName));
        // Math.toIntExact throws ArithmeticException if the count ever exceeds the int range,
        // rather than wrapping it to a wrong value.
        return Math.toIntExact(query.count());
    }


    public Optional<HorseRegistration> findByOrganisationAndIdNumber(int organisationId, int idNumber) {
        // A registration number is looked up within one organization, so the same number may
        // appear under different organizations.
        return findSingleByPredicates(
            r -> r.getOrganizationId() == organisationId,
            r -> r.getRegistrationNumber() == idNumber
        );
    }
}
