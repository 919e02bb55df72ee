/*
 * Wraps a single-account economy result for the API in the same way as the dual-account wrapper. A
 * non-null SingleAccountEconomyResponse means success, and getValue and getNewBalance wrap its
 * amount and balance in a new money DTO on each call.
 */
package com.sydalix.core.economy;

import com.sydalix.api.common.APIMoneyValueDto;
import com.sydalix.api.common.APISingleAccountEconomyResponse;

import java.util.Objects;

public class APISingleAccountEconomyResponseImpl implements APISingleAccountEconomyResponse {

    private final SingleAccountEconomyResponse successResponse;
    private final String message;

    public APISingleAccountEconomyResponseImpl(SingleAccountEconomyResponse successResponse, String message) {
        this.successResponse = successResponse;
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return this.successResponse != null;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public APIMoneyValueDto getValue() {
        return new APIMoneyValueDtoImpl(this.successResponse.amount());
    }

    @Override
    public APIMoneyValueDto getNewBalance() {
        return new APIMoneyValueDtoImpl(this.successResponse.balance());
    }

    @Override
    public String toString() {
        return Objects.requireNonNullElse(getMessage(), "Success");
    }
}
