/*
 * Turns Redis request replies into DiscordGuild views. The membership lookup sends a bare true and
 * wraps each summary as a guild with only an id and a name. The server lookup sends an id and
 * wraps the returned GuildInformation, building channel, category and role views from it. The
 * wrappers read from the reply object they close over, so each call to getServerInformation makes
 * one request, while its channel and role lists are rebuilt on every getter call.
 */
package com.sydalix.discord.guild;

import com.sydalix.discord.DiscordServerMembershipInformationMessage;
import com.sydalix.discord.channels.DiscordGuildCategory;
import com.sydalix.discord.channels.DiscordGuildChannel;
import com.sydalix.discord.roles.DiscordGuildRole;
import com.sydalix.redis.RedisRequestSender;

import java.util.Collections;
import java.util.List;

public class DiscordGuilds {

    private final RedisRequestSender<Boolean, DiscordServerMembershipInformationMessage> membershipRequester = new RedisRequestSender<>("discord_server_membership");

    private final RedisRequestSender<Long, GuildInformation> serverInformationRequester = new RedisRequestSender<>("discord_server_information_requester");

    /**
     * @return The list of all servers the bot is currently a member of
     */
    public List<DiscordGuild> getGuildMemberships() {
        // The request body is just true. The reply's summary list drives the result: one guild per
        // entry, in the same order.
        final List<SimpleDiscordGuildInformation> memberships = membershipRequester.get(true).getServerMemberships();
        return memberships.stream().<DiscordGuild>map(m -> new DiscordGuild() {
            @Override
            public long getId() {
                return m.getServerId();
            }

            @Override
            public String getName() {
                return m.getServerName();
            }

            @Override
            public List<DiscordGuildChannel> getChannels() {
                // Membership summaries carry no channel or role data, so both lists are always
                // empty and immutable; use getServerInformation for those.
                return Collections.emptyList();
            }

            @Override
            public List<DiscordGuildRole> getRoles() {
                return Collections.emptyList();
            }
        }).toList();
    }

    /**
     * @param id The ID of the server
     * @return Gets server information about this server
     */
    public DiscordGuild getServerInformation(Long id) {
        // One request per call; every getter below reads from this one captured reply rather than
        // asking again.
        GuildInformation info = serverInformationRequester.get(id);
        return new DiscordGuild() {
            @Override
            public long getId() {
                return info.getServerId();
            }

            @Override
            public String getName() {
                return info.getServerName();
            }

            @Override
            public List<DiscordGuildChannel> getChannels() {
                // Rebuilt on each call: a new list of new wrappers, one per channel in the reply's
                // order, returned unmodifiable by Stream.toList.
                return info.getChannels().stream().<DiscordGuildChannel>map(c -> {
                    // Each channel gets its own category object built from that channel's category
                    // id and name. Two channels in one category therefore hold separate objects
                    // that do not compare equal, so compare categories by getId.
                    DiscordGuildCategory category = new DiscordGuildCategory() {
                        @Override
                        public long getId() {
                            return c.getCategoryId();
                        }

                        @Override
                        public String getName() {
                            return c.getCategoryName();
                        }
                    };
                    return new DiscordGuildChannel() {

                        @Override
                        public long getId() {
                            return c.getId();
                        }

                        @Override
                        public String getName() {
                            return c.getName();
                        }

                        @Override
                        public DiscordGuildCategory getCategory() {
                            return category;
                        }
                    };
                }).toList();
            }

            @Override
            public List<DiscordGuildRole> getRoles() {
                return info.getRoles().stream().<DiscordGuildRole>map(r ->
                        new DiscordGuildRole() {
                            @Override
                            public long getId() {
                                return r.getId();
                            }

                            @Override
                            public String getName() {
                                return r.getName();
                            }
                        }
                ).toList();
            }
        };
    }

}
