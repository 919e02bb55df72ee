/*
 * Operation item with no own members; ModItems registers it as cupping_tool.
 */
package com.sydalix.mod.client.item;

public class CuppingTool extends OperationTool
{

}
