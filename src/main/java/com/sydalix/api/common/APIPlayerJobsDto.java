package com.sydalix.api.common;

import java.util.Map;

// Map<Integer, APIPlayerJobMembershipDto>
public interface APIPlayerJobsDto extends Map<Integer, APIPlayerJobMembershipDto> {
}
