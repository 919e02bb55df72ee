/*
 * Operation item with no own members; ModItems registers it as nutritionist_check_tool.
 */
package com.sydalix.mod.client.item;

public class NutritionistCheckTool extends OperationTool
{

}
