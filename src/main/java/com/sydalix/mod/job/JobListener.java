/*
 * When a player interacts with an NPC, adds one action for each job linked to that NPC. Choosing
 * an action opens that job's menu for the interacting player.
 */
package com.sydalix.mod.job;

import com.sydalix.cdi.Service;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class JobListener {

    @Service
    private static JobService jobService;

    @Service
    private static JobRepository jobRepository;

    @SubscribeEvent
    public static void onJobNpcClick(NPCInteractEvent event) {
        List<Job> jobsWithNpc = jobRepository.findByNpcId(event.getNpc().getId());

        // An NPC linked to no jobs adds nothing. Each lambda captures its own loop job, so every
        // action opens the right menu.
        if (!jobsWithNpc.isEmpty()) {
            for (Job job : jobsWithNpc) {
                // The job name serves as the action's label.
                event.addAction(job.getName(), () -> jobService.showJobMenuToPlayer(event.getOnlinePlayer(), job));
            }
        }
    }

    private JobListener() {
    }
}
