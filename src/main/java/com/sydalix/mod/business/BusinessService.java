package com.sydalix.mod.business;

import com.sydalix.base.response.Response;
import com.sydalix.core.business.registration.BusinessRegistrationRequestDto;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

/**
 * Service for interacting with businesses.
 */
public interface BusinessService {

    /**
     * Executes when a player chooses to register for a business.
     *
     * @param player  Player choosing business.
     */
    void showBusinessRegistrationMenu(OnlinePlayer player);

    /**
     * Register a business for a player.
     *
     * @param player Player to register the business for.
     * @param request Request for registering a business.
     * @return Response.
     */
    Response registerBusiness(OnlinePlayer player, BusinessRegistrationRequestDto request);

    /**
     * Opens the business office menu.
     *
     * @param player Player to send the menu to.
     */
    void showBusinessMenu(ECPlayer player);

    /**
     * Process a menu request by the given player for the business menu.
     *
     * @param player     Player performing the request.
     * @param menuOption Menu option selected by the player.
     */
    void processMenuRequest(OnlinePlayer player, int menuOption);

    /**
     * Show a list of businesses for a player to choose to register for.
     *
     * @param player     Player who is pageing through businesses.
     * @param pageNumber Page number to view.
     */
    void showBusinessRegisterPage(OnlinePlayer player, int pageNumber);

    /**
     * Show menu for selecting a business to create an invoice for a player.
     *
     * @param player Player who is choosing to create an invoice.
     * @return Response.
     */
    Response showCreateInvoiceToPlayerMenu(ECPlayer player);

    /**
     * Show menu for selecting a business to create an invoice for another business.
     *
     * @param player Player who is choosing to create an invoice.
     * @return Response.
     */
    Response showCreateInvoiceToBusinessMenu(ECPlayer player);

    /**
     * Open the business select page.
     *
     * @param player     Player to send the page to.
     * @param requestId  Id the selected business is reported back under.
     * @param pageNumber Page number to view.
     * @param searchTerms Search terms to filter the businesses by.
     */
    void showBusinessSelectPage(OnlinePlayer player, UUID requestId, int pageNumber, String searchTerms);

    /**
     * Process business list select menu.
     *
     * @param player     Player who selected the business.
     * @param businessId Business that was selected.
     * @param action     Action to perform based on business select.
     */
    void processBusinessListMenuSelect(OnlinePlayer player, int businessId, BusinessSelectAction action);

}
