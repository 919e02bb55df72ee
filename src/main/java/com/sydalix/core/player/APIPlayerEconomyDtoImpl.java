/*
 * Exposes a player's balance and money movements to API callers by delegating to a
 * PlayerEconomyAccessor and wrapping each result in an API response object. Each operation has a
 * Groovy closure form that fills a request DTO and then forwards to the plain-argument form.
 * Withdraw and transfer turn an EconomyException into a response whose result is null and whose
 * error holds the exception's message, while deposit catches nothing.
 */
package com.sydalix.core.player;

import com.sydalix.api.common.APIDualAccountEconomyResponse;
import com.sydalix.api.common.APIEconomyRequestDto;
import com.sydalix.api.common.APIEconomyTransferRequestDto;
import com.sydalix.api.common.APIMoneyValueDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.api.common.APIPlayerEconomyDto;
import com.sydalix.api.common.APISingleAccountEconomyResponse;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.APIDualAccountEconomyResponseImpl;
import com.sydalix.core.economy.APISingleAccountEconomyResponseImpl;
import com.sydalix.core.economy.DualAccountEconomyResponse;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyTransformer;
import com.sydalix.core.economy.SingleAccountEconomyResponse;

import groovy.lang.Closure;

public class APIPlayerEconomyDtoImpl implements APIPlayerEconomyDto {

    @Service private static EconomyTransformer economyTransformer;
    @Service private static PlayerTransformer playerTransformer;

    private final PlayerEconomyAccessor playerEconomyAccessor;

    public APIPlayerEconomyDtoImpl(PlayerEconomyAccessor playerEconomyAccessor) {
        this.playerEconomyAccessor = playerEconomyAccessor;
    }

    @Override
    public APIMoneyValueDto getBalance() {
        return economyTransformer.toApiDto(playerEconomyAccessor.getBalance());
    }

    @Override
    public APISingleAccountEconomyResponse deposit(Closure<?> request) {
        APIEconomyRequestDto requestDetails = buildRequest(request);
        return deposit(requestDetails.getAmount(), requestDetails.getReason());
    }

    @Override
    public APISingleAccountEconomyResponse deposit(double amount, String reason) {
        // Deposits are tagged with the source "API"; no EconomyException is caught here, so the
        // response carries the accessor's result and a null error.
        SingleAccountEconomyResponse response = playerEconomyAccessor.deposit(amount, reason, "API");
        return new APISingleAccountEconomyResponseImpl(
                response,
                null
        );
    }

    @Override
    public APISingleAccountEconomyResponse withdraw(Closure<?> request) {
        APIEconomyRequestDto requestDetails = buildRequest(request);
        return withdraw(requestDetails.getAmount(), requestDetails.getReason());
    }

    @Override
    public APISingleAccountEconomyResponse withdraw(double amount, String reason) {
        try {
            SingleAccountEconomyResponse response = playerEconomyAccessor.withdraw(amount, reason, "API");
            return new APISingleAccountEconomyResponseImpl(
                    response,
                    null
            );
        } catch (EconomyException ex){
            // A failed withdrawal returns normally with a null result and the exception message as
            // the error, so callers must check the error rather than expect a throw.
            return new APISingleAccountEconomyResponseImpl(
                    null,
                    ex.getMessage()
            );
        }
    }

    @Override
    public APIDualAccountEconomyResponse sendTo(Closure<?> request) {
        APIEconomyTransferRequestDto requestDetails = buildTransferRequest(request);
        return sendTo(requestDetails.getPlayer(), requestDetails.getAmount(), requestDetails.getReason());
    }

    @Override
    public APIDualAccountEconomyResponse sendTo(APIPlayerDto target, double amount, String reason) {
        // The target is converted before the try block, so a failure in fromDto escapes instead of
        // becoming an error response; no source label is passed, unlike deposit and withdraw.
        CorePlayer targetPlayer = playerTransformer.fromDto(target);
        try {
            DualAccountEconomyResponse response = playerEconomyAccessor.sendTo(targetPlayer, amount, reason);
            return new APIDualAccountEconomyResponseImpl(
                    response,
                    null
            );
        } catch (EconomyException ex){
            return new APIDualAccountEconomyResponseImpl(
                    null,
                    ex.getMessage()
            );
        }
    }

    private APIEconomyRequestDto buildRequest(Closure<?> closure){
        APIEconomyRequestDto request = new APIEconomyRequestDto();
        // The delegate must be set before call so that property assignments inside the closure set
        // fields on the new request; under Groovy's default owner-first resolution, names the
        // closure's owner already defines resolve there first.
        closure.setDelegate(request);
        closure.call();
        return request;
    }

    private APIEconomyTransferRequestDto buildTransferRequest(Closure<?> closure){
        APIEconomyTransferRequestDto request = new APIEconomyTransferRequestDto();
        // Uses the same delegate-then-call order as buildRequest; the filled request also supplies
        // the target player that sendTo reads.
        closure.setDelegate(request);
        closure.call();
        return request;
    }

    @Override
    public String toString(){
        // Converts the balance through economyTransformer on each call.
        return this.getBalance().toString();
    }
}
