/*
 * Fitted-shoe snapshot built by getInformationAboutShoe; condition is remaining effectiveness in
 * percent.
 */
package com.sydalix.core.horse.shoe;

public record ShoeInformation(int id, String name, double conditionPercentage, boolean shoeMissing) {

}
