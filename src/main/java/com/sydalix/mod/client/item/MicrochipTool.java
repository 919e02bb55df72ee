/*
 * Operation item with no own members; ModItems registers it as microchip_tool.
 */
package com.sydalix.mod.client.item;

public class MicrochipTool extends OperationTool
{

}
