/*
 * Operation item with no own members; ModItems registers it as chiro_treatment_tool.
 */
package com.sydalix.mod.client.item;

public class ChiroTreatmentTool extends OperationTool
{

}
