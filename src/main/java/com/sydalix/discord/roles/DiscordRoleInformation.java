/*
 * Holds a role's numeric id and name, both final, in a Serializable form so it can be sent inside
 * a reply.
 */
package com.sydalix.discord.roles;

import java.io.Serializable;

/**
 * Serializable role entry of a guild information reply.
 */
public class DiscordRoleInformation implements Serializable {

    private final long id;
    private final String name;

    public DiscordRoleInformation(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
