/*
 * Pages the public business register, optionally narrowed by search terms; the one-argument form
 * passes null, meaning no filter.
 */
package com.sydalix.core.business;

public interface BusinessPublicRegisterPageSession {
    default BusinessPublicRegisterPage retrievePage(int pageNumber) {
        return retrievePage(pageNumber, null);
    }
    BusinessPublicRegisterPage retrievePage(int pageNumber, String searchTerms);
}
