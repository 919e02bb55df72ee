/*
 * Operation item with no own members; ModItems registers it as incest_pedigree_tool.
 */
package com.sydalix.mod.client.item;

public class IncestPedigreeTool extends OperationTool
{

}
