/*
 * Operation item with no own members; ModItems registers it as shoe_cold_tool.
 */
package com.sydalix.mod.client.item;

public class ShoeColdTool extends OperationTool
{

}
