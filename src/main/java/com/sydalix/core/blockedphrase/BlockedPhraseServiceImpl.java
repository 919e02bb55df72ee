/*
 * Checks text against the blocked phrases in the repository using a case-insensitive substring
 * match. ensureNoBlockedPhrases turns a positive result from containsBlockedPhrase into a
 * BlockedPhraseException.
 */
package com.sydalix.core.blockedphrase;

import com.sydalix.cdi.Service;

import java.util.List;

/**
 * Implementation for blocked phrase service.
 */
public class BlockedPhraseServiceImpl implements BlockedPhraseService {
    @Service
    private BlockedPhraseRepository blockedPhraseRepository;

    @Override
    public void ensureNoBlockedPhrases(String text)
            throws BlockedPhraseException {
        if (containsBlockedPhrase(text)) {
            throw new BlockedPhraseException();
        }
    }

    @Override
    public boolean containsBlockedPhrase(String text) {
        // A null text throws NullPointerException here.
        text = text.trim()
                .toLowerCase();
        List<String> blockedPhrases = getBlockedPhrases();
        for (String phrase : blockedPhrases) {
            // Plain substring test. For example, "  Bad WORD here " becomes "bad word here", which
            // contains the phrase "bad word", so the result is true.
            if (text.contains(phrase)) {
                return true;
            }
        }
        return false;
    }

    private List<String> getBlockedPhrases() {
        // The list is rebuilt from the repository on every call. A phrase that is empty after
        // trimming matches any text.
        return blockedPhraseRepository.streamAll()
                .map(BlockedPhrase::getText)
                .map(String::trim)
                .map(String::toLowerCase)
                .toList();
    }
}
