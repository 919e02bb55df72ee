/*
 * Operation item with no own members; ModItems registers it as oral_exam_tool.
 */
package com.sydalix.mod.client.item;

public class OralExamTool extends OperationTool
{

}
