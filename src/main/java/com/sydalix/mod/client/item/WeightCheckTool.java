/*
 * Operation item with no own members; ModItems registers it as weight_check_tool.
 */
package com.sydalix.mod.client.item;

public class WeightCheckTool extends OperationTool
{

}
