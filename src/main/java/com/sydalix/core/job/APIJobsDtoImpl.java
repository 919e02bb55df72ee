/*
 * Presents the published jobs as a Map from job identifier to API DTO, answering every query live
 * from JobRepository instead of keeping entries of its own. Lookups go through the repository's
 * lower-cased identifier index, so keys match regardless of case. Iteration walks the repository's
 * jobs and wraps each one on the fly. The two service fields are static, so every instance shares
 * them, and they must be injected before any method runs.
 */
package com.sydalix.core.job;

import com.sydalix.api.common.APIJobDto;
import com.sydalix.api.common.APIJobsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class APIJobsDtoImpl extends MapAdapter<String, APIJobDto> implements APIJobsDto
{
    @Service
    private static JobRepository    jobRepository;
    @Service
    private static JobTransformer   jobTransformer;

    @Override
    public int size()
    {
        return jobRepository.getTotalSize();
    }

    @Override
    public APIJobDto get(final Object key)
    {
        // A null key throws from toString. A job that is not found yields null, as a Map lookup
        // would.
        final Optional<Job> job = jobRepository.findJobByIdentifier(key.toString());
        return job.map(jobTransformer::toApiDto).orElse(null);
    }

    @Override
    public boolean containsKey(final Object key)
    {
        return jobRepository.findJobByIdentifier(key.toString()).isPresent();
    }

    @Override
    public Set<Entry<String, APIJobDto>> entrySet()
    {
        return new EntrySet();
    }

    /**
     * A view over the live repository, so its size and contents follow the repository, not a
     * snapshot taken when entrySet was called.
     */
    final class EntrySet extends AbstractSet<Entry<String, APIJobDto>>
    {
        @Override
        public Iterator<Entry<String, APIJobDto>> iterator()
        {
            return new EntrySetIterator();
        }

        @Override
        public int size()
        {
            return APIJobsDtoImpl.this.size();
        }

        final class EntrySetIterator implements Iterator<Entry<String, APIJobDto>>
        {
            private final Iterator<Job> iterator;

            private EntrySetIterator()
            {
                // The repository iterator is taken when the iterator is created, and each step
                // wraps one job.
                this.iterator = jobRepository.iterator();
            }

            @Override
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            @Override
            public Entry<String, APIJobDto> next()
            {
                final Job next = iterator.next();
                // Builds the same DTO type that jobTransformer.toApiDto returns. The entry key is
                // the identifier as stored, not lower-cased.
                final APIJobDtoImpl dto = new APIJobDtoImpl(next);
                return Map.entry(next.getIdentifier(), dto);
            }
        }
    }
}
