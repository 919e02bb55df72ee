/*
 * Operation item with no own members; ModItems registers it as saddle_fit_tool.
 */
package com.sydalix.mod.client.item;

public class SaddleFitTool extends OperationTool
{

}
