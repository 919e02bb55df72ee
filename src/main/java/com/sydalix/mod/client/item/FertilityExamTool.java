/*
 * Operation item with no own members, registered and cached under fertility_check_tool.
 */
package com.sydalix.mod.client.item;

public class FertilityExamTool extends OperationTool
{

}
