/*
 * Operation item with no own members; ModItems registers it as hereditary_exam_tool.
 */
package com.sydalix.mod.client.item;

public class HereditaryExamTool extends OperationTool
{

}
