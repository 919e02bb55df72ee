/*
 * Holds the single client translation repository, created eagerly; the private constructor blocks
 * other instances, and all behavior comes from the interface.
 */
package com.sydalix.mod.client.i18n;

import com.sydalix.common.i18n.I18nEditRepository;

public class ClientI18nEditRepository implements I18nEditRepository {

    private static final ClientI18nEditRepository instance = new ClientI18nEditRepository();

    public static ClientI18nEditRepository getInstance() {
        return instance;
    }

    private ClientI18nEditRepository() { }

}
