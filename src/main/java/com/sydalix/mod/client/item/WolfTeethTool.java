/*
 * Operation item with no own members; ModItems registers it as wolf_teeth_tool.
 */
package com.sydalix.mod.client.item;

public class WolfTeethTool extends OperationTool
{

}
