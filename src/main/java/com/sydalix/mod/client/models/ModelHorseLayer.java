/*
 * Builds the horse's layer mesh from a fresh root on each call to create(). Every tack group, body
 * part and leg is added through part(), which turns flat runs of six numbers into boxes. Small
 * helpers repeat one set of boxes under other names or x positions. A child is placed relative to
 * its parent, so tack given the HEAD, BACK, NECK or TAIL pose lines up with the body part that
 * uses the same pose. The pose and deformation constants are shared by every call.
 */
package com.sydalix.mod.client.models;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The mesh of the horse model on a 128 by 128 texture. Every part ModelHorse looks up is built
 * here under the same parent and name; tack groups hang off the root so they can be shown and
 * hidden as a whole. Model space has y = 24 at the ground and the head towards -z.
 */
final class ModelHorseLayer {

	/**
	 * Every box gets this zero deformation, so each box keeps exactly the size written for it.
	 */
	private static final CubeDeformation NONE = new CubeDeformation(0.0F);

	/**
	 * A child with ORIGIN sits exactly where its parent is, so its box numbers read in the
	 * parent's frame.
	 */
	private static final PartPose ORIGIN = PartPose.m_171419_(0.0F, 0.0F, 0.0F);
	/**
	 * The torso's top face is at y 3, so a pad top box at y -0.6..0 lands at 2.4..3, just on the
	 * back.
	 */
	private static final PartPose BACK = PartPose.m_171419_(0.0F, 3.0F, 0.0F);
	private static final PartPose HEAD = PartPose.m_171419_(0.0F, -8.0F, -16.0F);
	private static final PartPose NECK = PartPose.m_171423_(0.0F, 4.0F, -11.0F, 0.39F, 0.0F, 0.0F);
	/**
	 * z 13 is the torso's rear face (-13 + 26), so the tail and tail variations start at the rump.
	 */
	private static final PartPose TAIL = PartPose.m_171423_(0.0F, 4.0F, 13.0F, 0.3F, 0.0F, 0.0F);
	// The face is tilted down from the front of the skull.
	private static final PartPose FACE = PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.6F, 0.0F, 0.0F);

	/**
	 * Each part is made before its children, because the PartDefinition part() returns is the
	 * parent passed to the next calls.
	 */
	static LayerDefinition create() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition root = meshdefinition.m_171576_();

		// Head: the right ear hangs off the left one, as ModelHorse expects.
		PartDefinition head = part(root, "head", 0, 0, HEAD, -3, -3, -4, 6, 6, 7);
		// Both ears use ORIGIN: the left box spans x 1..3 and the right -3..-1, so they sit
		// mirrored about the head's centre.
		PartDefinition leftEar = part(head, "leftEar", 0, 13, ORIGIN, 1, -5, -1, 2, 3, 1);
		part(leftEar, "rightEar", 6, 13, ORIGIN, -3, -5, -1, 2, 3, 1);
		PartDefinition face = part(head, "face", 26, 0, FACE, -2.5F, -2, -6, 5, 5, 6);
		// z -6 is the front face of the face box (z -6..0), so the muzzle starts where the face
		// ends.
		PartDefinition muzzle = part(face, "muzzle", 48, 0, PartPose.m_171419_(0.0F, 0.0F, -6.0F), -2, -1.5F, -3, 4, 4, 3);
		part(muzzle, "jaw", 62, 0, PartPose.m_171419_(0.0F, 2.5F, 0.0F), -1.5F, 0, -3, 3, 1, 4);

		// Body, with the neck rising from its front.
		PartDefinition body = part(root, "body", 0, 0, ORIGIN);
		// The box spans x -6..6, y 3..14 and z -13..13; the pads, girths and tail pose are sized
		// against these faces.
		part(body, "torso", 0, 30, ORIGIN, -6, 3, -13, 12, 11, 26);
		PartDefinition neck = part(body, "neck", 76, 0, NECK, -2.5F, -13, -3, 5, 14, 6);
		part(neck, "mane", 98, 0, ORIGIN, -1, -14, 3, 2, 14, 2);

		// Legs sit at x ±4 and z ±10, inside the torso's ±6 width and ±13 length.
		legs(root, "legFrontRight", "rightFrontLeg", "rightFLoweLeg", "rightFrontHoof", -4.0F, -10.0F);
		legs(root, "legFrontLeft", "leftFrontLeg", "leftFLowerLeg", "leftFrontHoof", 4.0F, -10.0F);
		legs(root, "legBackRight", "rightBackLeg", "rightBLowerLeg", "rightBackHoof", -4.0F, 10.0F);
		legs(root, "legBackLeft", "leftBackLeg", "leftBLowerLeg", "leftBackHoof", 4.0F, 10.0F);

		PartDefinition tail = part(root, "tail", 0, 0, TAIL);
		part(tail, "tailbone", 76, 20, ORIGIN, -1, -1, -1, 2, 2, 3);
		// The upper tail covers y 0..7 and the lower tail y 7..15, so the two stack without a gap.
		part(tail, "tailUpper", 88, 20, ORIGIN, -1.5F, 0, 1, 3, 7, 3);
		part(tail, "tailLower", 100, 20, ORIGIN, -1.5F, 7, 1, 3, 8, 3);

		// Reins run from the corners of the muzzle back to the withers.
		part(root, "horseRightRein", 0, 100, PartPose.m_171423_(-2.2F, -3.0F, -28.0F, -0.3F, 0.0F, 0.0F), -0.2F, 0, 0, 0.2F, 0.5F, 20);
		part(root, "horseLeftRein", 0, 100, PartPose.m_171423_(2.2F, -3.0F, -28.0F, -0.3F, 0.0F, 0.0F), 0, 0, 0, 0.2F, 0.5F, 20);
		part(root, "defaultSaddle", 0, 70, BACK, -6.5F, -1.5F, -6, 13, 2, 10);

		// Mane and tail variations.
		PartDefinition maneVariations = part(root, "maneVariations", 0, 0, NECK);
		// The braids sit in the mane's place (z 3 onward, just behind it in x) but under their own
		// group, so either can be shown alone.
		part(maneVariations, "showbraids", 110, 0, ORIGIN, -1, -13, 3, 2, 13, 1.5F);
		PartDefinition tailVariations = part(root, "tailVariations", 0, 0, TAIL);
		part(tailVariations, "shorttail", 88, 20, ORIGIN, -1.5F, 0, 1, 3, 5, 3);
		part(tailVariations, "mediumtail", 88, 20, ORIGIN, -1.5F, 0, 1, 3, 10, 3);
		// This piece continues mediumtail from y 10 to 14, but hangs off root and not
		// tailVariations, so it is shown or hidden apart from that group.
		part(root, "mediumtail2", 100, 20, TAIL, -1.5F, 10, 1, 3, 4, 3);

		// English bridles.
		PartDefinition bridles = part(root, "bridles", 0, 0, HEAD);
		// The band is 6.4 wide (x -3.2..3.2), 0.2 wider each side than the head box, so it stays
		// visible over the head.
		PartDefinition engBridle = part(bridles, "engBridle", 64, 70, ORIGIN, -3.2F, -3.2F, -2, 6.4F, 0.5F, 1);
		// FACE under a group at ORIGIN under HEAD gives the same placement the face itself has, so
		// these boxes lie on the face.
		part(engBridle, "leather2", 64, 74, FACE, -2.7F, -0.5F, -4, 5.4F, 0.5F, 1);
		part(engBridle, "buckle1", 80, 74, ORIGIN, 3.0F, -1, -2, 0.5F, 1, 1);
		part(engBridle, "buckle2", 80, 74, ORIGIN, -3.5F, -1, -2, 0.5F, 1, 1);
		part(engBridle, "buckle3", 80, 74, FACE, -0.5F, 2.5F, -4, 1, 0.5F, 1);
		// Each bit is moved z -6 from FACE, the same offset as the muzzle, and all four share one
		// box; they differ only in which one is shown.
		PartDefinition bits = part(engBridle, "bits", 0, 0, FACE);
		bit(bits, "ORingBit");
		bit(bits, "fullcheckBit");
		bit(bits, "eggbuttBit");
		bit(bits, "DRingengBit");
		PartDefinition engBridleFlash = part(bridles, "engBridleFlash", 64, 70, ORIGIN, -3.2F, -3.2F, -2, 6.4F, 0.5F, 1);
		part(engBridleFlash, "buckle7", 80, 74, ORIGIN, 3.0F, -1, -2, 0.5F, 1, 1);
		part(engBridleFlash, "buckle8", 80, 74, ORIGIN, -3.5F, -1, -2, 0.5F, 1, 1);
		// This buckle sits at z -7, further forward on the face than buckle3's -4.
		part(engBridleFlash, "buckle10", 80, 74, FACE, -0.5F, 2.5F, -7, 1, 0.5F, 1);
		PartDefinition engBridleFigure8 = part(bridles, "engBridleFigure8", 64, 70, ORIGIN, -3.2F, -3.2F, -2, 6.4F, 0.5F, 1);
		// A 5.4 by 5.4 square, 0.5 thick, laid across the face at z -5.
		part(engBridleFigure8, "leather", 64, 74, FACE, -2.7F, -2.5F, -5, 5.4F, 5.4F, 0.5F);
		part(engBridleFigure8, "buckle4", 80, 74, ORIGIN, 3.0F, -1, -2, 0.5F, 1, 1);
		part(engBridleFigure8, "buckle5", 80, 74, ORIGIN, -3.5F, -1, -2, 0.5F, 1, 1);
		part(engBridleFigure8, "buckle6", 80, 74, FACE, -0.5F, 2.7F, -5, 1, 0.5F, 1);
		part(engBridleFigure8, "ring1", 84, 74, FACE, 2.6F, 0, -5.2F, 0.5F, 1, 1);
		part(engBridleFigure8, "ring2", 84, 74, FACE, -3.1F, 0, -5.2F, 0.5F, 1, 1);
		part(engBridleFigure8, "middlepiece", 84, 74, FACE, -0.5F, -2.7F, -5.3F, 1, 1, 0.5F);

		// Saddle pads.
		pad(root, "shapedPad", 0, 76);
		// The half pad keeps the three pad boxes and adds two strips on top, at the front and
		// back.
		PartDefinition halfPad = pad(root, "halfPad", 0, 76);
		part(halfPad, "sheepskin2", 40, 76, ORIGIN, -7, -1.2F, -7.5F, 14, 1, 2);
		part(halfPad, "padding2", 40, 80, ORIGIN, -6, -1.6F, 2, 12, 1, 2);
		PartDefinition englishPad = pad(root, "englishPad", 0, 76);
		part(englishPad, "topface", 40, 84, ORIGIN, -6.6F, -0.8F, -6.5F, 13.2F, 0.2F, 11);
		pad(root, "LuxenglishPad", 0, 76);

		// English saddles.
		PartDefinition engSaddle = seat(root, "custom3DEngSaddle");
		// A stirrup box is 0.5 wide, so x 7.0 gives 7.0..7.5 and x -7.5 gives -7.5..-7.0, mirrored
		// about the centre.
		stirrup(engSaddle, "stirrups", 7.0F);
		stirrup(engSaddle, "stirrups2", -7.5F);
		flap(engSaddle, "saddleflap", 6.6F);
		flap(engSaddle, "saddleflap2", -7.1F);
		PartDefinition dressageSaddle = seat(root, "custom3DDreSaddle");
		// Unlike the helpers, both flaps and both stirrups are two boxes of one part each, so one
		// name shows or hides both sides.
		PartDefinition saddleflap3 = part(dressageSaddle, "saddleflap3", 100, 64, ORIGIN, 6.6F, -0.5F, -5, 0.5F, 8, 5, -7.1F, -0.5F, -5, 0.5F, 8, 5);
		part(saddleflap3, "stirrups4", 110, 64, ORIGIN, 7.0F, 2, -3, 0.5F, 9, 1, -7.5F, 2, -3, 0.5F, 9, 1);
		seat(root, "custom3DSaddleseatSaddle");

		girth(root, "engGirth", 2.0F);
		// The jump girth differs only in being 3 deep instead of 2.
		girth(root, "engJumpGirth", 3.0F);

		// Western saddle, pad and cinch.
		PartDefinition westernSaddle = part(root, "customWesternSaddle", 64, 86, BACK, -5, -3, -7, 10, 2, 11, -1, -6, -7, 2, 3, 2);
		stirrup(westernSaddle, "stirrups3", 7.0F);
		stirrup(westernSaddle, "stirrups5", -7.5F);
		part(westernSaddle, "topface2", 64, 100, ORIGIN, -5, -3.2F, -7, 10, 0.2F, 11);
		part(westernSaddle, "detailing2", 64, 104, ORIGIN, -5.2F, -2, 2, 10.4F, 1, 2);
		part(westernSaddle, "edges", 64, 108, ORIGIN, -6.6F, -1, -7, 13.2F, 6, 11);
		PartDefinition westernPad = pad(root, "customWesternPad", 0, 76);
		part(westernPad, "topface3", 40, 84, ORIGIN, -7, -0.8F, -7, 14, 0.2F, 12);
		girth(root, "WesternCinch", 3.0F);

		// Western bridle.
		PartDefinition westernBridle = part(root, "westernBridle", 64, 70, HEAD, -3.2F, -3.2F, -2, 6.4F, 0.5F, 1);
		PartDefinition bits2 = part(westernBridle, "Bits2", 0, 0, FACE);
		part(bits2, "westernBit2", 88, 74, ORIGIN, 2.5F, 1, -6.5F, 0.5F, 3, 1);
		part(bits2, "westernBit1", 88, 74, ORIGIN, -3, 1, -6.5F, 0.5F, 3, 1);
		part(westernBridle, "buckle9", 80, 74, ORIGIN, 3.0F, -1, -2, 0.5F, 1, 1);
		part(westernBridle, "bone", 64, 74, ORIGIN, 3.0F, -3, -2, 0.5F, 5, 1);
		part(westernBridle, "bone2", 64, 74, ORIGIN, -3.5F, -3, -2, 0.5F, 5, 1);

		// Halter.
		PartDefinition halter = part(root, "halter", 64, 70, HEAD, -3.2F, -3.2F, -2, 6.4F, 0.5F, 1);
		part(halter, "ring3", 84, 74, FACE, 2.6F, 1, -4, 0.5F, 1, 1);
		part(halter, "ring5", 84, 74, FACE, -3.1F, 1, -4, 0.5F, 1, 1);
		part(halter, "ring4", 84, 74, FACE, -0.5F, 3.2F, -4, 1, 0.5F, 1);
		part(halter, "buckle", 80, 74, ORIGIN, 3.0F, -1, -2, 0.5F, 1, 1);

		// Boots and wraps sit on the lower front legs; the wraps go on the hind legs as well.
		PartDefinition dressageBoots = part(root, "dressageBoots", 0, 0, ORIGIN);
		// Each pose equals a front leg's pivot (x ±4, y 13, z -10); the boot spans y 5..10, over
		// the lower leg (6..10) and the last unit of the upper leg.
		part(dressageBoots, "leftBootD", 100, 86, PartPose.m_171419_(4.0F, 13.0F, -10.0F), -2, 5, -2, 4, 5, 4);
		part(dressageBoots, "rightBootD", 100, 86, PartPose.m_171419_(-4.0F, 13.0F, -10.0F), -2, 5, -2, 4, 5, 4);
		PartDefinition tendonBoots = part(root, "tendonBoots", 0, 0, ORIGIN);
		// At 4 wide against the leg's 3, each boot stands 0.5 out on every side.
		part(tendonBoots, "leftBoot", 100, 96, PartPose.m_171419_(4.0F, 13.0F, -10.0F), -2, 6, -2, 4, 4, 4);
		part(tendonBoots, "rightBoot", 100, 96, PartPose.m_171419_(-4.0F, 13.0F, -10.0F), -2, 6, -2, 4, 4, 4);
		PartDefinition polowraps = part(root, "polowraps", 0, 0, ORIGIN);
		// 3.6 wide, the wraps stand 0.3 out from the leg on each side; BLeft and BRight use z 10,
		// the hind leg pivots.
		part(polowraps, "FLeft", 100, 106, PartPose.m_171419_(4.0F, 13.0F, -10.0F), -1.8F, 6, -1.8F, 3.6F, 4, 3.6F);
		part(polowraps, "FRight", 100, 106, PartPose.m_171419_(-4.0F, 13.0F, -10.0F), -1.8F, 6, -1.8F, 3.6F, 4, 3.6F);
		part(polowraps, "BLeft", 100, 106, PartPose.m_171419_(4.0F, 13.0F, 10.0F), -1.8F, 6, -1.8F, 3.6F, 4, 3.6F);
		part(polowraps, "BRight", 100, 106, PartPose.m_171419_(-4.0F, 13.0F, 10.0F), -1.8F, 6, -1.8F, 3.6F, 4, 3.6F);

		// Racing saddle and pad.
		PartDefinition racingSaddle = part(root, "customRacingSaddle", 64, 86, BACK, -4, -2, -4, 8, 1.5F, 6);
		// Stirrups at x 5.0 and -5.5 hang nearer the body than the other saddles' 7.0 and -7.5.
		stirrup(racingSaddle, "stirrups6", 5.0F);
		stirrup(racingSaddle, "stirrups7", -5.5F);
		flap(racingSaddle, "saddleflap4", 6.6F);
		flap(racingSaddle, "saddleflap5", -7.1F);
		pad(root, "RacingPad", 0, 76);

		// Three boxes: a cap across the head at y -5.5..-2.5, and two covers at y -8..-5 over x
		// 1..3.5 and -3.5..-1, above the ear boxes, which start at y -5.
		part(root, "bonnet", 40, 100, HEAD, -3.5F, -5.5F, -3, 7, 3, 2, 1, -8, -1.5F, 2.5F, 3, 1.5F, -3.5F, -8, -1.5F, 2.5F, 3, 1.5F);

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Adds a part whose boxes are given six numbers each (x, y, z, width, height, depth); a part
	 * with no boxes only groups its children.
	 */
	private static PartDefinition part(PartDefinition parent, String name, int u, int v, PartPose pose, float... boxes) {
		// u and v are set once, before any box is added, and so hold for every box of this part.
		CubeListBuilder cubes = CubeListBuilder.m_171558_().m_171514_(u, v);
		// The test i + 5 < length takes only whole groups of six: 18 numbers give i = 0, 6, 12; an
		// empty list adds no box and leaves a pure grouping part.
		for (int i = 0; i + 5 < boxes.length; i += 6) {
			cubes = cubes.m_171488_(boxes[i], boxes[i + 1], boxes[i + 2], boxes[i + 3], boxes[i + 4], boxes[i + 5], NONE);
		}
		return parent.m_171599_(name, cubes, pose);
	}

	/**
	 * A leg hangs from its hip or shoulder at y 13: upper leg, lower leg and hoof down to the ground.
	 */
	private static void legs(PartDefinition root, String name, String upper, String lower, String hoof, float x, float z) {
		// From the pivot at y 13 the hoof's bottom is at 10 + 1 = 11 more, so 13 + 11 = 24 puts it
		// on the ground.
		PartDefinition leg = part(root, name, 0, 0, PartPose.m_171419_(x, 13.0F, z));
		part(leg, upper, 0, 70, ORIGIN, -1.5F, 0, -1.5F, 3, 6, 3);
		part(leg, lower, 12, 70, ORIGIN, -1.5F, 6, -1.5F, 3, 4, 3);
		part(leg, hoof, 24, 70, ORIGIN, -2, 10, -2, 4, 1, 4);
	}

	private static void bit(PartDefinition bits, String name) {
		part(bits, name, 88, 70, PartPose.m_171419_(0.0F, 0.0F, -6.0F), -2.8F, 1, -1.5F, 5.6F, 0.5F, 0.5F);
	}

	/**
	 * A pad lies on the back and hangs down both flanks.
	 */
	private static PartDefinition pad(PartDefinition root, String name, int u, int v) {
		// Three boxes: the top, 13 wide at y -0.6..0, and two 0.6 thick flank panels at x 6..6.6
		// and -6.6..-6, just outside the torso's ±6 sides.
		return part(root, name, u, v, BACK, -6.5F, -0.6F, -7, 13, 0.6F, 12, 6, -0.6F, -7, 0.6F, 6, 12, -6.6F, -0.6F, -7, 0.6F, 6, 12);
	}

	private static PartDefinition seat(PartDefinition root, String name) {
		// The seat box plus an 8 by 1 by 2 piece raised to y -3.5 at the front edge (z -7..-5).
		return part(root, name, 64, 86, BACK, -5, -2.5F, -6, 10, 2, 10, -4, -3.5F, -7, 8, 1, 2);
	}

	private static void stirrup(PartDefinition saddle, String name, float x) {
		part(saddle, name, 110, 64, ORIGIN, x, 2, -3, 0.5F, 9, 1);
	}

	private static void flap(PartDefinition saddle, String name, float x) {
		part(saddle, name, 100, 64, ORIGIN, x, -0.5F, -5, 0.5F, 8, 5);
	}

	/**
	 * A strap down both flanks and under the belly, behind the front legs.
	 */
	private static void girth(PartDefinition root, String name, float width) {
		// With BACK (y 3) the side straps run y 3..14 and the belly strap sits at 14, the torso's
		// underside; z starts at -8, behind the front legs at -10.
		part(root, name, 40, 90, BACK, 6, 0, -8, 0.5F, 11, width, -6.5F, 0, -8, 0.5F, 11, width, -6.5F, 11, -8, 13, 0.5F, width);
	}

	private ModelHorseLayer() {
	}
}
