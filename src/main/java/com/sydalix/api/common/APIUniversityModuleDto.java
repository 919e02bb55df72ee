/*
 * Describes a module by its id, name, description, pass mark, practical exam requirement and resit
 * fee.
 */
package com.sydalix.api.common;

public interface APIUniversityModuleDto {
    int getId();
    String getName();
    String getDescription();
    int getPassMark();
    boolean isPracticalExamRequired();
    double getResitFee();
}
