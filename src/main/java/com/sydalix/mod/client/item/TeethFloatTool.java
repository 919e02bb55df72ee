/*
 * Operation item with no own members; ModItems registers it as teeth_float_tool.
 */
package com.sydalix.mod.client.item;

public class TeethFloatTool extends OperationTool
{

}
