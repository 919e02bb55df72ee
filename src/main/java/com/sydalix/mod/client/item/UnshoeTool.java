/*
 * Operation item with no own members; ModItems registers it as unshoe_tool.
 */
package com.sydalix.mod.client.item;

public class UnshoeTool extends OperationTool
{

}
