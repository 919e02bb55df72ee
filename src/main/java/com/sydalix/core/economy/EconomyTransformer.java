/*
 * Wraps a raw money value in the API's money value DTO.
 */
package com.sydalix.core.economy;

import com.sydalix.api.common.APIMoneyValueDto;

public class EconomyTransformer {

    public APIMoneyValueDto toApiDto(double value) {

        return new APIMoneyValueDtoImpl(value);
    }
}
