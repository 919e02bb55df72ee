/*
 * Operation item with no own members; ModItems registers it as massage_tool.
 */
package com.sydalix.mod.client.item;

public class MassageTool extends OperationTool
{

}
