/*
 * Loads the jobs data module: jobs first, then ranks, player job memberships, invoices and job
 * requests, as one data loader tagged with the JOBS module.
 */
package com.sydalix.core.job;

import com.sydalix.cdi.Service;
import com.sydalix.core.job.invoice.JobInvoiceRepository;
import com.sydalix.core.job.jobrank.JobRankRepository;
import com.sydalix.core.job.request.JobRequestRepository;
import com.sydalix.core.player.job.PlayerJobRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class JobLoadService implements DataLoader
{
    @Service
    private JobRepository jobRepository;
    @Service
    private JobRankRepository jobRankRepository;
    @Service
    private PlayerJobRepository playerJobRepository;
    @Service
    private JobInvoiceRepository jobInvoiceRepository;

    @Service
    private JobRequestRepository jobRequestRepository;

    @Override
    public void loadData()
    {
        // The loads run one after another on the calling thread in this fixed order. An exception
        // from one load stops all later ones.
        jobRepository.load();
        jobRankRepository.load();
        playerJobRepository.load();
        jobInvoiceRepository.load();
        jobRequestRepository.load();
    }

    @Override
    public DataLoadModule module()
    {
        // Identifies which data load group this loader belongs to.
        return DataLoadModule.JOBS;
    }
}
