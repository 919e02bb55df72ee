/*
 * Drives the business menus: each public method gathers data from the injected sessions and
 * repositories and sends a client-bound packet that opens the matching screen. processMenuRequest
 * maps a numeric menu choice to one of three screens. The owned-business list packets are tagged
 * with a BusinessSelectAction, the same enum that processBusinessListMenuSelect switches on. That
 * method checks ownership, loads the business and, for the invoice actions, prompts for
 * description, amount and recipient before creating the invoice through BusinessInvoiceSession.
 * The class holds no state of its own beyond the injected services.
 */
package com.sydalix.mod.business;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.business.Business;
import com.sydalix.core.business.BusinessListItem;
import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessPublicRegisterPageSession;
import com.sydalix.core.business.BusinessRepository;
import com.sydalix.core.business.BusinessSession;
import com.sydalix.core.business.category.BusinessCategory;
import com.sydalix.core.business.category.BusinessCategoryRepository;
import com.sydalix.core.business.invoice.BusinessInvoice;
import com.sydalix.core.business.invoice.BusinessInvoiceSession;
import com.sydalix.core.business.registration.BusinessRegistrationRequest;
import com.sydalix.core.business.registration.BusinessRegistrationRequestDto;
import com.sydalix.core.business.registration.BusinessRegistrationRequestSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.packet.ClientBoundBusinessItemListPacket;
import com.sydalix.mod.packet.ClientBoundBusinessMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterBusinessMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessSearchMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;
import com.sydalix.mod.prompt.PlayerSearchPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class BusinessServiceImpl implements BusinessService {

    @Service
    private BusinessSession businessSession;
    @Service
    private BusinessRepository businessRepository;
    @Service
    private BusinessCategoryRepository businessCategoryRepository;
    @Service
    private BusinessInvoiceSession businessInvoiceSession;
    @Service
    private BusinessPublicRegisterPageSession businessPublicRegisterPageSession;
    @Service
    private BusinessRegistrationRequestSession businessRegistrationRequestSession;

    @Override
    public void showBusinessRegistrationMenu(OnlinePlayer player) {
        // Only enabled categories are offered, and each is reduced to its id, name and description
        // for the packet.
        var categories = businessCategoryRepository.findAllEnabled();
        var categoryDtos = categories
                .stream()
                .map(this::toDto)
                .toList();

        var packet = new ClientBoundBusinessRegisterBusinessMenuOpenPacket(categoryDtos);
        player.sendPacket(packet);
    }

    private BusinessCategoryDto toDto(BusinessCategory businessCategory) {
        return new BusinessCategoryDto(
                businessCategory.getId(),
                businessCategory.getName(),
                businessCategory.getDescription()
        );
    }

    @Override
    public Response registerBusiness(OnlinePlayer player, BusinessRegistrationRequestDto registrationRequest) {
        // The request is only stored here. Whenever createNewRequest returns, the player gets a
        // success response whose business.request-sent label carries the new request id.
        var newRequest = businessRegistrationRequestSession.createNewRequest(player, registrationRequest);

        return ResponseFactory.success(I18n.getLabel("business.request-sent", newRequest.getId()));
    }

    @Override
    public void showBusinessMenu(ECPlayer player) {
        var packet = new ClientBoundBusinessMainMenuOpenPacket(true);
        player.sendPacket(packet);
    }

    @Override
    public void processMenuRequest(OnlinePlayer player, int menu) {
        // Menu ids from the client: 1 opens page 1 of the public register, 2 opens the player's
        // own businesses with SHOW_EDIT_MENU, and 3 opens the registration form. Any other value,
        // such as 7, throws IllegalArgumentException with the message "Invalid menu identifier:
        // 7".
        switch (menu) {
            case 1 -> showBusinessRegisterMenu(player);
            case 2 -> showMyBusinessesMenu(player);
            case 3 -> showBusinessRegistrationMenu(player);
            default -> throw new IllegalArgumentException(String.format("Invalid menu identifier: %s", menu));
        }
    }

    private void showBusinessRegisterMenu(OnlinePlayer player) {
        showBusinessRegisterPage(player, 1);
    }

    @Override
    public void showBusinessRegisterPage(OnlinePlayer player, int pageNumber) {
        var businesses = businessPublicRegisterPageSession.retrievePage(pageNumber);
        var packet = new ClientBoundBusinessRegisterMenuOpenPacket(businesses);

        player.sendPacket(packet);
    }

    private void showMyBusinessesMenu(OnlinePlayer player) {
        var playersBusinesses = businessSession.retrievePlayersOwnedBusinessList(player);
        var packet = new ClientBoundBusinessItemListPacket(
                playersBusinesses,
                BusinessSelectAction.SHOW_EDIT_MENU
        );

        player.sendPacket(packet);
    }

    @Override
    public Response showCreateInvoiceToPlayerMenu(ECPlayer player) {
        // This method differs from showCreateInvoiceToBusinessMenu only in the
        // BusinessSelectAction sent with the list, which is the value
        // processBusinessListMenuSelect later switches on. It returns success once the packet is
        // sent, even when the player owns no businesses.
        var businesses = businessSession.retrievePlayersOwnedBusinessList(player);
        var packet = new ClientBoundBusinessItemListPacket(
                businesses,
                BusinessSelectAction.CREATE_PLAYER_INVOICE
        );

        player.sendPacket(packet);

        return ResponseFactory.success();
    }

    @Override
    public Response showCreateInvoiceToBusinessMenu(ECPlayer player) {
        var businesses = businessSession.retrievePlayersOwnedBusinessList(player);
        var packet = new ClientBoundBusinessItemListPacket(
                businesses,
                BusinessSelectAction.CREATE_BUSINESS_INVOICE
        );

        player.sendPacket(packet);

        return ResponseFactory.success();
    }

    @Override
    public void showBusinessSelectPage(OnlinePlayer player, UUID requestId, int pageNumber, String searchTerms) {
        // This is the search variant of the public register: the page is filtered by searchTerms,
        // and requestId goes into the packet unchanged.
        var page = businessPublicRegisterPageSession.retrievePage(pageNumber, searchTerms);
        var packet = new ClientBoundBusinessSearchMenuOpenPacket(requestId, page);

        player.sendPacket(packet);
    }

    @Override
    public void processBusinessListMenuSelect(OnlinePlayer player, int businessId, BusinessSelectAction action) {
        // The player's owned list is fetched again on every select. A businessId that is not in it
        // makes the call return without doing anything, so an id for a business the player does
        // not own starts no action.
        var ownsBusiness = businessSession.retrievePlayersOwnedBusinessList(player)
                .stream()
                .anyMatch(item -> item.businessId() == businessId);
        if (!ownsBusiness) {
            return;
        }

        // The business is loaded only after the ownership check has passed.
        var business = businessRepository.findByKey(businessId);

        switch (action) {
            case SHOW_EDIT_MENU -> showEditMenu(player, business);
            case CREATE_PLAYER_INVOICE -> executeCreatePlayerInvoiceAction(player, business);
            case CREATE_BUSINESS_INVOICE -> executeCreateBusinessInvoiceAction(player, business);
        }
    }

    private int executeCreatePlayerInvoiceAction(OnlinePlayer player, Business business) {
        // The description and amount are asked for before the recipient, so a search that yields
        // no player discards them. In that case the method returns 0; otherwise it returns the new
        // invoice's number.
        var invoiceDetails = captureInvoiceDetails(player);

        var selectedPlayer = PlayerSearchPrompt.showPlayerSearchPrompt(player);
        if (selectedPlayer.isPresent()) {
            var invoice = businessInvoiceSession.createInvoice(business, selectedPlayer.get(), invoiceDetails.description(), invoiceDetails.value());

            return invoice.getInvoiceNumber();
        }

        return 0;
    }

    private int executeCreateBusinessInvoiceAction(OnlinePlayer player, Business business) {
        var invoiceDetails = captureInvoiceDetails(player);

        // This is the same flow as the player invoice, except that the recipient is a business
        // picked through BusinessSearchPrompt, and the method returns 0 when none is picked.
        var selectedBusiness = BusinessSearchPrompt.showBusinessSearchPrompt(player);
        if (selectedBusiness.isPresent()) {
            var invoice = businessInvoiceSession.createInvoice(business, selectedBusiness.get(), invoiceDetails.description(), invoiceDetails.value());

            return invoice.getInvoiceNumber();
        }

        return 0;
    }

    private InvoiceDetails captureInvoiceDetails(OnlinePlayer player) {
        // Two prompts run in order, text then number, both under the
        // business.create-invoice.prompt.title label. An empty result from either one throws
        // NoSuchElementException from orElseThrow, which ends the invoice flow before any invoice
        // is created.
        String desc = TextInputPrompt.showTextInputPrompt(
                player,
                I18n.getLabel("business.create-invoice.prompt.title"),
                I18n.getLabel("business.create-invoice.prompt.enter-invoice-details")
        ).orElseThrow();

        Number value = NumberInputPrompt.showNumberInputPrompt(
                player,
                I18n.getLabel("business.create-invoice.prompt.title"),
                I18n.getLabel("business.create-invoice.prompt.enter-invoice-value")
        ).orElseThrow();

        // Whatever Number type the prompt returns is widened to double; an Integer 250, for
        // example, becomes 250.0.
        return new InvoiceDetails(desc, value.doubleValue());
    }

    /**
     * Carries the captured description and amount from the prompts to createInvoice.
     */
    private record InvoiceDetails(String description, double value) {
    }

    private void showEditMenu(OnlinePlayer player, Business business) {
    }
}
