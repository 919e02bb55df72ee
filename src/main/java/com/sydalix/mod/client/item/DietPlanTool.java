/*
 * Operation item with no own members; ModItems registers it as diet_plan_tool.
 */
package com.sydalix.mod.client.item;

public class DietPlanTool extends OperationTool
{

}
