package com.sydalix.api.common;

import java.util.Map;

// Map<String, APIShoeDto>
public interface APIShoesDto extends Map<String, APIShoeDto> {
}
