/*
 * Implements a horse mob whose appearance, tack, gait and tuning values live in the entity's
 * synced data store, mostly as strings holding enum constant names that the getters turn back with
 * valueOf. Behaviour is split between fixed goals added in m_8099_ and policy objects that are
 * taken from the horse's HorseEntityType on first use and then cached. On the server, each m_8119_
 * call runs the tick policy, recomputes the animation name from gait, lead and movement, and fires
 * a chunk-change event when the horse crosses a chunk border. Movement in m_7023_ builds a
 * direction vector from rider input (or a fixed forward value when unridden), applies jumping, a
 * speed-dependent turn limit, water and ground traction, then hands that vector to the travel
 * policy and to the superclass. Interaction, leash, dismount, add and remove hooks reset the
 * freeze flag where they do so and route into HorseEventHandler events or the matching policy,
 * mostly only on the server.
 */
package com.sydalix.mod.client.horse;

import com.sydalix.base.ClickType;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.EnvironmentType;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.HorseGender;
import com.sydalix.common.tack.HorseBonnetModel;
import com.sydalix.common.tack.HorseBootsModel;
import com.sydalix.common.tack.HorseBridleModel;
import com.sydalix.common.tack.HorseCinchModel;
import com.sydalix.common.tack.HorseGirthModel;
import com.sydalix.common.tack.HorseHalterModel;
import com.sydalix.common.tack.HorsePadModel;
import com.sydalix.common.tack.HorseReinModel;
import com.sydalix.common.tack.HorseSaddleModel;
import com.sydalix.common.tack.HorseWrapsModel;
import com.sydalix.common.util.HorseHeightUtil;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Gait;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseGaitCache;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.hoof.GroundType;
import com.sydalix.core.horse.speed.HorseLeadDirection;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.client.horse.visibilitypolicy.HorseVisibilityPolicy;
import com.sydalix.mod.horse.HorseEventHandler;
import com.sydalix.mod.horse.HorseFleeGoal;
import com.sydalix.mod.horse.HorseFloatInWaterGoal;
import com.sydalix.mod.horse.HorseFollowPlayerGoal;
import com.sydalix.mod.horse.HorseFrustrationGoal;
import com.sydalix.mod.horse.HorseGrazeGoal;
import com.sydalix.mod.horse.HorseLookAtPlayerGoal;
import com.sydalix.mod.horse.HorsePanicGoal;
import com.sydalix.mod.horse.HorseRandomEjectGoal;
import com.sydalix.mod.horse.HorseRandomWanderGoal;
import com.sydalix.mod.horse.HorseRespondToCallGoal;
import com.sydalix.mod.horse.HorseSlowDownStraightGoal;
import com.sydalix.mod.horse.HorseWalkStraightGoal;
import com.sydalix.mod.horse.HorseWanderToOtherHorseGoal;
import com.sydalix.mod.horse.HorseWanderToParentGoal;
import com.sydalix.mod.horse.HorseWanderToPlayerGoal;
import com.sydalix.mod.horse.HorseWaypointFollowGoal;
import com.sydalix.mod.horse.addpolicy.HorseAddPolicy;
import com.sydalix.mod.horse.breeding.HorseFollowMateGoal;
import com.sydalix.mod.horse.breeding.MareAcceptMateGoal;
import com.sydalix.mod.horse.breeding.StallionFindMateGoal;
import com.sydalix.mod.horse.feeding.HorseProvisionContainerConsumeGoal;
import com.sydalix.mod.horse.grouprun.HorseFindRunningGroupGoal;
import com.sydalix.mod.horse.grouprun.HorseRunInGroupGoal;
import com.sydalix.mod.horse.idleaction.HorseIdleActionGoal;
import com.sydalix.mod.horse.interactpolicy.HorseInteractPolicy;
import com.sydalix.mod.horse.leashpolicy.HorseLeashPolicy;
import com.sydalix.mod.horse.lunge.LungeAroundPlayerGoal;
import com.sydalix.mod.horse.mountpolicy.HorseMountPolicy;
import com.sydalix.mod.horse.removepolicy.HorseRemovePolicy;
import com.sydalix.mod.horse.ride.HorseDismountAction;
import com.sydalix.mod.horse.social.HorseFollowOtherHorseGoal;
import com.sydalix.mod.horse.social.HorseInitiateHorsePlayGoal;
import com.sydalix.mod.horse.social.HorsePlayActionGoal;
import com.sydalix.mod.horse.speed.HorseSpeedDecreaseHandler;
import com.sydalix.mod.horse.speed.policy.HorseSpeedControlPolicy;
import com.sydalix.mod.horse.speedpolicy.HorseSpeedPolicy;
import com.sydalix.mod.horse.tickpolicy.HorseServerTickPolicy;
import com.sydalix.mod.horse.travelpolicy.HorseTravelPolicy;
import com.sydalix.mod.npc.NpcFollowPlayerGoal;
import com.sydalix.mod.util.AnimUtil;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.util.GoalUtil;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/**
 * PlayerRideableJumping is served by m_7888_ and m_6118_, which feed the jump handling in m_7023_;
 * the ECNpc overrides are getInternalId, setInternalId, isNpc and the visibility tag accessors.
 */
public class EntityHorse extends Animal implements PlayerRideableJumping, ECNpc
{

  /**
   * Each accessor is registered once for this class with the serializer for its value type; the
   * String keys that hold enums store the constant's name(), so a stored name that matches no
   * constant makes the matching getter throw from valueOf.
   */
  private static final EntityDataAccessor<String> horseType =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<Integer> internalId =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135028_);
  private static final EntityDataAccessor<String> colorName =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> patternNames =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> grayName =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> currentAnimation =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> gaitVariant =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> horseGait =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> leadDirection =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  /**
   * Holds one tenth of any value passed to setMaxHorseJump, and the jump formula in m_7023_ reads
   * this stored value directly.
   */
  private static final EntityDataAccessor<Float> maxHorseJump =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  /**
   * A whole CompoundTag is synced here, so the visibility policy on the client can read every
   * setting from one value.
   */
  private static final EntityDataAccessor<CompoundTag> visibilitySettings =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135042_);
  private static final EntityDataAccessor<String> textureBase64 =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> gender =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  /**
   * For every tack key an empty string means no piece is fitted; the getters turn it into null and
   * the setters turn null into an empty string.
   */
  private static final EntityDataAccessor<String> bonnetModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> bootsModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> bridleModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> cinchModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> girthModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> halterModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> padModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> reinModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> saddleModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> wrapsModel =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  private static final EntityDataAccessor<String> idleAnimation =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135030_);
  /**
   * When true, getAnimationName returns the grazing animation ahead of any gait or idle animation.
   */
  private static final EntityDataAccessor<Boolean> consumingFromProvisionContainer =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135035_);
  private static final EntityDataAccessor<Integer> ageMonthsAtSpawn =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135028_);
  /**
   * Scale used for the hitbox size, the eye height and the height at which passengers are placed.
   */
  private static final EntityDataAccessor<Float> modelScaleAtSpawn =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  /**
   * Upper bound for turning per movement call; determineMaximumRotation shrinks it as speed rises,
   * and the default 0 disables the limit.
   */
  private static final EntityDataAccessor<Float> maximumYRotation =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> maximumSideSteppingSpeed =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  /**
   * Written by setGait from the speed policy's HorseStat for the chosen gait.
   */
  private static final EntityDataAccessor<Float> currentGaitImpairmentFactor =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  /**
   * These three factors scale the movement vector in determineGroundVector according to the ground
   * under the horse; the default 1 leaves it unchanged.
   */
  private static final EntityDataAccessor<Float> hardTraction =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> softTraction =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> looseTraction =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Integer> ownerId =
      SynchedEntityData.m_135353_(EntityHorse.class, EntityDataSerializers.f_135028_);

  /**
   * Only these six values are written to the saved tag by m_7380_ and read back by m_7378_.
   */
  private static final String TAG_HORSE_TYPE = "horse_type";
  private static final String TAG_INTERNAL_ID = "internal_id";
  private static final String TAG_GAIT_VARIANT = "gait_variant";
  private static final String TAG_MAX_JUMP = "max_jump";
  private static final String TAG_VISIBILITY_SETTINGS = "visibility_settings";
  private static final String TAG_TEXTURE_BASE_64 = "texture_base_64";

  /**
   * Set when a jump starts to half of the JUMP animation's start offset; other code moves it
   * forward with addJumpTime or replaces it with setJumpTime.
   */
  private float jumpTime;
  /**
   * Holds the vertical velocity of the last jump as a float and is returned by m_6118_; it is 0.5
   * until the first jump.
   */
  private float jumpPower = 0.5F;
  /**
   * Set by m_7888_ from the jump input, used as the multiplier for jump height and forward push,
   * and reset to 0 once a jump starts or the landing check runs.
   */
  private float playerJumpPendingScale;
  /**
   * True from the tick a jump starts until the landing check in m_7023_ clears it; while set, the
   * animation is not recomputed and the rider's yaw is locked to the horse.
   */
  private boolean isJumping;
  /**
   * Set when a jump starts and cleared in onAddedToWorld; this class never reads it, it is only
   * exposed through its accessors.
   */
  private boolean isJumpingPlayed;
  private boolean isEating;
  /**
   * Counts m_8107_ calls during one eating bout; it is reset to 0 only when a bout ends there, so
   * a bout stopped through setEating elsewhere leaves its count for the next bout.
   */
  private int eatingCounter;
  /**
   * Last chunk seen by m_8119_; null until the first server tick, which therefore always fires one
   * chunk-change event.
   */
  private ChunkPos lastChunkPos;
  /**
   * Set by negativeRideEnd and kept until clearBadRideEnd is called.
   */
  private boolean badRideEnd = false;
  private EntityHorse targetForBreeding = null;
  private float refTime = 0;
  /**
   * While true, m_7023_ zeroes the movement vector and returns before any movement; player
   * interaction, leash changes and dismounting all clear it.
   */
  private boolean freeze = false;
  /**
   * Created lazily by getSpeedDecreaseHandler.
   */
  private HorseSpeedDecreaseHandler speedDecreaseHandler = null;
  /**
   * May be null; setGait, m_20351_ and getSpeedDecreaseHandler check for or pass on that null.
   */
  private EQHorse horseData = null;
  private long lastSpeedIncreaseInput = 0;
  /**
   * Direction vector from the latest m_7023_ call; isMoving compares it with Vec3.f_82478_, which
   * m_7023_ also assigns when frozen.
   */
  private Vec3 currentVector = Vec3.f_82478_;

  /**
   * Each policy is null until its getter first asks the current horse type for it and then keeps
   * that object, so changing the horse type afterwards does not swap policies already fetched.
   */
  private HorseVisibilityPolicy visibilityPolicy = null;
  private HorseInteractPolicy interactPolicy = null;
  private HorseAddPolicy addPolicy = null;
  private HorseRemovePolicy removePolicy = null;
  private HorseServerTickPolicy serverTickPolicy = null;
  private HorseSpeedPolicy speedPolicy = null;
  private HorseTravelPolicy travelPolicy = null;
  private HorseMountPolicy mountPolicy = null;
  private HorseLeashPolicy leashPolicy = null;
  private HorseSpeedControlPolicy speedControlPolicy = null;

  public EntityHorse(EntityType<? extends Animal> type, Level level) {
    super(type, level);
    this.f_19793_ = 1.0F;
    m_6210_();
  }

  @Override
  protected void m_8099_()
  {
    // The number added with each goal is its priority value; several goals share 0, 10, 20, 25,
    // 35, 40 or 55, and HorseRespondToCallGoal alone sits at 11.
    this.f_21345_.m_25352_(0, new HorseWalkStraightGoal(this));
    this.f_21345_.m_25352_(0, new HorseFloatInWaterGoal(this));
    this.f_21345_.m_25352_(10, new HorseFrustrationGoal(this));
    this.f_21345_.m_25352_(10, new HorsePanicGoal(this));
    this.f_21345_.m_25352_(10, new HorseFleeGoal(this));
    this.f_21345_.m_25352_(10, new NpcFollowPlayerGoal(this));
    this.f_21345_.m_25352_(11, new HorseRespondToCallGoal(this));
    this.f_21345_.m_25352_(10, new HorseRandomEjectGoal(this));
    this.f_21345_.m_25352_(25, new HorsePlayActionGoal(this));
    this.f_21345_.m_25352_(35, new HorseInitiateHorsePlayGoal(this));
    this.f_21345_.m_25352_(35, new HorseRunInGroupGoal(this));
    this.f_21345_.m_25352_(25, new HorseFindRunningGroupGoal(this));
    this.f_21345_.m_25352_(35, new HorseFollowOtherHorseGoal(this));
    this.f_21345_.m_25352_(20, new HorseWaypointFollowGoal(this));
    this.f_21345_.m_25352_(20, new HorseFollowPlayerGoal(this));
    this.f_21345_.m_25352_(20, new LungeAroundPlayerGoal(this));
    this.f_21345_.m_25352_(30, new HorseProvisionContainerConsumeGoal(this));
    this.f_21345_.m_25352_(31, new HorseGrazeGoal(this));
    this.f_21345_.m_25352_(40, new MareAcceptMateGoal(this));
    this.f_21345_.m_25352_(40, new StallionFindMateGoal(this));
    this.f_21345_.m_25352_(40, new HorseFollowMateGoal(this));
    this.f_21345_.m_25352_(50, new HorseWanderToParentGoal(this));
    this.f_21345_.m_25352_(55, new HorseRandomWanderGoal(this));
    this.f_21345_.m_25352_(55, new HorseWanderToPlayerGoal(this));
    this.f_21345_.m_25352_(60, new HorseSlowDownStraightGoal(this));
    this.f_21345_.m_25352_(65, new HorseLookAtPlayerGoal(this));
    this.f_21345_.m_25352_(75, new HorseWanderToOtherHorseGoal(this));
    this.f_21345_.m_25352_(100, new HorseIdleActionGoal(this));
    this.f_21345_.m_25352_(101, new RandomLookAroundGoal(this));
  }

  public static AttributeSupplier.Builder createAttributes() {
    // Attribute f_22279_ starts at 0.5 here; setBaseSpeed, getBaseSpeed and
    // requireMovementSpeedAttribute all work on that same attribute, which must be present or
    // requireNonNull throws.
    return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 53)
            .m_22268_(Attributes.f_22279_, 0.50D)
            .m_22266_(Attributes.f_22288_);
  }

  @Override
  protected void m_8097_() {
    super.m_8097_();
    // Enum-backed keys get a valid constant name as default, so their getters work before any
    // setter or load runs.
    this.f_19804_.m_135372_(horseType, HorseEntityType.STANDARD.name());
    this.f_19804_.m_135372_(internalId, 0);
    this.f_19804_.m_135372_(colorName, "white");
    this.f_19804_.m_135372_(patternNames, "");
    this.f_19804_.m_135372_(grayName, "");
    this.f_19804_.m_135372_(currentAnimation, "WALK_STANDARD");
    this.f_19804_.m_135372_(gaitVariant, HorseGaitVariant.STANDARD.name());
    this.f_19804_.m_135372_(horseGait, Halt.DEFAULT.getGaitType().name());
    this.f_19804_.m_135372_(leadDirection, HorseLeadDirection.LEFT.name());
    this.f_19804_.m_135372_(maxHorseJump, 1F);
    this.f_19804_.m_135372_(visibilitySettings, createDefaultTag());
    this.f_19804_.m_135372_(textureBase64, "");
    this.f_19804_.m_135372_(gender, HorseGender.STALLION.name());
    this.f_19804_.m_135372_(bonnetModel, "");
    this.f_19804_.m_135372_(bootsModel, "");
    this.f_19804_.m_135372_(bridleModel, "");
    this.f_19804_.m_135372_(cinchModel, "");
    this.f_19804_.m_135372_(girthModel, "");
    this.f_19804_.m_135372_(halterModel, "");
    this.f_19804_.m_135372_(padModel, "");
    this.f_19804_.m_135372_(reinModel, "");
    this.f_19804_.m_135372_(saddleModel, "");
    this.f_19804_.m_135372_(wrapsModel, "");
    // Default idle animation that getAnimationName returns when the horse is not moving and not
    // eating from a container.
    this.f_19804_.m_135372_(idleAnimation, "RESTING_1");
    this.f_19804_.m_135372_(consumingFromProvisionContainer, false);
    this.f_19804_.m_135372_(ageMonthsAtSpawn, 24);
    this.f_19804_.m_135372_(modelScaleAtSpawn, 1.0F);
    // A default of 0 means the rider can turn the horse without limit until a positive value is
    // set.
    this.f_19804_.m_135372_(maximumYRotation, 0.0F);
    this.f_19804_.m_135372_(maximumSideSteppingSpeed, 0.5F);
    this.f_19804_.m_135372_(currentGaitImpairmentFactor, 1F);
    this.f_19804_.m_135372_(hardTraction, 1F);
    this.f_19804_.m_135372_(softTraction, 1F);
    this.f_19804_.m_135372_(looseTraction, 1F);
    this.f_19804_.m_135372_(ownerId, 0);
  }

  @Override
  public void m_7380_(CompoundTag tag) {
    // Values are written before super.m_7380_ adds its own entries to the same tag.
    tag.m_128359_(TAG_HORSE_TYPE, getHorseEntityType().name());
    tag.m_128405_(TAG_INTERNAL_ID, getInternalId());
    tag.m_128359_(TAG_GAIT_VARIANT, getGaitVariant().name());
    tag.m_128350_(TAG_MAX_JUMP, getMaxHorseJump());
    tag.m_128365_(TAG_VISIBILITY_SETTINGS, getVisibilitySettingsTag());
    tag.m_128359_(TAG_TEXTURE_BASE_64, getTextureBase64());
    super.m_7380_(tag);
  }

  @Override
  public void m_7378_(CompoundTag tag) {
    // The superclass reads first; the six horse values are then applied on top from the same tag.
    super.m_7378_(tag);
    // A missing or unknown name makes valueOf throw, so a tag lacking these keys cannot be loaded
    // by this method.
    setHorseEntityType(HorseEntityType.valueOf(tag.m_128461_(TAG_HORSE_TYPE)));
    setInternalId(tag.m_128451_(TAG_INTERNAL_ID));
    setGaitVariant(HorseGaitVariant.valueOf(tag.m_128461_(TAG_GAIT_VARIANT)));
    // Writes straight into the data store instead of calling setMaxHorseJump, because the saved
    // value is already scaled; a saved 0.15 comes back as 0.15 rather than 0.015.
    this.f_19804_.m_135381_(maxHorseJump, tag.m_128457_(TAG_MAX_JUMP));
    setVisibilitySettingsTag(tag.m_128469_(TAG_VISIBILITY_SETTINGS));
    setTextureBase64(tag.m_128461_(TAG_TEXTURE_BASE_64));
  }

  @Override
  public EntityDimensions m_6972_(Pose pose) {
    // Width and height are both twice the spawn scale, so scale 1.0 gives a 2 by 2 box and scale
    // 0.5 a 1 by 1 box.
    return EntityDimensions.m_20395_(getModelScaleAtSpawn() * 2F, getModelScaleAtSpawn() * 2F);
  }

  @Override
  public AgeableMob m_142606_(ServerLevel level, AgeableMob ageParent) {
    // Creates a fresh horse from the registered entity type without reading either parent.
    return EntityInit.HORSE_ENTITY.get().m_20615_(level);
  }

  @Override
  public boolean m_5807_() {
    // True only when the entity returned by m_6688_ is a LivingEntity.
    return this.m_6688_() instanceof LivingEntity;
  }

  @Override @Nullable
  public Entity m_6688_() {
    return this.m_146895_();
  }

  @Override
  public boolean m_7132_() {
    return this.m_146862_(Player.class::isInstance);
  }

  @Override
  public void m_7199_(int stage) {
    // Sets the animation to REAR whatever the stage; the next server m_8119_ replaces it again
    // unless isJumping is true.
    this.f_19804_.m_135381_(currentAnimation, "REAR");
  }

  /**
   * Has no body; m_7023_ still calls it when the landing check resets the jump state.
   */
  @Override
  public void m_8012_() {
  }

  @Override
  public boolean m_6147_() {
    return false;
  }

  @Override
  protected float m_6431_(Pose pose, EntityDimensions dimensions) {
    // Returns 95% of the dimensions' f_20378_; at scale 1.0 both sides are 2, giving 1.9.
    return dimensions.f_20378_ * 0.95F;
  }

  @Override
  public boolean m_6785_(double distance) {
    return false;
  }

  @Override
  protected void m_7880_(float distance) {
    // Stops eating only when the distance passed in is above 6 and the horse is eating at that
    // moment.
    if (distance > 6.0F && isEating()) {
      setEating(false);
    }
  }

  /**
   * Always true here, so the grass-eating branch in m_8107_ always runs for this class.
   */
  public boolean canEatGrass() {
    return true;
  }

  @Override
  public boolean m_6094_() {
    // Returns the opposite of m_20160_.
    return !m_20160_();
  }

  @Override
  public void m_8119_() {
    // Everything except the superclass call runs only on the server, where it updates the synced
    // animation that clients then receive.
    if (!this.f_19853_.f_46443_) {
      getServerTickPolicy().onTick(this);
      // While a jump is in progress the current animation is left alone.
      if (!isJumping()) {
        setCurrentAnimation(getAnimationName());
      }
      ChunkPos currentChunkPos = m_146902_();
      // A null last chunk counts as a change, so the event fires on the first tick and then once
      // per chunk crossing.
      if ((this.lastChunkPos == null) || (!this.lastChunkPos.equals(currentChunkPos))) {
        onChangedChunk();
        this.lastChunkPos = currentChunkPos;
      }
    }
    super.m_8119_();
  }

  private String getAnimationName() {
    // Eating from a provision container beats movement, and movement beats the idle animation.
    if (isConsumingFromProvisionContainer()) {
      return "GRAZING_1";
    }
    if (isMoving()) {
      HorseSubGait subGait = getGait();
      HorseGait gait = subGait.getMainGait();
      // The gait's base name gets the variant and then the lead direction appended, and the whole
      // result is upper-cased; a gait named Canter that has both, with STANDARD and LEFT, gives
      // CANTER_STANDARD_LEFT.
      String name = gait.getAnimationName();
      if (gait.hasVariant()) {
        name += "_" + getGaitVariant().name();
      }
      if (subGait.getMainGait().hasLeadSelection()) {
        name += "_" + getLeadDirection().name();
      }
      return name.toUpperCase();
    }
    return getIdleAnimation();
  }

  private boolean isMoving() {
    // An unridden horse in m_7023_ gets a non-zero forward vector unless traction is 0, so it
    // counts as moving; a frozen horse always counts as still.
    return !currentVector.equals(Vec3.f_82478_);
  }

  private String getIdleAnimation() {
    return this.f_19804_.m_135370_(idleAnimation);
  }

  public void setIdleAnimation(String name) {
    this.f_19804_.m_135381_(idleAnimation, name);
  }

  @Override
  public void m_8107_()
  {
    super.m_8107_();
    // Runs only on the server and only while m_6084_ is true.
    if ((!this.f_19853_.f_46443_) && (m_6084_()))
    {
      // A 1-in-900 chance per call, taken only when f_20919_ is 0.
      if ((this.f_19796_.nextInt(900) == 0) && (this.f_20919_ == 0))
      {
        m_5634_(1.0F);
      }
      if (canEatGrass())
      {
        // Starts eating with a 1-in-300 chance per call, only when not already eating, when
        // m_20160_ is false and when the block below matches Blocks.f_50440_.
        if ((!isEating()) && (!m_20160_()) && (this.f_19796_.nextInt(300) == 0) &&
            (this.f_19853_.m_8055_(m_142538_().m_7495_()).m_60713_(Blocks.f_50440_))) {
          setEating(true);
        }
        // The counter goes up before the comparison, so a bout ends on the 51st call after eating
        // starts.
        if ((isEating()) && (++this.eatingCounter > 50))
        {
          this.eatingCounter = 0;
          setEating(false);
        }
      }
    }
  }

  @Override
  public InteractionResult m_6071_(Player player, InteractionHand hand)
  {
    // Any player interaction unfreezes the horse, on both sides.
    this.freeze = false;
    if (!this.f_19853_.f_46443_) {
      // Right-click is always reported to the interact policy, with the player's m_6144_ flag as
      // the last argument; the cast relies on server-side players being ServerPlayer.
      getInteractPolicy().onHorseInteract(this, (ServerPlayer)player, ClickType.RIGHT, player.m_6144_());
    }
    // The result depends only on the client flag, not on what the interact policy did.
    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
  }

  @Override
  protected void m_6119_()
  {
    // While lunging the lunge goal controls the leash instead of the vanilla leash logic
    if (!getLungeGoal().isLunging()) {
      super.m_6119_();
    }
  }

  @Override
  public void m_21463_(Entity leashHolder, boolean broadcast)
  {
    // Placing a leash always unfreezes the horse, even when the event is cancelled.
    this.freeze = false;
    if (!this.f_19853_.f_46443_)
    {
      // On the server a cancelled event keeps the leash from being attached; the client always
      // calls the superclass.
      boolean cancelled = HorseEventHandler.getInstance().fireLeashPutEvent(this, leashHolder);
      if (!cancelled) {
        super.m_21463_(leashHolder, broadcast);
      }
    }
    else {
      super.m_21463_(leashHolder, broadcast);
    }
  }

  @Override
  public void m_21455_(boolean broadcast, boolean dropLeash)
  {
    // Dropping a leash also unfreezes the horse before the event is checked.
    this.freeze = false;
    if (!this.f_19853_.f_46443_)
    {
      // A cancelled drop event leaves the leash in place on the server.
      boolean cancelled = HorseEventHandler.getInstance().fireLeashDropEvent(this);
      if (!cancelled) {
        super.m_21455_(broadcast, dropLeash);
      }
    }
    else {
      super.m_21455_(broadcast, dropLeash);
    }
  }

  @Override
  protected void m_20351_(Entity entity)
  {
    // Every dismount unfreezes the horse; only players trigger the event and action below.
    this.freeze = false;
    if (!this.f_19853_.f_46443_) {
      if ((entity instanceof Player))
      {
        Player player = (Player)entity;
        // Both follow-ups run through TaskScheduler.executeAsyncTask, so they finish after this
        // method and after super.m_20351_ have returned; the lambdas read horse data again when
        // they run.
        TaskScheduler.executeAsyncTask(() -> HorseEventHandler.getInstance().fireHorseDismounted(this, (ServerPlayer)player));
        if (getHorseData() != null) {
          TaskScheduler.executeAsyncTask(() -> getHorseData().getActions().processAction(new HorseDismountAction(getHorseData())));
        }
      }
    }
    super.m_20351_(entity);
  }

  public void ejectPassengers(String text)
  {
    // The message component is built once and sent to every passenger as they are removed.
    TextComponent component = ComponentUtil.buildColoredTextComponent(text);
    for (Entity entity : m_20197_())
    {
      entity.m_8127_();
      entity.m_6352_(component, entity.m_142081_());
    }
  }

  /**
   * Returns the first passenger that is a ServerPlayer; on the client or with no player aboard the
   * result is empty.
   */
  public Optional<ServerPlayer> getRider() {
    for (Entity entity : m_20197_()) {
      if ((entity instanceof ServerPlayer)) {
        return Optional.of((ServerPlayer)entity);
      }
    }
    return Optional.empty();
  }

  @Override
  public void m_7332_(Entity pPassenger) {
    // The passenger is placed at the horse's x and z, at the horse's height in meters from
    // HorseHeightUtil plus the passenger's own offset, minus 0.1.
    pPassenger.m_6034_(m_20185_(), m_20186_() + (HorseHeightUtil.scaleToMeters(getModelScaleAtSpawn())
        + pPassenger.m_6049_()) - 0.1D, m_20189_());
    if ((pPassenger instanceof LivingEntity)) {
      ((LivingEntity)pPassenger).f_20883_ = f_20883_;
    }
  }

  @Override
  public void m_7023_(Vec3 vec3d) {
    // Frozen horses skip all movement, including the superclass call, and isMoving turns false.
    if (freeze)
    {
      currentVector = Vec3.f_82478_;
      return;
    }

    if (m_6084_())
    {
      f_20924_ = 1.0F;
      if (m_20160_()
          && (m_6688_() instanceof LivingEntity))
      {
        LivingEntity rider = (LivingEntity)m_6688_();
        // Mid-jump the rider is turned to face the horse, so steering is ignored until landing.
        if (isJumping())
        {
          rider.m_146922_(m_146908_());
          f_19859_ = m_146908_();
        }
        else
        {
          rider.m_146922_(rider.m_146908_());
          // With a positive limit the yaw change is clamped; limit 10, horse yaw 0 and rider yaw
          // 30 give delta 30, clamped to 10, and both end at 10.
          float maximumRotation = determineMaximumRotation();
          if (maximumRotation > 0) {
            float currentYRot = m_146908_();
            float deltaYRot = rider.m_146908_() - currentYRot;
            float newYRot = currentYRot + NumberUtils.keepWithinRange(deltaYRot, -maximumRotation, maximumRotation);
            m_146922_(newYRot);
            rider.m_146922_(newYRot);
          }
          else {
            m_146922_(rider.m_146908_());
          }
        }
        // The horse's pitch follows half of the rider's pitch.
        m_146926_(rider.m_146909_() * 0.5F);
        m_19915_(m_146908_(), m_146909_());
        f_20883_ = m_146908_();
        f_20885_ = f_20883_;
        // Sideways rider input is halved before it enters the movement vector.
        float playerXInput = rider.f_20900_ * 0.5F;
        boolean jumpStarted = false;
        // A jump needs a pending scale from m_7888_, no jump already running, and f_19861_ true.
        if ((playerJumpPendingScale > 0.0F) && (!isJumping()) && (this.f_19861_))
        {
          // Height is the stored max jump divided by 1.5, times the pending scale and m_20098_();
          // with max jump 1.0, scale 1.0 and m_20098_() giving 1, that is about 0.667 before
          // m_182332_() is added.
          double baseJump = getMaxHorseJump() / 1.5D * playerJumpPendingScale * m_20098_();
          
          double jumpVelocity = baseJump + m_182332_();
          // The jump animation clock starts halfway to the JUMP start offset.
          this.jumpTime = (AnimUtil.JUMP.getStartOffset() / 2.0F);
          this.jumpPower = ((float)jumpVelocity);
          this.isJumpingPlayed = true;
          this.isJumping = true;
          jumpStarted = true;
          Vec3 velocity = m_20184_();
          m_20334_(velocity.f_82479_, jumpVelocity, velocity.f_82481_);
          this.f_19812_ = true;
          ForgeHooks.onLivingJump(this);

          // Negative input is scaled by 0.25 but fails the check below, so only positive input
          // adds the forward push.
          float playerZInput = rider.f_20902_;
          if (playerZInput <= 0.0F)
          {
            playerZInput *= 0.25F;
          }
          if (playerZInput > 0.0F)
          {
            // Yaw in degrees is turned into radians; the push is 0.4 times the pending scale along
            // the facing, so yaw 0 and scale 1.0 add 0.4 on z and nothing on x.
            float sinYaw = Mth.m_14031_(m_146908_() * 0.017453292F);
            float cosYaw = Mth.m_14089_(m_146908_() * 0.017453292F);

            m_20256_(m_20184_().m_82520_(-0.4F * sinYaw * playerJumpPendingScale, 0.0D,
                0.4F * cosYaw * playerJumpPendingScale));
          }
          this.playerJumpPendingScale = 0.0F;
        }

        // Set to one tenth of m_6113_().
        f_20887_ = (m_6113_() * 0.1F);

        // Built from the halved sideways input and a forward component of 1, then combined with
        // the side-stepping speed and 0.5.
        currentVector = new Vec3(playerXInput, 0.0D, 1.0D).m_82542_(getMaximumSideSteppingSpeed(),0.0D,0.5D);

        // On landing the jump state is reset. This check is skipped on the tick the jump starts,
        // while the horse is still grounded, so isJumping stays true once the horse has left the
        // ground.
        if (this.f_19861_ && !jumpStarted)
        {
          this.playerJumpPendingScale = 0.0F;
          this.isJumping = false;
          m_8012_();
        }

        m_146872_();
      }
      else
      {
        // Without a rider the horse uses a fixed forward vector; its goals and policies decide the
        // rest.
        f_20887_ = 0.02F;
        currentVector = new Vec3(0.0D, 0.0D, 0.5D);
      }
      // Applies only when m_20069_ is true and the fluid height is at most 1.0.
      if ((m_20069_()) && 
          (m_204036_(FluidTags.f_13131_) <= 1.0D)) {
        currentVector = currentVector.m_82542_(0.0D,0.0D,2.0D);
      }

      // Speed comes from the speed policy before traction is applied.
      m_7910_(getSpeedPolicy().getSpeed(this));
      // Traction is applied before the travel policy, so the policy and the superclass both get
      // the ground-adjusted vector.
      currentVector = currentVector.m_82559_(determineGroundVector());
      getTravelPolicy().travel(this, currentVector);
      super.m_7023_(currentVector);
    }
  }

  private Vec3 determineGroundVector() {
    float traction = 1;
    // Ground types other than the three listed keep traction 1, leaving the vector unchanged.
    switch (getGroundType()) {
      case HARD:
        traction = getHardGroundTraction();
        break;
      case SOFT:
        traction = getSoftGroundTraction();
        break;
      case LOOSE:
        traction = getLooseGroundTraction();
        break;
    };
    // The same factor scales x and z, and y becomes 0; soft traction 0.8 gives (0.8, 0, 0.8).
    return new Vec3(traction, 0.00D, traction);
  }

  private GroundType getGroundType() {
    // The ground type comes from the block at m_20097_, mapped through BlockGroundTypeMapper.
    Block block = m_183503_().m_8055_(m_20097_()).m_60734_();
    return BlockGroundTypeMapper.getType(block);
  }

  // The faster the horse goes, the less it may turn per tick
  private float determineMaximumRotation() {
    float speed = getBaseSpeed();
    // Speed is capped at 0.8, so at least 20% of the limit remains; a maximum of 20 with base
    // speed 0.3 gives 14, and with base speed 1.0 it gives 4.
    speed = Math.min(speed, 0.8F);
    float speedRemaining = 1 - speed;
    // The clamp keeps the factor at most 1 if the base speed is negative.
    speedRemaining = NumberUtils.keepWithinRange(speedRemaining, 0F, 1F);
    return getMaximumYRotation() * speedRemaining;
  }

  public EnvironmentType getCurrentEnvironment() {
    // Outdoor when m_45527_ is true at m_20097_, otherwise indoor.
    return f_19853_.m_45527_(m_20097_()) ? EnvironmentType.OUTDOOR : EnvironmentType.INDOOR;
  }

  @Override
  public void m_7888_(int jumpPower) {
    // Full input of 90 or more gives scale 1.0 only when no jump is pending; otherwise the linear
    // formula is used.
    if ((jumpPower >= 90) && (this.playerJumpPendingScale == 0.0F)) {
      this.playerJumpPendingScale = 1.0F;
    } else {
      // Maps input linearly from 0.4 at 0 to 0.8 at 90; an input of 45 gives 0.6, and 100 with a
      // jump already pending gives about 0.844.
      this.playerJumpPendingScale = (0.4F + 0.4F * jumpPower / 90.0F);
    }
  }

  private void eating() {
    if (!m_20067_()) {
      // The pitch is 1.0 plus the difference of two random floats times 0.2, so it lies between
      // 0.8 and 1.2.
      f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11976_, m_5720_(), 1.0F, 1.0F + (f_19796_.nextFloat() - f_19796_.nextFloat()) * 0.2F);
    }
  }

  @Override
  public void onAddedToWorld() {
    // Jump-played state is cleared before the superclass runs, and the add policy only runs
    // afterwards on the server.
    m_6862_(false);
    setJumpingPlayed(false);
    super.onAddedToWorld();
    if (!this.f_19853_.m_5776_()) {
      getAddPolicy().onHorseAdd(this);
    }
  }

  @Override
  public void m_142687_(Entity.RemovalReason reason)
  {
    // The remove policy sees the horse before the superclass processes the removal.
    if (!this.f_19853_.f_46443_) {
      getRemovePolicy().onHorseRemove(this, reason);
    }
    super.m_142687_(reason);
  }

  private void onChangedChunk() {
    if (!this.f_19853_.f_46443_) {
      HorseEventHandler.getInstance().fireChunkChangeEvent(this);
    }
  }

  public String getCurrentAnimation() {
    return this.f_19804_.m_135370_(currentAnimation);
  }

  public void setCurrentAnimation(String value) {
    this.f_19804_.m_135381_(currentAnimation, value);
  }

  public HorseGaitVariant getGaitVariant() {
    // Throws if the stored name matches no HorseGaitVariant constant.
    return HorseGaitVariant.valueOf(this.f_19804_.m_135370_(gaitVariant));
  }

  public void setGaitVariant(HorseGaitVariant value) {
    this.f_19804_.m_135381_(gaitVariant, value.name());
  }

  public HorseSubGait getGait() {
    String gaitType = this.f_19804_.m_135370_(horseGait);
    // Any failure, such as an unknown gait name, falls back to Halt.DEFAULT instead of throwing.
    try {
      return HorseGaitCache.getInstance().findByGaitType(Gait.valueOf(gaitType));
    }
    catch (Exception ex) {
    }
    return Halt.DEFAULT;
  }

  public void setGait(HorseSubGait value)
  {
    // Storing the gait also pushes the speed policy's speed for it into the speed attribute and
    // the impairment factor, and updates horse data when present.
    this.f_19804_.m_135381_(horseGait, value.getGaitType().name());
    HorseStat speed = getSpeedPolicy().getSpeed(this, value);
    setBlocksPerSecondSpeed(speed.value());
    setCurrentGaitImpairmentFactor(speed.getImpairmentFactor());
    if (this.horseData != null) {
      getHorseData().getGait().setCurrentGait(value);
    }
  }

  public HorseLeadDirection getLeadDirection() {
    return HorseLeadDirection.valueOf(this.f_19804_.m_135370_(leadDirection));
  }

  public void setLeadDirection(HorseLeadDirection value) {
    this.f_19804_.m_135381_(leadDirection, value.name());
  }

  @Override
  public void setBaseSpeed(float value) {
    // Changes only the base value of the speed attribute; requireMovementSpeedAttribute throws if
    // the attribute is missing.
    requireMovementSpeedAttribute().m_22100_(value);
  }

  public void setBlocksPerSecondSpeed(float blocksPerSecondSpeed) {
    // Multiplies by 0.05, so 10 blocks per second becomes a base speed of 0.5.
    setBaseSpeed(blocksPerSecondSpeed * 0.05F);
  }

  public float getBaseSpeed() {
    return (float) requireMovementSpeedAttribute().m_22115_();
  }

  private AttributeInstance requireMovementSpeedAttribute() {
    return Objects.requireNonNull(m_21051_(Attributes.f_22279_));
  }

  public float getMaxHorseJump() {
    return (float)this.f_19804_.m_135370_(maxHorseJump);
  }

  // The given value is stored scaled down by a factor of ten
  public void setMaxHorseJump(float value) {
    // Setting 15 stores 1.5, which is the value m_7023_ divides by 1.5 when a jump starts.
    this.f_19804_.m_135381_(maxHorseJump, value * 0.10F);
  }

  public HorseEntityType getHorseEntityType() {
    String typeName = this.f_19804_.m_135370_(horseType);
    // Throws if the stored name matches no HorseEntityType constant; the policy getters depend on
    // this call.
    return HorseEntityType.valueOf(typeName);
  }

  public void setHorseEntityType(HorseEntityType value) {
    this.f_19804_.m_135381_(horseType, value.name());
  }

  @Override
  public int getInternalId() {
    return this.f_19804_.m_135370_(internalId);
  }

  @Override
  public boolean isNpc() {
    // NPC status depends only on the horse entity type.
    return getHorseEntityType() == HorseEntityType.NPC;
  }

  @Override
  public void setInternalId(int id) {
    this.f_19804_.m_135381_(internalId, id);
  }

  @Override
  public CompoundTag getVisibilitySettingsTag() {
    return this.f_19804_.m_135370_(visibilitySettings);
  }

  @Override
  public void setVisibilitySettingsTag(CompoundTag tag) {
    this.f_19804_.m_135381_(visibilitySettings, tag);
  }

  @Override
  public boolean m_20145_() {
    // On the client the visibility policy decides whether the horse is shown
    if (this.f_19853_.f_46443_) {
      return !getVisibilityPolicy().shouldHorseShow(this);
    }
    // On the server the superclass answer is used unchanged.
    return super.m_20145_();
  }

  public boolean isInDayTime() {
    // The game time is reduced modulo 24000, and only the first 12000 count as day; a time of
    // 30000 gives 6000, which is day.
    long time = m_183503_().m_46468_() % 24000L;
    return (time >= 0L) && (time < 12000L);
  }

  public String getColorName() {
    return this.f_19804_.m_135370_(colorName);
  }

  public void setColorName(String value) {
    this.f_19804_.m_135381_(colorName, value);
  }

  public String getPatternNames() {
    return this.f_19804_.m_135370_(patternNames);
  }

  public void setPatternNames(String value) {
    this.f_19804_.m_135381_(patternNames, value);
  }

  public String getGrayName() {
    return this.f_19804_.m_135370_(grayName);
  }

  public void setGrayName(String value) {
    this.f_19804_.m_135381_(grayName, value);
  }

  public String getTextureBase64() {
    return this.f_19804_.m_135370_(textureBase64);
  }

  public void setTextureBase64(String base64Texture) {
    this.f_19804_.m_135381_(textureBase64, base64Texture);
  }

  public HorseGender getGender() {
    String genderName = this.f_19804_.m_135370_(gender);
    // Throws if the stored name matches no HorseGender constant.
    return HorseGender.valueOf(genderName);
  }

  public void setGender(HorseGender value) {
    this.f_19804_.m_135381_(gender, value.name());
  }

  /**
   * Returns the jump velocity saved when the last jump started, or 0.5 before any jump.
   */
  public float m_6118_() {
    return this.jumpPower;
  }

  public float getJumpTime() {
    return this.jumpTime;
  }

  public void addJumpTime(float value) {
    this.jumpTime += value;
  }

  public void setJumpTime(float value) {
    this.jumpTime = value;
  }

  public boolean isJumping() {
    return this.isJumping;
  }

  public boolean isJumpingPlayed() {
    return this.isJumpingPlayed;
  }

  public void setJumpingPlayed(boolean value) {
    this.isJumpingPlayed = value;
  }

  public boolean isEating() {
    return this.isEating;
  }

  public void setEating(boolean isEating) {
    this.isEating = isEating;
  }

  public boolean m_142391_() {
    return false;
  }

  /**
   * The flag is set before passengers are ejected, so code run during ejection already sees the
   * ride as ending badly.
   */
  public void negativeRideEnd(String reason) {
    this.badRideEnd = true;
    ejectPassengers(reason);
  }

  public boolean didLastRideEndBadly() {
    return this.badRideEnd;
  }

  public void clearBadRideEnd() {
    this.badRideEnd = false;
  }

  public EntityHorse getTargetForBreeding() {
    return this.targetForBreeding;
  }

  /**
   * Just stores the reference; nothing in this class clears it.
   */
  public void setTargetForBreeding(EntityHorse value) {
    this.targetForBreeding = value;
  }

  public HorseBonnetModel getBonnetModel() {
    String bonnetName = this.f_19804_.m_135370_(bonnetModel);
    // An empty name means no bonnet and gives null instead of going to valueOf.
    if (bonnetName.isEmpty()) {
      return null;
    }
    return HorseBonnetModel.valueOf(bonnetName);
  }

  public void setBonnetModel(HorseBonnetModel value) {
    // Null is stored as an empty string, which the getter turns back into null.
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(bonnetModel, name);
  }

  public HorseBootsModel getBootsModel() {
    String bootsName = this.f_19804_.m_135370_(bootsModel);
    if (bootsName.isEmpty()) {
      return null;
    }
    // A name that is not empty but matches no HorseBootsModel constant makes valueOf throw.
    return HorseBootsModel.valueOf(bootsName);
  }

  public void setBootsModel(HorseBootsModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(bootsModel, name);
  }

  public HorseBridleModel getBridleModel() {
    String bridleName = this.f_19804_.m_135370_(bridleModel);
    if (bridleName.isEmpty()) {
      return null;
    }
    return HorseBridleModel.valueOf(bridleName);
  }

  public void setBridleModel(HorseBridleModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(bridleModel, name);
  }

  public HorseCinchModel getCinchModel() {
    String cinchName = this.f_19804_.m_135370_(cinchModel);
    if (cinchName.isEmpty()) {
      return null;
    }
    return HorseCinchModel.valueOf(cinchName);
  }

  public void setCinchModel(HorseCinchModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(cinchModel, name);
  }

  public HorseGirthModel getGirthModel() {
    String girthName = this.f_19804_.m_135370_(girthModel);
    if (girthName.isEmpty()) {
      return null;
    }
    return HorseGirthModel.valueOf(girthName);
  }

  public void setGirthModel(HorseGirthModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(girthModel, name);
  }

  public HorseHalterModel getHalterModel() {
    String halterName = this.f_19804_.m_135370_(halterModel);
    if (halterName.isEmpty()) {
      return null;
    }
    return HorseHalterModel.valueOf(halterName);
  }

  public void setHalterModel(HorseHalterModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(halterModel, name);
  }

  public HorsePadModel getPadModel() {
    String padName = this.f_19804_.m_135370_(padModel);
    if (padName.isEmpty()) {
      return null;
    }
    return HorsePadModel.valueOf(padName);
  }

  public void setPadModel(HorsePadModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(padModel, name);
  }

  public HorseReinModel getReinModel() {
    String reinName = this.f_19804_.m_135370_(reinModel);
    if (reinName.isEmpty()) {
      return null;
    }
    return HorseReinModel.valueOf(reinName);
  }

  public void setReinModel(HorseReinModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(reinModel, name);
  }

  public HorseSaddleModel getSaddleModel() {
    String saddleName = this.f_19804_.m_135370_(saddleModel);
    if (saddleName.isEmpty()) {
      return null;
    }
    return HorseSaddleModel.valueOf(saddleName);
  }

  public void setSaddleModel(HorseSaddleModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(saddleModel, name);
  }

  public HorseWrapsModel getWrapsModel() {
    String wrapsName = this.f_19804_.m_135370_(wrapsModel);
    if (wrapsName.isEmpty()) {
      return null;
    }
    return HorseWrapsModel.valueOf(wrapsName);
  }

  public void setWrapsModel(HorseWrapsModel value) {
    String name = value != null ? value.name() : "";
    this.f_19804_.m_135381_(wrapsModel, name);
  }

  public float getRefTime() {
    return this.refTime;
  }

  /**
   * Stored without any checks; this class never reads it.
   */
  public void setRefTime(float refTime) {
    this.refTime = refTime;
  }

  public synchronized HorseSpeedDecreaseHandler getSpeedDecreaseHandler() {
    if (this.speedDecreaseHandler == null) {
      // The handler gets whatever horseData holds on the first call; a later setHorseData does not
      // replace it.
      this.speedDecreaseHandler = new HorseSpeedDecreaseHandler(this.horseData);
    }
    return this.speedDecreaseHandler;
  }

  public boolean isConsumingFromProvisionContainer() {
    return this.f_19804_.m_135370_(consumingFromProvisionContainer);
  }

  /**
   * Synced, so clients pick the grazing animation the same way the server does.
   */
  public void setConsumingFromProvisionContainer(boolean value) {
    this.f_19804_.m_135381_(consumingFromProvisionContainer, value);
  }

  public int getAgeMonthsAtSpawn() {
    return this.f_19804_.m_135370_(ageMonthsAtSpawn);
  }

  /**
   * Only stored and synced here; this class never reads the age itself.
   */
  public void setAgeMonthsAtSpawn(int value) {
    this.f_19804_.m_135381_(ageMonthsAtSpawn, value);
  }

  public float getModelScaleAtSpawn() {
    return this.f_19804_.m_135370_(modelScaleAtSpawn);
  }

  public void setModelScaleAtSpawn(float value) {
    this.f_19804_.m_135381_(modelScaleAtSpawn, value);
  }

  public float getMaximumYRotation() {
    return this.f_19804_.m_135370_(maximumYRotation);
  }

  /**
   * Read each movement call through determineMaximumRotation, so a new value takes effect on the
   * next ride tick.
   */
  public void setMaximumYRotation(float value) {
    this.f_19804_.m_135381_(maximumYRotation, value);
  }

  public float getMaximumSideSteppingSpeed() {
    return this.f_19804_.m_135370_(maximumSideSteppingSpeed);
  }

  public void setMaximumSideSteppingSpeed(float value) {
    this.f_19804_.m_135381_(maximumSideSteppingSpeed, value);
  }

  /**
   * Only setGait writes this factor in this class.
   */
  public float getCurrentGaitImpairmentFactor() {
    return this.f_19804_.m_135370_(currentGaitImpairmentFactor);
  }

  public void setCurrentGaitImpairmentFactor(float value) {
    this.f_19804_.m_135381_(currentGaitImpairmentFactor, value);
  }

  public float getHardGroundTraction() {
    return this.f_19804_.m_135370_(hardTraction);
  }

  public void setHardGroundTraction(float value) {
    this.f_19804_.m_135381_(hardTraction, value);
  }

  public float getSoftGroundTraction() {
    return this.f_19804_.m_135370_(softTraction);
  }

  public void setSoftGroundTraction(float value) {
    this.f_19804_.m_135381_(softTraction, value);
  }

  public float getLooseGroundTraction() {
    return this.f_19804_.m_135370_(looseTraction);
  }

  public void setLooseGroundTraction(float value) {
    this.f_19804_.m_135381_(looseTraction, value);
  }

  public int getOwnerId() {
    return this.f_19804_.m_135370_(ownerId);
  }

  public void setOwnerId(int value) {
    this.f_19804_.m_135381_(ownerId, value);
  }

  public boolean isFreeze() {
    return this.freeze;
  }

  /**
   * Setting true stops all movement until a player interaction, leash change or dismount clears
   * it.
   */
  public void setFreeze(boolean freeze) {
    this.freeze = freeze;
  }

  public long getLastSpeedIncreaseInput() {
    return this.lastSpeedIncreaseInput;
  }

  /**
   * Stored as given; this class does not compare it with anything.
   */
  public void setLastSpeedIncreaseInput(long lastSpeedIncreaseInput) {
    this.lastSpeedIncreaseInput = lastSpeedIncreaseInput;
  }

  public LungeAroundPlayerGoal getLungeGoal() {
    // Each goal getter searches the goal set through GoalUtil on every call instead of keeping a
    // reference.
    return GoalUtil.findGoal(this, LungeAroundPlayerGoal.class);
  }

  public HorseWalkStraightGoal getWalkStraightGoal() {
    return GoalUtil.findGoal(this, HorseWalkStraightGoal.class);
  }

  public HorsePanicGoal getPanicGoal() {
    return GoalUtil.findGoal(this, HorsePanicGoal.class);
  }

  public HorseFleeGoal getFleeGoal() {
    return GoalUtil.findGoal(this, HorseFleeGoal.class);
  }

  public HorseFollowPlayerGoal getFollowPlayerGoal() {
    return GoalUtil.findGoal(this, HorseFollowPlayerGoal.class);
  }

  public HorseRunInGroupGoal getRunInGroupGoal() {
    return GoalUtil.findGoal(this, HorseRunInGroupGoal.class);
  }

  public HorseRandomWanderGoal getRandomWanderGoal() {
    return GoalUtil.findGoal(this, HorseRandomWanderGoal.class);
  }

  public HorseWanderToOtherHorseGoal getWanderToOtherHorseGoal() {
    return GoalUtil.findGoal(this, HorseWanderToOtherHorseGoal.class);
  }

  public MareAcceptMateGoal getAcceptMateGoal() {
    return GoalUtil.findGoal(this, MareAcceptMateGoal.class);
  }

  public HorsePlayActionGoal getPlayActionGoal() {
    return GoalUtil.findGoal(this, HorsePlayActionGoal.class);
  }

  public HorseSlowDownStraightGoal getSlowDownStraightGoal() {
    return GoalUtil.findGoal(this, HorseSlowDownStraightGoal.class);
  }

  public HorseRespondToCallGoal getResponseToCallGoal() {
    return GoalUtil.findGoal(this, HorseRespondToCallGoal.class);
  }

  public void setPanic(Duration duration) {
    // Forwards to the panic goal found by lookup, so it depends on that goal being among those
    // added in m_8099_.
    getPanicGoal().setPanicDuration(duration);
  }

  public void fleeFrom(Vec3 position) {
    getFleeGoal().setFleePosition(position);
  }

  public void stopFollowing() {
    getFollowPlayerGoal().stopFollow();
  }

  public HorseVisibilityPolicy getVisibilityPolicy() {
    if (visibilityPolicy == null) {
      // The policy comes from the horse type current at the first call and is reused afterwards.
      visibilityPolicy = getHorseEntityType().getVisibilityPolicy();
    }
    return visibilityPolicy;
  }

  public HorseInteractPolicy getInteractPolicy() {
    if (interactPolicy == null) {
      interactPolicy = getHorseEntityType().getInteractPolicy();
    }
    return interactPolicy;
  }

  public HorseAddPolicy getAddPolicy() {
    if (this.addPolicy == null) {
      this.addPolicy = getHorseEntityType().getAddPolicy();
    }
    return this.addPolicy;
  }

  public HorseRemovePolicy getRemovePolicy() {
    if (this.removePolicy == null) {
      this.removePolicy = getHorseEntityType().getRemovePolicy();
    }
    return this.removePolicy;
  }

  public HorseServerTickPolicy getServerTickPolicy() {
    if (serverTickPolicy == null) {
      serverTickPolicy = getHorseEntityType().getServerTickPolicy();
    }
    return this.serverTickPolicy;
  }

  public HorseSpeedPolicy getSpeedPolicy() {
    if (this.speedPolicy == null) {
      this.speedPolicy = getHorseEntityType().getSpeedPolicy();
    }
    return this.speedPolicy;
  }

  public HorseTravelPolicy getTravelPolicy() {
    if (this.travelPolicy == null) {
      this.travelPolicy = getHorseEntityType().getTravelPolicy();
    }
    return this.travelPolicy;
  }

  public HorseMountPolicy getMountPolicy() {
    if (this.mountPolicy == null) {
      this.mountPolicy = getHorseEntityType().getMountPolicy();
    }
    return this.mountPolicy;
  }

  public HorseLeashPolicy getLeashPolicy() {
    if (this.leashPolicy == null) {
      this.leashPolicy = getHorseEntityType().getLeashPolicy();
    }
    return this.leashPolicy;
  }

  public HorseSpeedControlPolicy getSpeedControlPolicy() {
    if (this.speedControlPolicy == null) {
      this.speedControlPolicy = getHorseEntityType().getSpeedControlPolicy();
    }
    return speedControlPolicy;
  }

  public EQHorse getHorseData() {
    return this.horseData;
  }

  /**
   * Replaces the horse data used by setGait and the dismount action, but not the data already
   * captured by a speed decrease handler.
   */
  public void setHorseData(EQHorse horseData) {
    this.horseData = horseData;
  }

  @Override
  public int hashCode() {
    // Both equality and hashing are left to the superclass.
    return super.hashCode();
  }

  @Override
  public boolean equals(Object object) {
    return super.equals(object);
  }
}
