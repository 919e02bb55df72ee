/*
 * Implements the business session: it works out the next inspection date from a business's
 * categories, moves a business to a new owner along with the bank account of a public limited
 * company, and lists a player's active businesses with their owners. All collaborators are
 * injected through @Service fields, and the class keeps no state of its own.
 */
package com.sydalix.core.business;

import com.sydalix.cdi.Service;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.business.category.BusinessCategory;
import com.sydalix.core.business.category.BusinessCategoryRepository;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.economy.account.CannotUpdateAccountException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.logging.Log;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BusinessSessionImpl implements BusinessSession {

    @Service
    private BusinessCategoryRepository businessCategoryRepository;

    @Service
    private BusinessRepository businessRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private BankAccountSession bankAccountSession;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public Date calculateEarliestInspectionDateFromNow(List<Integer> categoryIds) {
        List<BusinessCategory> categories = businessCategoryRepository.findByKeys(categoryIds);

        // Takes the shortest inspection period among the found categories. For periods 30, 7 and
        // 14 the result is 7, so the date lands seven days ahead. If no categories are found, the
        // empty Optional makes orElseThrow fail with NoSuchElementException.
        Integer minimumDaysUntilNext = categories.stream()
                .map(BusinessCategory::getInspectionPeriodDays)
                .min(Comparator.comparingInt(d -> d))
                .orElseThrow();

        return DateUtils.futureDaysOffset(minimumDaysUntilNext);
    }

    @Override
    public void transferBusiness(Business business, ECPlayer newOwner) {
        // The owner ID is saved before the bank account is moved. A failed account transfer is
        // only logged, so the new business owner stays in place even then.
        business.setOwnerId(newOwner.getId());
        business.save();

        transferBusinessBankAccount(business, newOwner);
    }

    @Override
    public List<BusinessListItem> retrievePlayersOwnedBusinessList(ECPlayer player) {
        List<Business> businesses = businessRepository.findActiveBusinessesByPlayer(player.getId());

        return transformBusinessesToListItemList(businesses);
    }

    private List<BusinessListItem> transformBusinessesToListItemList(List<Business> businesses) {
        return businesses.stream()
                .map(this::transformBusinessToListItem)
                .toList();
    }

    private BusinessListItem transformBusinessToListItem(Business business) {
        // Each list item costs one player lookup by the business's owner ID.
        CorePlayer owner = playerRepository.findByKey(business.getOwnerId());

        return new BusinessListItem(
          business.getId(),
          business.getName(),
          playerTransformer.toSimple(owner)
        );
    }

    private void transferBusinessBankAccount(Business business, ECPlayer newOwner) {
        // Only public limited companies have their bank account handed over; every other ownership
        // type keeps its account unchanged.
        if (business.getOwnershipType() != BusinessOwnershipType.PUBLIC_LIMITED_COMPANY) {
            return;
        }

        BankAccount bankAccount = bankAccountSession.getAccountById(business.getBankAccountId());
        try {
            bankAccountSession.transferAccountOwnership(bankAccount, newOwner);
        } catch (CannotUpdateAccountException ex) {
            log.error("Could not transfer bank account for businesses. This could indicate the business bank account is not an external account", ex);
        }
    }

    private static final Log log = Log.getLogger(BusinessSessionImpl.class.getName());
}
