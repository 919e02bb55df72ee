package com.sydalix.api.common;

import java.util.Map;

// Map<APIQuestDto, APIPlayerQuestDto>
public interface APIPlayerQuestsDto extends Map<APIQuestDto, APIPlayerQuestDto> {
}
