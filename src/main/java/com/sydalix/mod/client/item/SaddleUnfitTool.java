/*
 * Operation item with no own members; ModItems registers it as saddle_unfit_tool.
 */
package com.sydalix.mod.client.item;

public class SaddleUnfitTool extends OperationTool
{

}
