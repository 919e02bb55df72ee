/*
 * Binds the shared base translation logic to the client-side singleton repositories; each instance
 * takes them at construction and returns them from both overrides, so all instances read and edit
 * the same data.
 */
package com.sydalix.mod.client.i18n;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.i18n.I18nEditRepository;
import com.sydalix.common.i18n.prefix.I18nPrefixEditRepository;

public class ClientI18n extends I18n {

    private final ClientI18nEditRepository clientI18nRepository = ClientI18nEditRepository.getInstance();
    private final ClientI18nPrefixRepository clientI18nPrefixRepository = ClientI18nPrefixRepository.getInstance();

    @Override
    protected I18nEditRepository repository() {
        return clientI18nRepository;
    }

    @Override
    protected I18nPrefixEditRepository prefixRepository() {
        return clientI18nPrefixRepository;
    }

}
