/*
 * Amount and reason that the transaction details prompt's future completes with.
 */
package com.sydalix.mod.prompt;

public record TransactionDetails(double amount, String reason) {

}
