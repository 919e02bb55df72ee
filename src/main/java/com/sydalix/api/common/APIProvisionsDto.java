package com.sydalix.api.common;

import java.util.Map;

// Map<String, APIProvisionDto>
public interface APIProvisionsDto extends Map<String, APIProvisionDto> {
}
