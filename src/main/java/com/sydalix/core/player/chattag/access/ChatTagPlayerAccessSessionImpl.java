/*
 * Keeps chat-tag access as ChatTagPlayer entries in ChatTagPlayerRepository, keyed by tag id and
 * player id.
 */
package com.sydalix.core.player.chattag.access;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class ChatTagPlayerAccessSessionImpl implements ChatTagPlayerAccessSession
{
    @Service
    private ChatTagPlayerRepository chatTagPlayerRepository;

    @Override
    public void grantPlayerAccessToTag(ECPlayer player, int tagId)
    {
        ChatTagPlayer chatTagPlayer = new ChatTagPlayer(tagId, player.getId());
        chatTagPlayerRepository.add(chatTagPlayer);
    }

    @Override
    public void revokePlayerAccessFromTag(ECPlayer player, int tagId)
    {
        Optional<ChatTagPlayer> existing = chatTagPlayerRepository.findByTagAndPlayer(tagId, player.getId());
        // Revoking a grant that does not exist does nothing.
        existing.ifPresent(chatTagPlayer -> chatTagPlayerRepository.remove(chatTagPlayer));
    }

    @Override
    public boolean canPlayerAccessTag(ECPlayer player, int tagId)
    {
        // Players with the admin permission pass for every tag without any stored grant; others
        // need an entry for this exact tag and player.
        if (player.getPermission().hasPermission("sydalix.chat-tag.admin"))
        {
            return true;
        }
        return chatTagPlayerRepository.findByTagAndPlayer(tagId, player.getId()).isPresent();
    }
}
