/*
 * Outcome and elapsed time of the latest logged run of an operation.
 */
package com.sydalix.core.operation.log;

import java.time.Duration;

public record OperationLastPerformedInfo(boolean success, Duration durationSince) { }
