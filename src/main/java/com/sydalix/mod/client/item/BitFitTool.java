/*
 * Operation item with no own members; ModItems registers it as bit_fit_tool.
 */
package com.sydalix.mod.client.item;

public class BitFitTool extends OperationTool
{

}
