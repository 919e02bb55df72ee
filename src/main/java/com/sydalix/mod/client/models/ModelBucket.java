/*
 * Defines and draws a static bucket model for EntityBucket entities. createBodyLayer builds a part
 * tree in which a BucketBase group holds sixteen-sided rings (walls, rim, band) and a cross-shaped
 * floor, while Filling and a half-ring handle hang directly off the root. The constructor takes
 * the root built from that definition and keeps parts under the same string names, so the names
 * used in both places must match. m_7695_ passes the caller's light, overlay and colour to the
 * three root-level parts, and m_6973_ changes nothing, so every frame uses the poses set in
 * createBodyLayer.
 */
package com.sydalix.mod.client.models;

import com.sydalix.mod.client.bucket.EntityBucket;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The type bound limits the model to EntityBucket or its subtypes, but no entity data is read
 * anywhere in the class, so every such entity gets the same shape.
 */
public class ModelBucket<T extends EntityBucket> extends EntityModel<T> {
	/**
	 * Layer key "sydalix:bucket" with the "main" layer. The renderer and the layer
	 * registration must use this same key, or the baked root handed to the constructor will not
	 * hold these parts.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("sydalix", "bucket"), "main");
	/**
	 * Root-level group whose four children are stored in the next fields; m_7695_ draws those
	 * children only through this group, never one by one.
	 */
	private final ModelPart BucketBase;
	private final ModelPart base;
	private final ModelPart top;
	private final ModelPart sides;
	private final ModelPart bottom;
	/**
	 * Root-level part, not a child of BucketBase, so its offset (11.28, 24.0, 2.72) in
	 * createBodyLayer is measured from the model origin rather than from BucketBase.
	 */
	private final ModelPart Filling;
	/**
	 * Also root-level, yet given exactly BucketBase's offset, so its panels line up with the rim
	 * even though the two sit on separate branches.
	 */
	private final ModelPart handle;

	/**
	 * Each string here must name a part that createBodyLayer creates at the same level:
	 * BucketBase, Filling and handle under the root, the other four under BucketBase. Renaming a
	 * part in one place without the other breaks this constructor.
	 */
	public ModelBucket(ModelPart root) {
		this.BucketBase = root.m_171324_("BucketBase");
		this.base = this.BucketBase.m_171324_("base");
		this.top = this.BucketBase.m_171324_("top");
		this.sides = this.BucketBase.m_171324_("sides");
		this.bottom = this.BucketBase.m_171324_("bottom");
		this.Filling = root.m_171324_("Filling");
		this.handle = root.m_171324_("handle");
	}

	/**
	 * Ring pieces follow one pattern: a group of cubes at angle zero plus child groups holding the
	 * same cubes at angles ±0.3927 and ±0.7854 (π/8 and π/4), giving sixteen panels spaced 22.5°
	 * apart. Panel widths equal the side of a regular sixteen-gon, 2·r·tan(π/16): r = 6.0 gives
	 * 2.3869 for the walls, r = 6.528 gives 2.597 for the rim, and r = 6.2 gives 2.4665 for the
	 * band.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Holds no cubes of its own; its offset (1.2736, 8.688, -1.192) is added to every child
		// below, and handle repeats the same numbers at root level.
		PartDefinition BucketBase = partdefinition.m_171599_("BucketBase", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.2736F, 8.688F, -1.192F));

		// Walls: four 0.8-thick staves facing ±x and ±z, each centred on its axis (-1.1935 plus
		// half of 2.3869 is about 0) and spanning radius 5.2 to 6.0. In root space they run from y
		// 8.688 + 8.912 - 5.68 = 11.92 to 24.0, and their axis sits at x 1.2736 + 0.3264 = 1.6, z
		// -1.192 - 0.408 = -1.6.
		PartDefinition base = BucketBase.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 85).m_171488_(-1.1935F, -5.68F, -6.0F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(24, 58).m_171488_(-1.1935F, -5.68F, 5.2F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(50, 28).m_171488_(5.2F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F))
		.m_171514_(56, 28).m_171488_(-6.0F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.3264F, 8.912F, -0.408F));

		// Stave count: four at angle zero, four here, four in r2, two in r3 and two in r4 make
		// sixteen. r3 and r4 need only the two z-facing staves, because turning +z and -z by ±π/4
		// already reaches all four diagonals.
		base.m_171599_("hexadecagon_r1", CubeListBuilder.m_171558_().m_171514_(9, 83).m_171488_(-6.0F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F))
		.m_171514_(17, 83).m_171488_(5.2F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F))
		.m_171514_(18, 58).m_171488_(-1.1935F, -5.68F, 5.2F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(42, 56).m_171488_(-1.1935F, -5.68F, -6.0F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.3927F, 0.0F));

		base.m_171599_("hexadecagon_r2", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171488_(5.2F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F))
		.m_171514_(30, 58).m_171488_(-1.1935F, -5.68F, 5.2F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(48, 56).m_171488_(-1.1935F, -5.68F, -6.0F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(56, 28).m_171488_(-6.0F, -5.68F, -1.1935F, 0.8F, 12.08F, 2.3869F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		base.m_171599_("hexadecagon_r3", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171488_(-1.1935F, -5.68F, 5.2F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(54, 56).m_171488_(-1.1935F, -5.68F, -6.0F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		base.m_171599_("hexadecagon_r4", CubeListBuilder.m_171558_().m_171514_(12, 58).m_171488_(-1.1935F, -5.68F, 5.2F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(36, 56).m_171488_(-1.1935F, -5.68F, -6.0F, 2.3869F, 12.08F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Rim: same pattern with outer radius 6.528 and 0.816 thickness, starting at root y 8.688
		// + 0.0816 + 2.7744 = 11.544 and running to 11.544 + 1.9584 = 13.5, so it overlaps the
		// wall's start at 11.92.
		PartDefinition top = BucketBase.m_171599_("top", CubeListBuilder.m_171558_().m_171514_(22, 71).m_171488_(-1.2985F, 2.7744F, -6.528F, 2.597F, 1.9584F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(72, 60).m_171488_(-1.2985F, 2.7744F, 5.712F, 2.597F, 1.9584F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(62, 50).m_171488_(5.712F, 2.7744F, -1.2985F, 0.816F, 1.9584F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(24, 78).m_171488_(-6.528F, 2.7744F, -1.2985F, 0.816F, 1.9584F, 2.597F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.3264F, 0.0816F, -0.408F));

		// The rotated rim groups use other heights (2.6928, 1.8784, 1.7984, 3.1872), so the rim's
		// extent along y varies around the ring; here the x-facing panels are 2.6928 and the
		// z-facing ones 1.8784, while r6 swaps them.
		top.m_171599_("hexadecagon_r5", CubeListBuilder.m_171558_().m_171514_(62, 44).m_171488_(-6.528F, 2.7744F, -1.2985F, 0.816F, 2.6928F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(62, 38).m_171488_(5.712F, 2.7744F, -1.2985F, 0.816F, 2.6928F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(72, 72).m_171488_(-1.2985F, 2.7744F, 5.712F, 2.597F, 1.8784F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(72, 69).m_171488_(-1.2985F, 2.7744F, -6.528F, 2.597F, 1.8784F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		top.m_171599_("hexadecagon_r6", CubeListBuilder.m_171558_().m_171514_(36, 69).m_171488_(-6.528F, 2.7744F, -1.2985F, 0.816F, 1.8784F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(68, 64).m_171488_(5.712F, 2.7744F, -1.2985F, 0.816F, 1.8784F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(70, 48).m_171488_(-1.2985F, 2.7744F, 5.712F, 2.597F, 2.6928F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(85, 14).m_171488_(-1.2985F, 2.7744F, -6.528F, 2.597F, 2.6928F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.3927F, 0.0F));

		top.m_171599_("hexadecagon_r7", CubeListBuilder.m_171558_().m_171514_(52, 73).m_171488_(-1.2985F, 2.7744F, 5.712F, 2.597F, 1.7984F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(44, 73).m_171488_(-1.2985F, 2.7744F, -6.528F, 2.597F, 1.7984F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		top.m_171599_("hexadecagon_r8", CubeListBuilder.m_171558_().m_171514_(52, 69).m_171488_(-1.2985F, 2.7744F, 5.712F, 2.597F, 3.1872F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(44, 69).m_171488_(-1.2985F, 2.7744F, -6.528F, 2.597F, 3.1872F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Band: a third sixteen-panel ring, radius 6.2 and height 1.68, covering root y 8.688 +
		// 0.992 + 3.52 = 13.2 to 14.88, inside the wall span. Its groups split the sixteen
		// positions as 4 here, then 4, 2, 2 and 4 in r9 to r12.
		PartDefinition sides = BucketBase.m_171599_("sides", CubeListBuilder.m_171558_().m_171514_(66, 69).m_171488_(5.4F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F))
		.m_171514_(60, 73).m_171488_(-1.2333F, 3.52F, 5.4F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(74, 6).m_171488_(-1.2333F, 3.52F, -6.2F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(9, 78).m_171488_(-6.2F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.3264F, 0.992F, -0.408F));

		sides.m_171599_("hexadecagon_r9", CubeListBuilder.m_171558_().m_171514_(15, 78).m_171488_(-6.2F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F))
		.m_171514_(6, 74).m_171488_(-1.2333F, 3.52F, -6.2F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(0, 72).m_171488_(-1.2333F, 3.52F, 5.4F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(60, 69).m_171488_(5.4F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		sides.m_171599_("hexadecagon_r10", CubeListBuilder.m_171558_().m_171514_(12, 74).m_171488_(-1.2333F, 3.52F, -6.2F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(30, 79).m_171488_(-1.2333F, 3.52F, 5.4F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		sides.m_171599_("hexadecagon_r11", CubeListBuilder.m_171558_().m_171514_(74, 9).m_171488_(-1.2333F, 3.52F, -6.2F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(74, 0).m_171488_(-1.2333F, 3.52F, 5.4F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		sides.m_171599_("hexadecagon_r12", CubeListBuilder.m_171558_().m_171514_(66, 73).m_171488_(-1.2333F, 3.52F, 5.4F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F))
		.m_171514_(70, 38).m_171488_(5.4F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F))
		.m_171514_(6, 59).m_171488_(-6.2F, 3.52F, -1.2333F, 0.8F, 1.68F, 2.4665F, new CubeDeformation(0.0F))
		.m_171514_(74, 3).m_171488_(-1.2333F, 3.52F, -6.2F, 2.4665F, 1.68F, 0.8F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.3927F, 0.0F));

		// Floor: 0.2-thick tiles in a plus shape, a 2.08 square at x -5.2..-3.12, z 8.32..10.4,
		// with arms reaching x -9.44 and 1.04 and z 4.08 and 14.64. The square's centre (-4.16,
		// 9.36) plus this offset (4.4864, -9.768) gives (0.3264, -0.408), the walls' own offset,
		// so the floor is centred on the wall axis; in root y it spans 8.688 + 15.612 - 0.5 = 23.8
		// to 24.0, ending level with the walls.
		PartDefinition bottom = BucketBase.m_171599_("bottom", CubeListBuilder.m_171558_().m_171514_(70, 42).m_171488_(-5.2F, -0.5F, 8.32F, 2.08F, 0.2F, 2.08F, new CubeDeformation(0.0F))
		.m_171514_(62, 30).m_171488_(-3.12F, -0.5F, 8.32F, 4.16F, 0.2F, 2.08F, new CubeDeformation(0.0F))
		.m_171514_(62, 0).m_171488_(-5.2F, -0.5F, 10.4F, 2.08F, 0.2F, 4.24F, new CubeDeformation(0.001F))
		.m_171514_(62, 28).m_171488_(-9.44F, -0.5F, 8.32F, 4.32F, 0.2F, 2.08F, new CubeDeformation(0.0F))
		.m_171514_(60, 60).m_171488_(-5.2F, -0.5F, 4.08F, 2.08F, 0.2F, 4.32F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.4864F, 15.612F, -9.768F));

		// cube_r1 to cube_r12 add single tiles turned by ±π/8 or ±π/4. Unlike the ring groups,
		// every one except cube_r1 has its own nonzero offset, so moving a tile means changing its
		// offset and box together.
		bottom.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(62, 4).m_171488_(-1.28F, -0.5F, 5.04F, 2.08F, 0.2F, 3.84F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		bottom.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(60, 55).m_171488_(-1.28F, -0.5F, 5.28F, 2.08F, 0.2F, 4.52F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -0.48F, 0.0F, 0.3927F, 0.0F));

		bottom.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(62, 36).m_171488_(-10.48F, -0.5F, -1.28F, 3.84F, 0.2F, 2.08F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.64F, 0.0F, 13.2F, 0.0F, -0.7854F, 0.0F));

		bottom.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(62, 32).m_171488_(-10.48F, -0.5F, -1.28F, 3.84F, 0.2F, 2.08F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.64F, 0.0F, 11.6F, 0.0F, -0.3927F, 0.0F));

		bottom.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(62, 26).m_171488_(-10.48F, -0.5F, -1.28F, 4.34F, 0.2F, 2.08F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8F, 0.0F, 7.52F, 0.0F, 0.3927F, 0.0F));

		bottom.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(62, 16).m_171488_(-1.28F, -0.5F, 6.64F, 2.08F, 0.2F, 3.84F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.24F, 0.0F, 5.76F, 0.0F, -0.7854F, 0.0F));

		bottom.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(62, 12).m_171488_(-1.28F, -0.5F, 6.64F, 2.08F, 0.2F, 3.84F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.92F, 0.0F, 4.56F, 0.0F, -0.3927F, 0.0F));

		bottom.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(38, 26).m_171488_(-1.28F, -0.5F, 6.06F, 2.08F, 0.2F, 4.42F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, 0.0F, 4.4F, 0.0F, 0.3927F, 0.0F));

		bottom.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(62, 20).m_171488_(-0.8F, -0.5F, -3.76F, 2.08F, 0.2F, 3.76F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.64F, 0.0F, 13.28F, 0.0F, 0.7854F, 0.0F));

		bottom.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(62, 34).m_171488_(-9.2F, -0.5F, -1.28F, 3.84F, 0.2F, 2.08F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.52F, 0.0F, 13.68F, 0.0F, -0.3927F, 0.0F));

		bottom.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(62, 24).m_171488_(-9.74F, -0.5F, -1.28F, 4.54F, 0.2F, 2.08F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.6F, 0.0F, 5.6F, 0.0F, 0.3927F, 0.0F));

		bottom.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(62, 8).m_171488_(-1.28F, -0.5F, 5.04F, 2.08F, 0.2F, 3.84F, new CubeDeformation(0.001F)), PartPose.m_171423_(3.28F, 0.0F, 2.32F, 0.0F, -0.7854F, 0.0F));

		// Filling repeats the plus layout as 10-tall columns. Its fourth cube spans x
		// -10.72..-8.64 and z -5.36..-3.28, whose centre (-9.68, -4.32) plus the offset (11.28,
		// 2.72) is (1.6, -1.6), the wall axis. Its cubes run y -10.88 to -0.88, root y 13.12 to
		// 23.12, inside the wall span 11.92 to 24.0. CubeDeformation grows the cubes by different
		// amounts, from 0.001 up to 0.1 on that centre cube.
		PartDefinition Filling = partdefinition.m_171599_("Filling", CubeListBuilder.m_171558_().m_171514_(36, 43).m_171488_(-8.64F, -10.88F, -5.36F, 4.16F, 10.0F, 2.08F, new CubeDeformation(0.001F))
		.m_171514_(37, 13).m_171488_(-15.64F, -10.88F, -5.36F, 5.0F, 10.0F, 2.08F, new CubeDeformation(0.001F))
		.m_171514_(0, 16).m_171488_(-10.72F, -10.88F, -3.28F, 2.08F, 10.0F, 4.24F, new CubeDeformation(0.001F))
		.m_171514_(48, 43).m_171488_(-10.72F, -10.88F, -5.36F, 2.08F, 10.0F, 2.08F, new CubeDeformation(0.1F))
		.m_171514_(14, 15).m_171488_(-10.72F, -10.88F, -9.6F, 2.08F, 10.0F, 4.32F, new CubeDeformation(0.001F)), PartPose.m_171419_(11.28F, 24.0F, 2.72F));

		// The turned columns cube_r13 to cube_r24 reuse footprints of the floor's turned tiles at
		// 10 units tall; cube_r13 has cube_r10's 3.84 by 2.08 box, for example. Each has its own
		// offset and angle.
		Filling.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(0, 46).m_171488_(-9.2F, -10.88F, -1.28F, 3.84F, 10.0F, 2.08F, new CubeDeformation(0.01F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		Filling.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(-1, -1).m_171488_(-1.28F, -10.88F, 4.8F, 2.08F, 10.0F, 5.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-13.52F, 0.0F, -14.16F, 0.0F, 0.3927F, 0.0F));

		Filling.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-0.8F, -10.88F, -3.76F, 2.08F, 10.0F, 3.76F, new CubeDeformation(0.001F)), PartPose.m_171423_(-6.16F, 0.0F, -0.4F, 0.0F, 0.7854F, 0.0F));

		Filling.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(12, 45).m_171488_(-10.48F, -10.88F, -1.28F, 3.84F, 10.0F, 2.08F, new CubeDeformation(0.01F)), PartPose.m_171423_(-4.88F, 0.0F, -2.08F, 0.0F, -0.3927F, 0.0F));

		Filling.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(24, 45).m_171488_(-10.48F, -10.88F, -1.28F, 3.84F, 10.0F, 2.08F, new CubeDeformation(0.001F)), PartPose.m_171423_(-6.16F, 0.0F, -0.48F, 0.0F, -0.7854F, 0.0F));

		Filling.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(81, 0).m_171488_(-9.74F, -10.88F, -1.28F, 4.54F, 10.0F, 2.08F, new CubeDeformation(0.05F)), PartPose.m_171423_(0.08F, 0.0F, -8.08F, 0.0F, 0.3927F, 0.0F));

		Filling.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-10.48F, -10.88F, -1.28F, 4.34F, 10.0F, 2.08F, new CubeDeformation(0.05F)), PartPose.m_171423_(-4.72F, 0.0F, -6.16F, 0.0F, 0.3927F, 0.0F));

		Filling.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(24, 30).m_171488_(-1.28F, -10.88F, 5.04F, 2.08F, 10.0F, 3.84F, new CubeDeformation(0.001F)), PartPose.m_171423_(-2.24F, 0.0F, -11.36F, 0.0F, -0.7854F, 0.0F));

		Filling.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(11, 29).m_171488_(-1.28F, -10.88F, 6.64F, 2.08F, 10.0F, 4.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-5.76F, 0.0F, -7.92F, 0.0F, -0.7854F, 0.0F));

		Filling.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171488_(-1.28F, -10.88F, 5.04F, 2.08F, 10.0F, 3.84F, new CubeDeformation(0.01F)), PartPose.m_171423_(-5.52F, 0.0F, -13.68F, 0.0F, -0.3927F, 0.0F));

		Filling.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(26, 15).m_171488_(-1.28F, -10.88F, 6.64F, 2.08F, 10.0F, 3.84F, new CubeDeformation(0.01F)), PartPose.m_171423_(-7.44F, 0.0F, -9.12F, 0.0F, -0.3927F, 0.0F));

		Filling.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(41, 15).m_171488_(-1.28F, -10.88F, 6.06F, 2.08F, 10.0F, 4.42F, new CubeDeformation(0.05F)), PartPose.m_171423_(-11.52F, 0.0F, -9.28F, 0.0F, 0.3927F, 0.0F));

		// Handle: two panels with the rim's radius 6.528 and width 2.597 but only 0.408 thick, at
		// root y 11.2992 to 11.7072. Together with r13 to r16 it fills eight of the sixteen ring
		// positions. Five are around the z-facing panel (0, ±π/8, ±π/4) and three around the
		// x-facing one (0, ±π/8), forming a contiguous half ring.
		PartDefinition handle = partdefinition.m_171599_("handle", CubeListBuilder.m_171558_().m_171514_(0, 79).m_171488_(-6.528F, 2.6112F, -1.2985F, 0.816F, 0.408F, 2.597F, new CubeDeformation(0.0F))
		.m_171514_(74, 13).m_171488_(-1.2985F, 2.6112F, 5.712F, 2.597F, 0.408F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.2736F, 8.688F, -1.192F));

		handle.m_171599_("hexadecagon_r13", CubeListBuilder.m_171558_().m_171514_(74, 15).m_171488_(-1.2985F, 2.6112F, 5.712F, 2.597F, 0.408F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		handle.m_171599_("hexadecagon_r14", CubeListBuilder.m_171558_().m_171514_(74, 14).m_171488_(-1.2985F, 2.6112F, 5.712F, 2.597F, 0.408F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(14, 71).m_171488_(-6.528F, 2.6112F, -1.2985F, 0.816F, 0.408F, 2.597F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.3927F, 0.0F));

		handle.m_171599_("hexadecagon_r15", CubeListBuilder.m_171558_().m_171514_(74, 12).m_171488_(-1.2985F, 2.6112F, 5.712F, 2.597F, 0.408F, 0.816F, new CubeDeformation(0.0F))
		.m_171514_(70, 52).m_171488_(-6.528F, 2.6112F, -1.2985F, 0.816F, 0.408F, 2.597F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.3927F, 0.0F));

		handle.m_171599_("hexadecagon_r16", CubeListBuilder.m_171558_().m_171514_(72, 63).m_171488_(-1.2985F, 2.6112F, 5.712F, 2.597F, 0.408F, 0.816F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));
		
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * All six motion values go unused, so limb, age and head angles have no effect on any part for
	 * any entity.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The bucket is static; nothing to animate.
	}

	/**
	 * Draws only the three root-level parts, in the order BucketBase, Filling, handle, passing the
	 * same pose stack, vertex consumer, light, overlay and colour to each. Walls, rim, band, floor
	 * and all rotated groups are not called here and reach the output through their parents.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		BucketBase.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// Filling gets the same colour and alpha arguments as the walls, so this method cannot
		// tint it apart from the bucket.
		Filling.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		handle.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
