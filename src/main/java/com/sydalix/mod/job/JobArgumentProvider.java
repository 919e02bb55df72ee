/*
 * Suggests every stored job's identifier as a command argument completion. It streams all jobs
 * from the repository and ignores which player is asking.
 */
package com.sydalix.mod.job;

import com.sydalix.cdi.Service;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;

import java.util.List;

public class JobArgumentProvider implements ArgumentSuggestionProvider {

    @Service
    private JobRepository jobRepository;

    @Override
    public List<String> buildArgumentList(ECPlayer player) {
        return jobRepository.streamAll()
                .map(Job::getIdentifier)
                .toList();

    }
}
