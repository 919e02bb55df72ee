/*
 * Describes an NPC mob whose visibility to players is stored in a CompoundTag under the keys from
 * ECNpcConstants. An NPC is either global, meaning shown to everyone except the UUIDs on a
 * comma-separated hidden list, or private to one player UUID. The mutating methods take the tag
 * through m_6426_, change it and pass it back to setVisibilitySettingsTag.
 */
package com.sydalix.mod.client;

import static com.sydalix.mod.client.ECNpcConstants.TAG_GLOBAL;
import static com.sydalix.mod.client.ECNpcConstants.TAG_HIDDEN_PLAYERS;
import static com.sydalix.mod.client.ECNpcConstants.TAG_PRIVATE_PLAYER_UUID;

import com.sydalix.core.player.ECPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;

public interface ECNpc extends MobEntity {

    int getInternalId();

    boolean isNpc();

    void setInternalId(int id);

    void setBaseSpeed(float speed);

    CompoundTag getVisibilitySettingsTag();

    void setVisibilitySettingsTag(CompoundTag tag);

    /**
     * A fresh tag is global with an empty hidden list, which toList reads as no hidden players.
     */
    default CompoundTag createDefaultTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_(TAG_GLOBAL, true);
        tag.m_128359_(TAG_HIDDEN_PLAYERS, "");
        return tag;
    }

    /**
     * Switching to global removes the private player UUID but keeps whatever hidden list the tag
     * already holds.
     */
    default void setAsGlobal() {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        tag.m_128379_(TAG_GLOBAL, true);
        tag.m_128473_(TAG_PRIVATE_PLAYER_UUID);
        setVisibilitySettingsTag(tag);
    }

    default void setPrivateForPlayer(ECPlayer player) {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        tag.m_128379_(TAG_GLOBAL, false);
        tag.m_128362_(TAG_PRIVATE_PLAYER_UUID, player.getAccountUuid());
        setVisibilitySettingsTag(tag);
    }

    default UUID getPrivatePlayerUuid() {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        if (!tag.m_128471_(TAG_GLOBAL)) {
            return tag.m_128342_(TAG_PRIVATE_PLAYER_UUID);
        }

        return null;
    }

    default boolean isGlobal() {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        return tag.m_128471_(TAG_GLOBAL);
    }

    default boolean isPrivateForPlayer() {
        return !isGlobal();
    }

    /**
     * Only acts on global NPCs; for a private NPC the tag is left unchanged. The contains check
     * stores each UUID once, so hiding A, then B, then A again stores the string A,B.
     */
    default void hideGlobalFromPlayer(ECPlayer player) {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        if (tag.m_128471_(TAG_GLOBAL)) {
            final String hiddenPlayers = tag.m_128461_(TAG_HIDDEN_PLAYERS);
            final List<UUID> list = toList(hiddenPlayers);
            if (!list.contains(player.getAccountUuid())) list.add(player.getAccountUuid());

            final String string = list.stream().map(UUID::toString).collect(Collectors.joining(","));
            tag.m_128359_(TAG_HIDDEN_PLAYERS, string);
            setVisibilitySettingsTag(tag);
        }
    }

    default void showGlobalToPlayer(ECPlayer player) {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        if (tag.m_128471_(TAG_GLOBAL)) {
            final String hiddenPlayers = tag.m_128461_(TAG_HIDDEN_PLAYERS);
            final List<UUID> list = toList(hiddenPlayers);

            // List.remove(Object) drops one occurrence. A UUID that is not on the list leaves it
            // unchanged, and a list emptied this way is written back as the empty string.
            list.remove(player.getAccountUuid());

            final String string = list.stream().map(UUID::toString).collect(Collectors.joining(","));
            tag.m_128359_(TAG_HIDDEN_PLAYERS, string);
            setVisibilitySettingsTag(tag);
        }
    }

    /**
     * An empty string gives an empty list. Otherwise each comma-separated part goes through
     * UUID.fromString, which throws IllegalArgumentException on a malformed entry.
     */
    private List<UUID> toList(String string) {
        if (string.isEmpty()) return new ArrayList<>(0);

        final String[] arr = string.split(",");
        final List<UUID> list = new ArrayList<>(arr.length);

        for (String uuid : arr) {
            list.add(UUID.fromString(uuid));
        }

        return list;
    }

    /**
     * For a global NPC the hidden list decides. For a private NPC, every player except the stored
     * private UUID is hidden.
     */
    default boolean shouldHide(UUID playerUuid) {
        if (isGlobal()) {
            return isOnHiddenList(playerUuid);
        }

        return !getPrivatePlayerUuid().equals(playerUuid);
    }

    default boolean isOnHiddenList(UUID playerUuid) {
        final CompoundTag tag = getVisibilitySettingsTag().m_6426_();
        if (tag.m_128471_(TAG_GLOBAL)){
            final String hiddenPlayersString = tag.m_128461_(TAG_HIDDEN_PLAYERS);
            final List<UUID> list = toList(hiddenPlayersString);
            return list.contains(playerUuid);
        }

        return false;
    }
}
