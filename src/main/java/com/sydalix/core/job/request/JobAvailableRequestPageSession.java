/*
 * Contract for fetching one page of a job's open requests.
 */
package com.sydalix.core.job.request;

public interface JobAvailableRequestPageSession {

    JobRequestPage retrievePageOfAvailableRequestsForJob(int jobId, int pagePosition);

}
