/*
 * Server-side translation source. It hands the injected server datasources to the shared base
 * class as the edit repositories for translations and for prefixes.
 */
package com.sydalix.mod.i18n;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.i18n.I18nEditRepository;
import com.sydalix.common.i18n.prefix.I18nPrefixEditRepository;
import com.sydalix.core.i18n.ServerI18nDatasource;
import com.sydalix.core.i18n.prefix.ServerI18nPrefixDatasource;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Present only on the dedicated server distribution.
 */
@OnlyIn(Dist.DEDICATED_SERVER)
public class ServerI18n extends I18n {

    @Service
    private ServerI18nDatasource serverI18nDatasource;

    @Service
    private ServerI18nPrefixDatasource serverI18nPrefixDatasource;

    @Override
    protected I18nEditRepository repository() {
        return serverI18nDatasource;
    }

    @Override
    protected I18nPrefixEditRepository prefixRepository() {
        return serverI18nPrefixDatasource;
    }
}
