/*
 * On the dedicated server, each NPC interaction adds one action per university module whose exam
 * NPC id matches that NPC. Each action is labelled with the module name and starts that module's
 * exam for the interacting player through UniversityCommandService, so the same cost check and
 * confirmation as the exam command apply. The injected fields are static because the event handler
 * is static, and the private constructor keeps the class from being instantiated.
 */
package com.sydalix.mod.university;

import com.sydalix.cdi.Service;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class UniversityListener {

    @Service
    private static UniversityModuleRepository universityModuleRepository;

    @Service
    private static UniversityCommandService universityCommandService;

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        List<UniversityModule> modules = universityModuleRepository.findByExamNpcId(event.getNpc().getId());
        for (UniversityModule module : modules) {
            event.addAction(
                    module.getName(),
                    () -> universityCommandService.startExam(event.getOnlinePlayer(), module.getId())
            );
        }
    }

    private UniversityListener() {}
}
