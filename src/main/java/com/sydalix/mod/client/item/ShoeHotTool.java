/*
 * Operation item with no own members; ModItems registers it as shoe_hot_tool.
 */
package com.sydalix.mod.client.item;

public class ShoeHotTool extends OperationTool
{

}
