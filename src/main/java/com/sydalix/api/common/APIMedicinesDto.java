package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of medicines that can be retrieved by their indentifier.
 */
public interface APIMedicinesDto extends Map<String, APIMedicineDto> { }
