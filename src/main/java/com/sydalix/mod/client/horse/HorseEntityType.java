/*
 * Bundles ten policy objects for each kind of horse, one per aspect: visibility, interaction,
 * adding, removing, server ticks, speed, travel, mounting, leashing and speed control. Each
 * constant creates its own instances once, when the enum is initialised, and its getters hand out
 * those same instances, so every user of a constant shares them. STANDARD uses its Standard
 * variant for every aspect. NPC and SALES_BARN use their own variants except for server ticking
 * and travel, where each gets a fresh instance of the base HorseServerTickPolicy and
 * HorseTravelPolicy classes.
 */
package com.sydalix.mod.client.horse;

import com.sydalix.mod.client.horse.visibilitypolicy.HorseVisibilityPolicy;
import com.sydalix.mod.client.horse.visibilitypolicy.NPCHorseVisibilityPolicy;
import com.sydalix.mod.client.horse.visibilitypolicy.SalesBarnHorseVisibilityPolicy;
import com.sydalix.mod.client.horse.visibilitypolicy.StandardHorseVisibilityPolicy;
import com.sydalix.mod.horse.addpolicy.HorseAddPolicy;
import com.sydalix.mod.horse.addpolicy.NPCHorseAddPolicy;
import com.sydalix.mod.horse.addpolicy.SalesBarnHorseAddPolicy;
import com.sydalix.mod.horse.addpolicy.StandardHorseAddPolicy;
import com.sydalix.mod.horse.interactpolicy.HorseInteractPolicy;
import com.sydalix.mod.horse.interactpolicy.NPCHorseInteractPolicy;
import com.sydalix.mod.horse.interactpolicy.SalesBarnHorseInteractPolicy;
import com.sydalix.mod.horse.interactpolicy.StandardHorseInteractPolicy;
import com.sydalix.mod.horse.leashpolicy.HorseLeashPolicy;
import com.sydalix.mod.horse.leashpolicy.NPCHorseLeashPolicy;
import com.sydalix.mod.horse.leashpolicy.SalesBarnHorseLeashPolicy;
import com.sydalix.mod.horse.leashpolicy.StandardHorseLeashPolicy;
import com.sydalix.mod.horse.mountpolicy.HorseMountPolicy;
import com.sydalix.mod.horse.mountpolicy.NPCHorseMountPolicy;
import com.sydalix.mod.horse.mountpolicy.SalesBarnHorseMountPolicy;
import com.sydalix.mod.horse.mountpolicy.StandardHorseMountPolicy;
import com.sydalix.mod.horse.removepolicy.HorseRemovePolicy;
import com.sydalix.mod.horse.removepolicy.NPCHorseRemovePolicy;
import com.sydalix.mod.horse.removepolicy.SalesBarnHorseRemovePolicy;
import com.sydalix.mod.horse.removepolicy.StandardHorseRemovePolicy;
import com.sydalix.mod.horse.speed.policy.HorseSpeedControlPolicy;
import com.sydalix.mod.horse.speed.policy.NPCHorseSpeedControlPolicy;
import com.sydalix.mod.horse.speed.policy.SalesBarnHorseSpeedControlPolicy;
import com.sydalix.mod.horse.speed.policy.StandardHorseSpeedControlPolicy;
import com.sydalix.mod.horse.speedpolicy.HorseSpeedPolicy;
import com.sydalix.mod.horse.speedpolicy.NpcHorseSpeedPolicy;
import com.sydalix.mod.horse.speedpolicy.SalesBarnHorseSpeedPolicy;
import com.sydalix.mod.horse.speedpolicy.StandardHorseSpeedPolicy;
import com.sydalix.mod.horse.tickpolicy.HorseServerTickPolicy;
import com.sydalix.mod.horse.tickpolicy.StandardHorseServerTickPolicy;
import com.sydalix.mod.horse.travelpolicy.HorseTravelPolicy;
import com.sydalix.mod.horse.travelpolicy.StandardHorseTravelPolicy;

public enum HorseEntityType {

    /**
     * Every argument is the Standard implementation of its aspect.
     */
    STANDARD(
            new StandardHorseVisibilityPolicy(),
            new StandardHorseInteractPolicy(),
            new StandardHorseAddPolicy(),
            new StandardHorseRemovePolicy(),
            new StandardHorseServerTickPolicy(),
            new StandardHorseSpeedPolicy(),
            new StandardHorseTravelPolicy(),
            new StandardHorseMountPolicy(),
            new StandardHorseLeashPolicy(),
            new StandardHorseSpeedControlPolicy()
    ),
    /**
     * Ticking and travel are plain instances of the base classes rather than the Standard variants
     * that STANDARD uses.
     */
    NPC(
            new NPCHorseVisibilityPolicy(),
            new NPCHorseInteractPolicy(),
            new NPCHorseAddPolicy(),
            new NPCHorseRemovePolicy(),
            new HorseServerTickPolicy(),
            new NpcHorseSpeedPolicy(),
            new HorseTravelPolicy(),
            new NPCHorseMountPolicy(),
            new NPCHorseLeashPolicy(),
            new NPCHorseSpeedControlPolicy()
    ),

    /**
     * Laid out like NPC, with its own variants except for ticking and travel, which are again
     * base-class instances separate from NPC's.
     */
    SALES_BARN(
            new SalesBarnHorseVisibilityPolicy(),
            new SalesBarnHorseInteractPolicy(),
            new SalesBarnHorseAddPolicy(),
            new SalesBarnHorseRemovePolicy(),
            new HorseServerTickPolicy(),
            new SalesBarnHorseSpeedPolicy(),
            new HorseTravelPolicy(),
            new SalesBarnHorseMountPolicy(),
            new SalesBarnHorseLeashPolicy(),
            new SalesBarnHorseSpeedControlPolicy()
    );

    /**
     * Each field is set once in the constructor and never reassigned, so any state held inside a
     * policy is shared by every user of the constant.
     */
    private final HorseVisibilityPolicy visibilityPolicy;
    private final HorseInteractPolicy interactPolicy;
    private final HorseAddPolicy addPolicy;
    private final HorseRemovePolicy removePolicy;
    /**
     * The declared type is the concrete base tick class: STANDARD fills it with a subclass, while
     * the other two constants fill it with the base class itself; the travel field works the same
     * way.
     */
    private final HorseServerTickPolicy serverTickPolicy;
    private final HorseSpeedPolicy speedPolicy;
    private final HorseTravelPolicy travelPolicy;
    private final HorseMountPolicy mountPolicy;
    private final HorseLeashPolicy leashPolicy;
    private final HorseSpeedControlPolicy speedControlPolicy;

    /**
     * Arguments are positional and each constant lists them in this order, so any added aspect
     * needs a matching argument in all three constants.
     */
    HorseEntityType(HorseVisibilityPolicy visibilityPolicy,
            HorseInteractPolicy interactPolicy,
            HorseAddPolicy addPolicy,
            HorseRemovePolicy removePolicy,
            HorseServerTickPolicy serverTickPolicy,
            HorseSpeedPolicy speedPolicy,
            HorseTravelPolicy travelPolicy,
            HorseMountPolicy mountPolicy,
            HorseLeashPolicy leashPolicy,
            HorseSpeedControlPolicy speedControlPolicy) {
        this.visibilityPolicy = visibilityPolicy;
        this.interactPolicy = interactPolicy;
        this.addPolicy = addPolicy;
        this.removePolicy = removePolicy;
        this.serverTickPolicy = serverTickPolicy;
        this.speedPolicy = speedPolicy;
        this.travelPolicy = travelPolicy;
        this.mountPolicy = mountPolicy;
        this.leashPolicy = leashPolicy;
        this.speedControlPolicy = speedControlPolicy;
    }

    /**
     * Each getter returns the stored instance, the same object on every call, so identity
     * comparisons hold across calls.
     */
    public HorseVisibilityPolicy getVisibilityPolicy() {
        return visibilityPolicy;
    }

    public HorseInteractPolicy getInteractPolicy() {
        return interactPolicy;
    }

    public HorseAddPolicy getAddPolicy() {
        return addPolicy;
    }

    public HorseRemovePolicy getRemovePolicy() {
        return removePolicy;
    }

    public HorseServerTickPolicy getServerTickPolicy() {
        return serverTickPolicy;
    }

    public HorseSpeedPolicy getSpeedPolicy() {
        return speedPolicy;
    }

    public HorseTravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    public HorseMountPolicy getMountPolicy() {
        return mountPolicy;
    }

    public HorseLeashPolicy getLeashPolicy() {
        return leashPolicy;
    }

    public HorseSpeedControlPolicy getSpeedControlPolicy() {
        return speedControlPolicy;
    }
}
