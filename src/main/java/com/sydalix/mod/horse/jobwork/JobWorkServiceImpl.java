/*
 * Sends job-work menus to a player by packet. The job list comes from HorseJobWorkSession for the
 * given horse, along with a simplified HorseSimple view of it. The per-job screen is built from a
 * horse and job that are loaded by their ids and paired with the work checks the session reports.
 */
package com.sydalix.mod.horse.jobwork;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.jobwork.HorseJobWorkSession;
import com.sydalix.core.horse.jobwork.JobWorkCheckInfo;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSimple;
import com.sydalix.mod.packet.ClientBoundJobWorkScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobsNeedingWorkMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class JobWorkServiceImpl implements JobWorkService {

	/**
	 * Instance fields injected by the service container; none is set in this class.
	 */
	@Service private HorseJobWorkSession horseJobWorkSession;
	@Service private HorseRepository horseRepository;
	@Service private JobRepository jobRepository;
	@Service private HorseTransformer horseTransformer;

	@Override
	public void showJobsWithWorkNeedingDone(OnlinePlayer player, EQHorse horse) {
		// The session decides which jobs still have outstanding work for this horse; the packet
		// carries that list unchanged.
		List<JobSimple> work = horseJobWorkSession.retrieveJobsWorkWithWork(horse);
		// The client gets the HorseSimple form rather than the full EQHorse.
		HorseSimple simple = horseTransformer.toSimple(horse);
		
		ClientBoundJobsNeedingWorkMenuOpenPacket packet = new ClientBoundJobsNeedingWorkMenuOpenPacket(simple, work);
		player.sendPacket(packet);
	}

	@Override
	public Response showJobWorkMenuForJob(OnlinePlayer player, int horseId, int jobId) {
		EQHorse horse = horseRepository.findByKey(horseId);
		Job job = jobRepository.findByKey(jobId);
		// Work checks are computed for this one job on this one horse.
		List<JobWorkCheckInfo> jobWorkChecks = horseJobWorkSession.retrieveWorkNeededForJobOnHorse(horse, job);

		// Only the job's name and its checks reach the client, not the Job object itself.
		ClientBoundJobWorkScreenOpenPacket packet = new ClientBoundJobWorkScreenOpenPacket(job.getName(), jobWorkChecks);
		player.sendPacket(packet);
		
		// Success is returned after the packet is sent; this method builds no failure response
		// itself.
		return ResponseFactory.success();
	}

}
