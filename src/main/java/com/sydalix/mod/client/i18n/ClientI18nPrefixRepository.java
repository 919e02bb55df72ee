/*
 * Holds the single client prefix repository, created eagerly and returned by getInstance; the
 * private constructor blocks other instances, leaving behavior to the interface.
 */
package com.sydalix.mod.client.i18n;

import com.sydalix.common.i18n.prefix.I18nPrefixEditRepository;

public class ClientI18nPrefixRepository implements I18nPrefixEditRepository {

    private static final ClientI18nPrefixRepository instance = new ClientI18nPrefixRepository();

    public static ClientI18nPrefixRepository getInstance() {
        return instance;
    }

    private ClientI18nPrefixRepository() { }

}
