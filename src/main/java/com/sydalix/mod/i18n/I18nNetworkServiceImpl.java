/*
 * Builds a packet holding a snapshot of the current translation and prefix maps, then sends it to
 * one player or to every player. Each send method rebuilds the packet from the maps on every call.
 * Whatever the global translation instance holds at that moment is what goes out, so a reload
 * followed by a send carries the new data.
 */
package com.sydalix.mod.i18n;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundI18nDataPacket;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class I18nNetworkServiceImpl implements I18nNetworkService {

    @Override
    public void sendI18nDataToPlayer(ServerPlayer player) {
        ClientBoundI18nDataPacket packet = buildI18nDataPacket();
        Network.sendToPlayer(player, packet);
    }

    @Override
    public void sendI18nDataToAll() {
        ClientBoundI18nDataPacket packet = buildI18nDataPacket();
        Network.sendToAll(packet);
    }

    /**
     * Each map is flattened into an unmodifiable list of records, ordered by the map's entry
     * iteration order.
     */
    private ClientBoundI18nDataPacket buildI18nDataPacket() {
        List<I18nDto> resourcesList = retrieveAllI18nData();
        List<I18nPrefixDto> prefixesList = retrieveAllI18nPrefixData();
        return new ClientBoundI18nDataPacket(resourcesList, prefixesList);
    }

    private List<I18nDto> retrieveAllI18nData() {
        Map<String, String> resourcesMap = I18n.getI18n().getResourceMap();
        return transformResourcesMapToI18nDtoList(resourcesMap);
    }

    /**
     * An empty map yields an empty list, and the packet is still built and sent.
     */
    private List<I18nDto> transformResourcesMapToI18nDtoList(Map<String, String> resources) {
        return resources.entrySet()
                .stream()
                .map(me -> new I18nDto(me.getKey(), me.getValue()))
                .toList();
    }

    private List<I18nPrefixDto> retrieveAllI18nPrefixData() {
        Map<String, String> prefixesMap = I18n.getI18n().getPrefixMap();
        return transformPrefixMapToI18nPrefixDtoList(prefixesMap);
    }

    /**
     * Prefix map keys become the pattern field of each record, and map values become the value
     * field.
     */
    private List<I18nPrefixDto> transformPrefixMapToI18nPrefixDtoList(Map<String, String> prefixes) {
        return prefixes.entrySet()
                .stream()
                .map(me -> new I18nPrefixDto(me.getKey(), me.getValue()))
                .toList();
    }
}
