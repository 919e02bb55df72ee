package com.sydalix.core.job;

import java.util.UUID;

/**
 * One enabled work entry of a job; its check script reports what work a horse needs.
 */
public class JobWork
{
    /**
     * There is no equals or hashCode, so two entries with the same id are still distinct objects
     * to collections.
     */
    private final UUID   id;
    private final String name;
    private final String description;
    private final String checkScript;

    public JobWork(final UUID id,
                   final String name,
                   final String description,
                   final String checkScript)
    {
        this.id = id;
        this.name = name;
        this.description = description;
        this.checkScript = checkScript;
    }

    public UUID getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getCheckScript()
    {
        return checkScript;
    }
}
