package com.sydalix.discord.user;

import com.sydalix.redis.RedisRequestSender;

import java.util.Optional;

/**
 * Results are not cached; every lookup is a new request.
 */
public class DiscordUsers {

    private final RedisRequestSender<Long, DiscordUserImpl> userIdLookupChannel = new RedisRequestSender<>("discord_user_id_lookup");

    /**
     * @param id The ID of the user
     * @return Retrieves the discord user object of the given user ID
     */
    public Optional<DiscordUser> getUserById(long id) {
        // A null reply, meaning the user was not found, becomes Optional.empty().
        return Optional.ofNullable(userIdLookupChannel.get(id));
    }

}
