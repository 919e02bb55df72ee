/*
 * Operation item with no own members; ModItems registers it as custom_shoe_fit_tool.
 */
package com.sydalix.mod.client.item;

public class CustomShoeFitTool extends OperationTool
{

}
