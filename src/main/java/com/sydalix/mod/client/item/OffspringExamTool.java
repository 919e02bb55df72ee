/*
 * Operation item with no own members; ModItems registers it as offspring_exam_tool.
 */
package com.sydalix.mod.client.item;

public class OffspringExamTool extends OperationTool
{

}
