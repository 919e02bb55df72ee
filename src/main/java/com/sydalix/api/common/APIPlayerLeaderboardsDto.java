package com.sydalix.api.common;

import java.util.Map;

// Map<String, APIPlayerLeaderboardDto>
public interface APIPlayerLeaderboardsDto extends Map<String, APIPlayerLeaderboardDto> {
}
