/*
 * Resolves a job in one of two ways: by identifier through the job session, or by id through the
 * repository. It then loads the job's members, builds the requested page and sends the player a
 * packet that opens the member list on their client. Both public entry points lead into one
 * private method, and the identifier form always opens page one.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobMemberDto;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSession;
import com.sydalix.mod.packet.ClientBoundJobMembersListOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class JobMembersScreenServiceImpl implements JobMembersScreenService {

    @Service
    private JobSession jobSession;
    
    @Service
    private JobRepository jobRepository;
    
    @Service
    private JobMemberScreenPageService jobMemberScreenPageService;
    
    @Override
    public Response showJobMembersMenu(OnlinePlayer onlinePlayer, String jobIdentifier) {
        Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        
        return showJobMembersMenu(onlinePlayer, job, 1);
    }

    @Override
    public Response showJobMembersMenu(OnlinePlayer onlinePlayer, int jobId, int pageNumber) {
        Job job = jobRepository.findByKey(jobId);
        
        return showJobMembersMenu(onlinePlayer, job, pageNumber);
    }
    
    private Response showJobMembersMenu(OnlinePlayer onlinePlayer, Job job, int pageNumber) {
        // Members are fetched from the job session by job id, not read from the job object.
        List<JobMemberDto> members = jobSession.retrieveJobMembers(job.getId());
        JobScreenPage jobScreenPage = jobMemberScreenPageService.retrievePage(members, pageNumber);
        
        ClientBoundJobMembersListOpenPacket packet = new ClientBoundJobMembersListOpenPacket(
                job.getId(), job.getName(), jobScreenPage
        );
        
        onlinePlayer.sendPacket(packet);
        
        // Success is returned once the packet has been handed to the player's send; nothing
        // confirms that the client displayed it.
        return ResponseFactory.success();
    }

}
