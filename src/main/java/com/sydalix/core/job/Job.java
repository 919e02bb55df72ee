/*
 * Holds one job as loaded from the database: its display fields, an optional parent job and
 * Discord role, its apply URL, the NPCs tied to it and its enabled work items. Repositories key
 * the job by its int id, and equality and hashing use that id alone.
 */
package com.sydalix.core.job;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.Argb;

import java.util.List;

/**
 * Instances are built once by JobDatabase and have no setters, so every field stays as loaded.
 */
public class Job implements RepositoryEntity<Integer>
{
    private final int            id;
    private final String         name;
    private final String         identifier;
    private final String         description;
    private final String         chatTag;
    private final Argb           color;
    /**
     * Null when the job has no parent.
     */
    private final Integer        parentJobId;
    /**
     * Null when no Discord role is linked.
     */
    private final Long           discordRoleId;
    /**
     * JobRepository.findWithApplyUrl treats a blank value as having no apply URL.
     */
    private final String         applyUrl;
    /**
     * Both lists are stored as passed in. The getters return the same instances, so a change made
     * through a getter also changes this job.
     */
    private final List<Integer>  npcIds;
    private final List<JobWork> work;

    public Job(final int id,
               final String name,
               final String identifier,
               final String description,
               final String chatTag,
               final Argb color,
               final Integer parentJobId,
               final Long discordRoleId,
               final String applyUrl,
               final List<Integer> npcIds,
               final List<JobWork> work)
    {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.chatTag = chatTag;
        this.color = color;
        this.parentJobId = parentJobId;
        this.discordRoleId = discordRoleId;
        this.applyUrl = applyUrl;
        this.npcIds = npcIds;
        this.work = work;
    }

    /**
     * Boxes the primitive id to serve as the repository key.
     */
    @Override
    public Integer getKey()
    {
        return getId();
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getDescription()
    {
        return description;
    }

    public String getChatTag()
    {
        return chatTag;
    }

    public Argb getColor()
    {
        return color;
    }

    public Integer getParentJobId()
    {
        return parentJobId;
    }

    public Long getDiscordRoleId()
    {
        return discordRoleId;
    }

    public String getApplyUrl()
    {
        return applyUrl;
    }

    public List<Integer> getNpcIds()
    {
        return npcIds;
    }

    public List<JobWork> getWork()
    {
        return work;
    }

    /**
     * Two jobs are equal when their ids match, even if other fields differ. The getClass check
     * keeps subclasses from comparing equal to a Job.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final Job job = (Job) o;
        return id == job.id;
    }

    @Override
    public int hashCode()
    {
        // Uses the id as the hash, which keeps hashing consistent with equals.
        return id;
    }

    @Override
    public String toString()
    {
        // Returns only the name, which suits display but cannot tell apart two jobs with the same
        // name.
        return name;
    }
}
