/*
 * Decides whether a player may use this build by asking a remote entitlement API. The check runs
 * through one eagerly created instance that holds a shared HTTP client. When the build information
 * disables checking, every player counts as entitled and no request is made. Otherwise a request
 * goes to the base URL plus "/api/entitlement", with the player and group list as query
 * parameters.
 */
package com.sydalix.mod.entitlement;

import com.sydalix.common.version.BuildInformation;
import com.sydalix.core.http.SimpleHttp;
import com.sydalix.logging.Log;

import java.io.IOException;

import net.minecraft.world.entity.player.Player;

public class EntitlementCheck {
    public static EntitlementCheck getInstance() {
        return instance;
    }
    
    private final SimpleHttp            simpleHttp;
    private EntitlementCheck() {
        simpleHttp = SimpleHttp.getInstance();
    }
    
    public boolean isPlayerEntitled(Player player) {
        if (!BuildInformation.get().isEntitlementCheckEnabled()) {
            return true;
        }
        
        log.info("Checking entitlement for " + player.m_7755_().m_6111_());
        
        try {
            // The request has the form <base>/api/entitlement?playerUuid=<player
            // value>&groupIdentifiers=<groups>, and the server's boolean reply is the result.
            return simpleHttp.getBoolean(
                    getApiUrl() + "/entitlement?playerUuid="
                            + player.m_142081_() + "&groupIdentifiers=" + getGroupsCsv());
        } catch (IOException ex) {
            log.warn("Could not connect to entitlement server", ex.getMessage());
            // If the server cannot be reached, the player is let in, so an unreachable server
            // never blocks a join.
            return true;
        }
    }
    
    private String getApiUrl() {
        return BuildInformation.get().getEntitlementBaseUrl() + "/api";
    }
    
    private String getGroupsCsv() {
        String groups = BuildInformation.get().getEntitlementGroups();
        
        if (groups == null) {
            // A null group setting becomes an empty string, so the groupIdentifiers parameter is
            // still sent, with no value.
            return "";
        } else {
            return groups;
        }
    }
    
    private static final EntitlementCheck   instance;   // NOSONAR Thread Safe
    
    static {
        // The single instance is built once when the class loads.
        instance                            = new EntitlementCheck();
    }
    
    private static final Log                log
            = Log.getLogger(EntitlementCheck.class.getName());
}
