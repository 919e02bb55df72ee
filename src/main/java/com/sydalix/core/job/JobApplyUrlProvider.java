/*
 * Supplies one apply link per job that has a non-blank apply URL, pairing the job identifier with
 * that URL.
 */
package com.sydalix.core.job;

import com.sydalix.cdi.Service;
import com.sydalix.core.apply.ApplyUrl;
import com.sydalix.core.apply.ApplyUrlProvider;

import java.util.List;

public class JobApplyUrlProvider implements ApplyUrlProvider
{
    @Service
    private JobRepository jobRepository;

    @Override
    public List<ApplyUrl> getUrls()
    {
        final List<Job> jobs = jobRepository.findWithApplyUrl();
        return jobs.stream().map(j -> new ApplyUrl(j.getIdentifier(), j.getApplyUrl())).toList();
    }
}
