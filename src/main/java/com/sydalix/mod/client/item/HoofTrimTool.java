/*
 * Operation item with no own members, registered and cached under professional_hoof_trim_tool.
 */
package com.sydalix.mod.client.item;

public class HoofTrimTool extends OperationTool
{

}
