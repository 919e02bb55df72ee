package com.sydalix.mod.client.models;

import com.sydalix.mod.client.bridlerack.EntityBridleRack;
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
 * Entity model for a bridle rack: a foot plate, an upright post and a cross bar with three pegs.
 * The model is static and every part is drawn with the caller's colour and light.
 */
public class ModelBridleRack<T extends EntityBridleRack> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("sydalix", "bridle_rack"), "main");
	private final ModelPart foot;
	private final ModelPart post;
	private final ModelPart bar;

	public ModelBridleRack(ModelPart root) {
		// These names must match the ones given to each part in createBodyLayer.
		this.foot = root.m_171324_("foot");
		this.post = root.m_171324_("post");
		this.bar = root.m_171324_("bar");
	}

	/**
	 * Builds the mesh on a 64 by 64 texture. The pivots sit at y = 24, the ground line of the
	 * entity, so the rack stands 28 pixels tall inside its 1.8 block high box.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// All parts share the pivot (0, 24, 0), so the box offsets stack them: foot y -1 to 0,
		// post -27 to -1, bar -29 to -27. The pegs, at x -5, 0 and 5, reach from z -3 to the bar's
		// face at z -1.
		partdefinition.m_171599_("foot", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -1.0F, -5.0F, 10.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Box UV gives each cuboid a 2(w+d) by d+h patch: the post takes 8 by 28 at (0, 12), the
		// bar 32 by 4 at (8, 12), and each peg 6 by 3, hence pegs at u 8, 14 and 20.
		partdefinition.m_171599_("post", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.0F, -27.0F, -1.0F, 2.0F, 26.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The cross bar rests on top of the post; the pegs hang from its front face.
		partdefinition.m_171599_("bar", CubeListBuilder.m_171558_().m_171514_(8, 12).m_171488_(-7.0F, -29.0F, -1.0F, 14.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(8, 16).m_171488_(-5.5F, -28.0F, -3.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(14, 16).m_171488_(-0.5F, -28.0F, -3.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 16).m_171488_(4.5F, -28.0F, -3.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The texture must be at least 64 by 64, because the foot reaches u 40 and the post
		// reaches v 40.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The rack is static; nothing to animate.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		foot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		post.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bar.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
