/*
 * Pairs a named model part with a changeable showing flag and the PartPose read from it when
 * wrapped. ModelHorse uses the name for lookup, the flag for drawing, and the pose as the base for
 * animation offsets.
 */
package com.sydalix.mod.client.models;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class HorseModelPart {
	private final String name;
	private final ModelPart modelPart;
	private boolean showing;
	private final PartPose initialPartPose;

	public HorseModelPart(final String name, final ModelPart modelPart, final boolean showing) {
		this.name = name;
		this.modelPart = modelPart;
		this.showing = showing;
		// The pose is read once here and the field is final. Every animation frame therefore
		// starts from the same base pose.
		this.initialPartPose = modelPart.m_171308_();
	}

	public String getName() {
		return name;
	}

	public ModelPart getModelPart() {
		return modelPart;
	}

	public boolean isShowing() {
		return showing;
	}

	public void setShowing(final boolean showing) {
		this.showing = showing;
	}

	public PartPose getInitialPartPose() {
		return initialPartPose;
	}
}
