/*
 * Exposes a job's id, name and identifier to the API, reading each from the wrapped Job on every
 * call instead of keeping copies. Equality and hashing follow the wrapped Job.
 */
package com.sydalix.core.job;

import com.sydalix.api.common.APIJobDto;

import java.util.Objects;

/**
 * Adapts a Job to the API DTO interface by delegating to it.
 */
public class APIJobDtoImpl implements APIJobDto
{
    private final Job job;

    /**
     * A null job is accepted here, but every getter would then throw NullPointerException.
     */
    public APIJobDtoImpl(final Job job)
    {
        this.job = job;
    }

    @Override
    public int getId()
    {
        return job.getId();
    }

    @Override
    public String getName()
    {
        return job.getName();
    }

    @Override
    public String getIdentifier()
    {
        return job.getIdentifier();
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final APIJobDtoImpl that = (APIJobDtoImpl) o;
        // Two wrappers are equal when their Jobs are equal by Job.equals; Objects.equals also
        // makes two null jobs equal.
        return Objects.equals(job, that.job);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(job);
    }

    @Override
    public String toString()
    {
        // Returns the job's name alone, so anything that prints the DTO shows the name.
        return getName();
    }
}
