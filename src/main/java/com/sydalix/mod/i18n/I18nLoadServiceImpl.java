/*
 * When the translation data-load module runs, reloads translations and then rebroadcasts them to
 * every connected player.
 */
package com.sydalix.mod.i18n;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.logging.Log;

import java.io.IOException;

@TransactionManagement
public class I18nLoadServiceImpl implements I18nLoadService {

    private static final Log log = Log.getLogger(I18nLoadServiceImpl.class.getName());

    @Service
    private I18nNetworkService i18nNetworkService;

    @Override
    public void loadData() {
        // The broadcast sits after the load in the same try, so a failed load skips it and only
        // the error is logged.
        try {
            I18n.load();
            i18nNetworkService.sendI18nDataToAll();
        } catch (IOException ex) {
            log.error("Error performing data load for I18n", ex);
        }
    }

    /**
     * Ties this loader to the translation module.
     */
    @Override
    public DataLoadModule module() {
        return DataLoadModule.I18N;
    }
}
