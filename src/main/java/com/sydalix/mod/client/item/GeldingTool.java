/*
 * Operation item with no own members; ModItems registers it as gelding_tool.
 */
package com.sydalix.mod.client.item;

public class GeldingTool extends OperationTool
{

}
