/*
 * Poses and draws a horse entity model whose parts are looked up by name under the root part
 * passed to the constructor. The constructor registers every part into a flat list used for
 * animation and tack lookup. It also builds a shorter list of root children, and only those are
 * drawn. Each frame, m_6839_ first sets tack visibility from the entity, then derives an animation
 * position and a movement weight. It recomputes every registered part's rotation and position as
 * offsets from its stored initial pose, blending in the previous animation after a switch and the
 * REAR animation while a jump plays. m_7695_ then draws only the visible root children.
 */
package com.sydalix.mod.client.models;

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
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.util.AnimUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ModelHorse<T extends EntityHorse> extends EntityModel<T> {

	/**
	 * Layer key combining the sydalix:horse_entity resource location with the main layer name.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("sydalix", "horse_entity"), "main");

	/**
	 * Every registered part at any depth, in registration order. animate visits each one per frame
	 * and findPart searches them front to back, so the first entry with a name wins.
	 */
	private final List<HorseModelPart> parts = new ArrayList<>();
	/**
	 * Root children that m_7695_ may draw. Only these parts' showing flags are read when drawing,
	 * and their children are drawn through them.
	 */
	private final List<HorseModelPart> topLevelParts = new ArrayList<>();
	/**
	 * Animation used on the last frame; compared with the entity's current animation to detect a
	 * switch.
	 */
	private ModelHorseAnimation activeAnimation = ModelHorseAnimation.RESTING_1;
	/**
	 * Animation that was active before the latest switch. While it is RESTING_1, its start value,
	 * the transition blend in the vector getters is skipped.
	 */
	private ModelHorseAnimation previousAnimation = ModelHorseAnimation.RESTING_1;
	/**
	 * Degrees-to-radians factor (pi / 180): an animation rotation of 90 becomes about 1.5708
	 * radians before being added to the initial pose angle.
	 */
	private static final float PI_OVER_180 = 0.017453292F;

	public ModelHorse(final ModelPart root) {
		// Wraps the root only so children can be fetched through it. It is not added to parts, so
		// findPart cannot return it and animate never poses it.
		HorseModelPart root2 = new HorseModelPart("root", root, true);

		// register all the fixed model parts
		HorseModelPart head = registerPart(root2, "head");
		// Each parent is registered before its children because a child is fetched from its
		// parent's model part. Only direct root children are added to topLevelParts.
		topLevelParts.add(head);
		HorseModelPart ear_left = registerPart(head, "leftEar");
		registerPart(ear_left, "rightEar");
		HorseModelPart face = registerPart(head, "face");
		HorseModelPart muzzle = registerPart(face, "muzzle");
		registerPart(muzzle, "jaw");
		HorseModelPart body_main = registerPart(root2, "body");
		topLevelParts.add(body_main);
		registerPart(body_main, "torso");
		HorseModelPart neck = registerPart(body_main, "neck");
		registerPart(neck, "mane");
		HorseModelPart leg_front_right = registerPart(root2, "legFrontRight");
		topLevelParts.add(leg_front_right);
		registerPart(leg_front_right, "rightFrontLeg");
		registerPart(leg_front_right, "rightFLoweLeg"); // notice the typo, it's there in the
														// original model
		registerPart(leg_front_right, "rightFrontHoof");
		HorseModelPart leg_front_left = registerPart(root2, "legFrontLeft");
		topLevelParts.add(leg_front_left);
		registerPart(leg_front_left, "leftFrontLeg");
		registerPart(leg_front_left, "leftFLowerLeg");
		registerPart(leg_front_left, "leftFrontHoof");
		HorseModelPart leg_back_right = registerPart(root2, "legBackRight");
		topLevelParts.add(leg_back_right);
		registerPart(leg_back_right, "rightBackLeg");
		registerPart(leg_back_right, "rightBLowerLeg");
		registerPart(leg_back_right, "rightBackHoof");
		HorseModelPart leg_back_left = registerPart(root2, "legBackLeft");
		topLevelParts.add(leg_back_left);
		registerPart(leg_back_left, "leftBackLeg");
		registerPart(leg_back_left, "leftBLowerLeg");
		registerPart(leg_back_left, "leftBackHoof");
		HorseModelPart tail = registerPart(root2, "tail");
		topLevelParts.add(tail);
		registerPart(tail, "tailbone");
		registerPart(tail, "tailLower");
		registerPart(tail, "tailUpper");

		// reins and default saddle
		registerHiddenPart(root2, "horseRightRein");
		registerHiddenPart(root2, "horseLeftRein");
		registerHiddenPart(root2, "defaultSaddle");

		// conditional mane/tail
		HorseModelPart mane_variations = registerHiddenPart(root2, "maneVariations");
		topLevelParts.add(mane_variations);
		// Children of a hidden group are registered as showing. The group's own flag therefore
		// decides whether the whole group is drawn.
		registerPart(mane_variations, "showbraids");
		HorseModelPart tail_variations = registerHiddenPart(root2, "tailVariations");
		topLevelParts.add(tail_variations);
		registerPart(tail_variations, "shorttail");
		registerPart(tail_variations, "mediumtail");
		HorseModelPart mediumtail2 = registerHiddenPart(root2, "mediumtail2");
		topLevelParts.add(mediumtail2);

		// english tack
		HorseModelPart bridles = registerHiddenPart(root2, "bridles");
		// Each hidden root child like this one starts undrawn until setTack sets its flag from the
		// entity's tack.
		topLevelParts.add(bridles);
		HorseModelPart englishBridle = registerPart(bridles, "engBridle");
		registerPart(englishBridle, "leather2");
		registerPart(englishBridle, "buckle1");
		registerPart(englishBridle, "buckle2");
		registerPart(englishBridle, "buckle3");
		HorseModelPart bits = registerPart(englishBridle, "bits");
		registerPart(bits, "ORingBit");
		registerPart(bits, "fullcheckBit");
		registerPart(bits, "eggbuttBit");
		registerPart(bits, "DRingengBit");
		HorseModelPart englishBridleFlash = registerPart(bridles, "engBridleFlash");
		registerPart(englishBridleFlash, "buckle7");
		registerPart(englishBridleFlash, "buckle8");
		registerPart(englishBridleFlash, "buckle10");
		HorseModelPart eng_bridle_figure8 = registerPart(bridles, "engBridleFigure8");
		registerPart(eng_bridle_figure8, "leather");
		registerPart(eng_bridle_figure8, "buckle4");
		registerPart(eng_bridle_figure8, "buckle5");
		registerPart(eng_bridle_figure8, "buckle6");
		registerPart(eng_bridle_figure8, "ring1");
		registerPart(eng_bridle_figure8, "ring2");
		registerPart(eng_bridle_figure8, "middlepiece");

		HorseModelPart saddle = registerHiddenPart(root2, "shapedPad");
		topLevelParts.add(saddle);
		HorseModelPart halfpad = registerHiddenPart(root2, "halfPad");
		topLevelParts.add(halfpad);
		registerPart(halfpad, "sheepskin2");
		registerPart(halfpad, "padding2");
		HorseModelPart englishpad = registerHiddenPart(root2, "englishPad");
		topLevelParts.add(englishpad);
		registerPart(englishpad, "topface");
		HorseModelPart lux_englishpad = registerHiddenPart(root2, "LuxenglishPad");
		topLevelParts.add(lux_englishpad);

		// custom3D english saddle
		HorseModelPart custom3D_eng_saddle = registerHiddenPart(root2, "custom3DEngSaddle");
		topLevelParts.add(custom3D_eng_saddle);
		registerPart(custom3D_eng_saddle, "stirrups");
		registerPart(custom3D_eng_saddle, "stirrups2");
		registerPart(custom3D_eng_saddle, "saddleflap");
		registerPart(custom3D_eng_saddle, "saddleflap2");

		// custom3D dressage saddle
		HorseModelPart custom3D_dressage_saddle = registerHiddenPart(root2, "custom3DDreSaddle");
		topLevelParts.add(custom3D_dressage_saddle);
		HorseModelPart saddleflap3 = registerPart(custom3D_dressage_saddle, "saddleflap3");
		registerPart(saddleflap3, "stirrups4");

		// custom3D saddleseat saddle
		HorseModelPart cust3D_eng_jumpseat_saddle = registerHiddenPart(root2, "custom3DSaddleseatSaddle");
		topLevelParts.add(cust3D_eng_jumpseat_saddle);

		// english girth
		HorseModelPart eng_girth = registerHiddenPart(root2, "engGirth");
		topLevelParts.add(eng_girth);
		HorseModelPart eng_jump_girth = registerHiddenPart(root2, "engJumpGirth");
		topLevelParts.add(eng_jump_girth);

		// western saddle
		HorseModelPart custom_western_saddle = registerHiddenPart(root2, "customWesternSaddle");
		topLevelParts.add(custom_western_saddle);
		registerPart(custom_western_saddle, "stirrups3");
		registerPart(custom_western_saddle, "stirrups5");
		registerPart(custom_western_saddle, "topface2");
		registerPart(custom_western_saddle, "detailing2");
		registerPart(custom_western_saddle, "edges");
		HorseModelPart custom_western_pad = registerHiddenPart(root2, "customWesternPad");
		topLevelParts.add(custom_western_pad);
		registerPart(custom_western_pad, "topface3");
		HorseModelPart western_cinch = registerHiddenPart(root2, "WesternCinch");
		topLevelParts.add(western_cinch);

		// western bridle
		HorseModelPart western_bridle = registerHiddenPart(root2, "westernBridle");
		topLevelParts.add(western_bridle);
		HorseModelPart bits2 = registerPart(western_bridle, "Bits2");
		registerPart(bits2, "westernBit2");
		registerPart(bits2, "westernBit1");
		registerPart(western_bridle, "buckle9");
		registerPart(western_bridle, "bone");
		registerPart(western_bridle, "bone2");

		// halter
		HorseModelPart halter = registerHiddenPart(root2, "halter");
		topLevelParts.add(halter);
		registerPart(halter, "ring3");
		registerPart(halter, "ring5");
		registerPart(halter, "ring4");
		registerPart(halter, "buckle");

		// boots
		HorseModelPart d_left = registerHiddenPart(root2, "dressageBoots");
		topLevelParts.add(d_left);
		registerPart(d_left, "leftBootD");
		registerPart(d_left, "rightBootD");
		HorseModelPart t_left = registerHiddenPart(root2, "tendonBoots");
		topLevelParts.add(t_left);
		registerPart(t_left, "leftBoot");
		registerPart(t_left, "rightBoot");
		
		//wraps
		HorseModelPart wr = registerHiddenPart(root2, "polowraps");
		topLevelParts.add(wr);
		registerPart(wr, "FLeft");
		registerPart(wr, "FRight");
		registerPart(wr, "BLeft");
		registerPart(wr, "BRight");
		
		//Racing Saddle
		HorseModelPart racingSaddle = registerHiddenPart(root2, "customRacingSaddle");
		topLevelParts.add(racingSaddle);
		registerPart(racingSaddle, "stirrups6");
		registerPart(racingSaddle, "stirrups7");
		registerPart(racingSaddle, "saddleflap4");
		registerPart(racingSaddle, "saddleflap5");
		
		//Racing Saddle Pad
		HorseModelPart racingSaddlePad = registerHiddenPart(root2, "RacingPad");
		topLevelParts.add(racingSaddlePad);

		// Bonnet
		HorseModelPart bonnet = registerHiddenPart(root2, "bonnet");
		topLevelParts.add(bonnet);
	}

	private HorseModelPart registerPart(final HorseModelPart parent, final String name) {
		return registerPart(parent, name, true);
	}

	private HorseModelPart registerHiddenPart(final HorseModelPart parent, final String name) {
		return registerPart(parent, name, false);
	}

	/**
	 * Fetches the named child from the parent's model part and wraps it, which stores its current
	 * pose as the base pose. It then appends it to parts; callers decide separately whether it
	 * also joins topLevelParts.
	 */
	private HorseModelPart registerPart(final HorseModelPart parent, final String name, final boolean defaultShow) {
		ModelPart modelPart = parent.getModelPart().m_171324_(name);
		HorseModelPart horseModelPart = new HorseModelPart(name, modelPart, defaultShow);
		parts.add(horseModelPart);
		return horseModelPart;
	}

	/**
	 * Builds the layer whose named children the constructor looks up, so part names here and in
	 * the constructor must agree.
	 */
	public static LayerDefinition createBodyLayer() {
		return ModelHorseLayer.create();
	}

	/**
	 * Left empty; all posing is done in m_6839_, which also receives the partial tick.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	/**
	 * Runs before drawing. It sets tack visibility, poses every part, then advances the jump clock
	 * and records any animation switch. The switch is stored only after this frame's poses were
	 * computed, so the vector getters still see the older previousAnimation and refTime.
	 */
	@Override
	public void m_6839_(T entity, float swingAmount, float swingSpeed, float partialTick) {
		setTack(entity);
		// The entity's current animation name is turned into a ModelHorseAnimation by valueOf.
		ModelHorseAnimation modelHorseAnimation = ModelHorseAnimation.valueOf(entity.getCurrentAnimation());
		// Animation position: swingAmount 20, speed factor 2 and impairment factor 0.5 give 20 * 2
		// * 0.5 / 10 = 2.0.
		float pos = swingAmount * modelHorseAnimation.getSpeedFactor() * entity.getCurrentGaitImpairmentFactor()
				/ 10f;
		// Movement weight capped at 1. With speed factor 2, swingSpeed 0.05 gives 0.5, while 0.2
		// gives 2.0 and is capped to 1. Zero speed gives 0, which drops the current and previous
		// animation terms in the vector getters.
		float moving = Math.min(swingSpeed * 20f / modelHorseAnimation.getSpeedFactor(), 1f);
		parts.forEach(p -> animate(entity, modelHorseAnimation, p, pos, moving));
		// The jump clock grows by partialTick / 25 per call; getRotationVector ends the jump once
		// the clock, divided by m_6118_(), reaches REAR's length.
		if (entity.isJumpingPlayed()) {
			entity.addJumpTime(partialTick / 25f);
		}
		// On a switch, the current position becomes the reference, so the outgoing animation fades
		// out over the next 1.0 of position.
		if (modelHorseAnimation != activeAnimation) {
			entity.setRefTime(pos);
			previousAnimation = activeAnimation;
			activeAnimation = modelHorseAnimation;
		}
	}

	/**
	 * For each tack category, shows only the part named by the entity's current choice and hides
	 * every other variant's part. A null current choice hides them all, since equals never matches
	 * null. Every variant's model name must be a registered part, or findPart throws and this
	 * frame's preparation fails.
	 */
	private void setTack(final T entity) {
		HorseBonnetModel currentBonnet = entity.getBonnetModel();
		for (final HorseBonnetModel bonnet : HorseBonnetModel.values()) {
			final HorseModelPart part = findPart(bonnet.getModelName());
			part.setShowing(bonnet.equals(currentBonnet));
		}

		HorseBootsModel currentBoots = entity.getBootsModel();
		for (final HorseBootsModel boots : HorseBootsModel.values()) {
			final HorseModelPart part = findPart(boots.getModelName());
			part.setShowing(boots.equals(currentBoots));
		}

		HorseBridleModel currentBridle = entity.getBridleModel();
		for (final HorseBridleModel bridle : HorseBridleModel.values()) {
			final HorseModelPart part = findPart(bridle.getModelName());
			part.setShowing(bridle.equals(currentBridle));
		}

		HorseCinchModel currentCinch = entity.getCinchModel();
		for (final HorseCinchModel cinch : HorseCinchModel.values()) {
			final HorseModelPart part = findPart(cinch.getModelName());
			part.setShowing(cinch.equals(currentCinch));
		}

		HorseGirthModel currentGirth = entity.getGirthModel();
		for (final HorseGirthModel girth : HorseGirthModel.values()) {
			final HorseModelPart part = findPart(girth.getModelName());
			part.setShowing(girth.equals(currentGirth));
		}

		HorseHalterModel currentHalter = entity.getHalterModel();
		for (final HorseHalterModel halter : HorseHalterModel.values()) {
			final HorseModelPart part = findPart(halter.getModelName());
			part.setShowing(halter.equals(currentHalter));
		}

		HorsePadModel currentPad = entity.getPadModel();
		for (final HorsePadModel pad : HorsePadModel.values()) {
			final HorseModelPart part = findPart(pad.getModelName());
			part.setShowing(pad.equals(currentPad));
		}

		HorseReinModel currentRein = entity.getReinModel();
		for (final HorseReinModel rein : HorseReinModel.values()) {
			final HorseModelPart part = findPart(rein.getModelName());
			part.setShowing(rein.equals(currentRein));
		}

		HorseSaddleModel currentSaddle = entity.getSaddleModel();
		for (final HorseSaddleModel saddle : HorseSaddleModel.values()) {
			final HorseModelPart part = findPart(saddle.getModelName());
			part.setShowing(saddle.equals(currentSaddle));
		}
		
		HorseWrapsModel currentWrapsModel = entity.getWrapsModel();
		for (final HorseWrapsModel wraps : HorseWrapsModel.values()) {
			final HorseModelPart part = findPart(wraps.getModelName());
			part.setShowing(wraps.equals(currentWrapsModel));
		}
	}

	/**
	 * Linear scan over parts in registration order. It throws instead of returning null when no
	 * registered part has the name.
	 */
	private HorseModelPart findPart(final String name) {
		for (final HorseModelPart part : parts) {
			if (part.getName().equals(name)) {
				return part;
			}
		}
		throw new IllegalArgumentException(String.format("Invalid horse model part: %s", name));
	}

	/**
	 * Sets rotation and position as offsets from the part's initial pose. When a getter returns
	 * null, the part is put back to its initial pose, so no offset from an earlier frame lingers.
	 */
	private void animate(final T entity, final ModelHorseAnimation modelAnimation,
			final HorseModelPart horseModelPart, final float pos, final float moving) {
		final String name = horseModelPart.getName();
		final ModelPart modelPart = horseModelPart.getModelPart();
		final PartPose initialPose = horseModelPart.getInitialPartPose();
		Vector3f rotationVector = getRotationVector(entity, pos, moving, modelAnimation, name);
		// Must stay after the rotation call. If getRotationVector just ended the jump, this part's
		// position also skips the jump term.
		Vector3f positionVector = getPositionVector(entity, pos, moving, modelAnimation, name);
		if (rotationVector != null) {
			// Animation angles are in degrees and are converted to radians before being added to
			// the initial angles.
			modelPart.m_171327_(initialPose.f_171408_ + rotationVector.m_122239_() * PI_OVER_180,
					initialPose.f_171409_ + rotationVector.m_122260_() * PI_OVER_180,
					initialPose.f_171410_ + rotationVector.m_122269_() * PI_OVER_180);
		} else {
			modelPart.m_171327_(initialPose.f_171408_, initialPose.f_171409_, initialPose.f_171410_);
		}
		if (positionVector != null) {
			modelPart.m_104227_(initialPose.f_171405_ + positionVector.m_122239_(),
					initialPose.f_171406_ - positionVector.m_122260_(), // negate y to match MC coords
					initialPose.f_171407_ + positionVector.m_122269_());
		} else {
			modelPart.m_104227_(initialPose.f_171405_, initialPose.f_171406_, initialPose.f_171407_);
		}
	}

	/**
	 * Combines up to three sources: the current animation weighted by moving, the previous
	 * animation during a transition, and REAR while a jump plays. It returns null when none of
	 * them applies to this part.
	 */
	private Vector3f getRotationVector(final T entity, final float pos, final float moving,
			final ModelHorseAnimation modelAnimation, final String name) {
		Vector3f rotationVector = null;
		// With no movement, the current and previous animations contribute nothing, though a jump
		// still can.
		if (moving > 0) {
			if (modelAnimation.hasRotationData(name)) {
				rotationVector = modelAnimation.getModelPartRotation(name, pos);
				if (rotationVector != null) {
					rotationVector.m_122261_(moving);
				}
			}
			// Transition blend: the previous animation gets 1 minus the clamped distance from the
			// switch point as its blend factor. For example, refTime 4.0 and pos 4.25 give
			// blendFactor 0.25 and a factor of 0.75. From pos 5.0 on, the factor is 0, and a pos
			// below refTime keeps the full factor of 1.
			if (modelAnimation != previousAnimation && previousAnimation != ModelHorseAnimation.RESTING_1) {
				if (previousAnimation.hasRotationData(name)) {
					final Vector3f previousRotationVector = previousAnimation.getModelPartRotation(name, pos);
					if (previousRotationVector != null) {
						previousRotationVector.m_122261_(moving);
						float blendFactor = Mth.m_14036_(pos - entity.getRefTime(), 0, 1);
						rotationVector = blendVectors(rotationVector, previousRotationVector, 1f - blendFactor);
					}
				}
			}
		}
		if (entity.isJumpingPlayed()) {
			// Jump progress is the jump time divided by m_6118_(), clamped between 0 and REAR's
			// length.
			float jumprot = Mth.m_14036_(entity.getJumpTime() / entity.m_6118_(), 0,
					ModelHorseAnimation.REAR.getLength());
			// Reaching the end resets the clock and clears the jump flag inside the per-part loop.
			// Parts posed later in the same frame, and this part's position, then no longer get
			// the jump term.
			if (jumprot == ModelHorseAnimation.REAR.getLength()) {
				entity.setJumpTime(AnimUtil.JUMP.getStartOffset() / 2f);
				entity.setJumpingPlayed(false);
			} else if (ModelHorseAnimation.REAR.hasRotationData(name)) {
				final Vector3f jumpingRotationVector = ModelHorseAnimation.REAR.getModelPartRotation(name, jumprot);
				if (jumpingRotationVector != null) {
					// Jump strength is m_6118_() squared times 3, capped at 1. So 0.5 gives 0.75,
					// and 0.6 gives 1.08, which is capped to 1.
					jumpingRotationVector.m_122261_(Math.min((float) Math.pow(entity.m_6118_(), 2f) * 3f, 1f));
					final float blend = AnimUtil.JUMP.bezierLerpInOut(jumprot, ModelHorseAnimation.REAR.getLength());
					// If no earlier source produced a vector, the result is the jump rotation
					// alone, scaled by blend.
					rotationVector = blendVectors(rotationVector, jumpingRotationVector, blend);
				}
			}
		}
		return rotationVector;
	}

	/**
	 * Mirrors getRotationVector for positions, with walkAmount and walkSpeed in the roles of pos
	 * and moving. It reads the jump clock but never ends the jump; that is left to the rotation
	 * step, which animate runs first.
	 */
	private Vector3f getPositionVector(T entity, float walkAmount, float walkSpeed, ModelHorseAnimation modelAnimation,
			String name) {
		Vector3f positionVector = null;

		if (walkSpeed > 0) {
			if (modelAnimation.hasPositionData(name)) {
				positionVector = modelAnimation.getModelPartLocation(name, walkAmount);
				if (positionVector != null) {
					positionVector.m_122261_(walkSpeed);
				}
			}
			if (modelAnimation != previousAnimation && previousAnimation != ModelHorseAnimation.RESTING_1) {
				if (previousAnimation.hasPositionData(name)) {
					final Vector3f previousPositionVector = previousAnimation.getModelPartLocation(name, walkAmount);
					if (previousPositionVector != null) {
						previousPositionVector.m_122261_(walkSpeed);
						float blendFactor = Mth.m_14036_(walkAmount - entity.getRefTime(), 0, 1);
						positionVector = blendVectors(positionVector, previousPositionVector, 1f - blendFactor);
					}
				}
			}
		}
		if (entity.isJumpingPlayed()) {
			if (ModelHorseAnimation.REAR.hasPositionData(name)) {
				// Same progress clamp as the rotation step; at full length it samples REAR's
				// position at its last point.
				float jumprot = Mth.m_14036_(entity.getJumpTime() / entity.m_6118_(), 0,
						ModelHorseAnimation.REAR.getLength());
				Vector3f jumpingPositionVector = ModelHorseAnimation.REAR.getModelPartLocation(name, jumprot);
				if (jumpingPositionVector != null) {
					float blend = AnimUtil.JUMP.bezierLerpInOut(jumprot, ModelHorseAnimation.REAR.getLength());
					jumpingPositionVector.m_122261_(Math.min((float) Math.pow(entity.m_6118_(), 2f) * 3f, 1f));
					positionVector = blendVectors(positionVector, jumpingPositionVector, blend);
				}
			}
		}
		return positionVector;
	}

	/**
	 * Works on copies, so neither input vector is changed. With no current vector, the result is
	 * the addition scaled by blendFactor. Otherwise the copy of the current vector is combined
	 * with the addition by blendFactor.
	 */
	private Vector3f blendVectors(Vector3f currentVector, Vector3f additionVector, float blendFactor) {
		if (currentVector == null) {
			Vector3f temp = additionVector.m_122281_();
			temp.m_122261_(blendFactor);
			return temp;
		} else {
			Vector3f temp = currentVector.m_122281_();
			temp.m_122255_(additionVector, blendFactor);
			return temp;
		}
	}

	/**
	 * Draws only root children whose showing flag is set, passing the pose stack, light, overlay
	 * and colour through unchanged. A hidden root child skips its whole subtree whatever its
	 * children's flags say.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, final int packedLightIn,
			final int packedOverlayIn, final float red, final float green, final float blue, final float alpha) {
		for (HorseModelPart p : topLevelParts) {
			if (p.isShowing()) {
				p.getModelPart().m_104306_(poseStack, vertexConsumer, packedLightIn, packedOverlayIn, red, green, blue,
						alpha);
			}
		}
	}

	private static Vector3f defaultVector() {
		return new Vector3f(0f, 0f, 0f);
	}
}
