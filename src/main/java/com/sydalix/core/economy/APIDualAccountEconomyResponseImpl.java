/*
 * Wraps the result of a two-account operation for the API. A non-null DualAccountEconomyResponse
 * means success, and the three money getters wrap its amount and both balances in a new
 * APIMoneyValueDtoImpl on each call.
 */
package com.sydalix.core.economy;

import com.sydalix.api.common.APIDualAccountEconomyResponse;
import com.sydalix.api.common.APIMoneyValueDto;

import java.util.Objects;

public class APIDualAccountEconomyResponseImpl implements APIDualAccountEconomyResponse {

    private final DualAccountEconomyResponse successResponse;
    private final String message;

    public APIDualAccountEconomyResponseImpl(DualAccountEconomyResponse successResponse, String message) {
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
    public APIMoneyValueDto getAmount() {
        return new APIMoneyValueDtoImpl(this.successResponse.amount());
    }

    @Override
    public APIMoneyValueDto getFromAccountBalance() {
        return new APIMoneyValueDtoImpl(this.successResponse.fromAccountBalance());
    }

    @Override
    public APIMoneyValueDto getToAccountBalance() {
        return new APIMoneyValueDtoImpl(this.successResponse.toAccountBalance());
    }

    @Override
    public String toString() {
        return Objects.requireNonNullElse(getMessage(), "Success");
    }
}
