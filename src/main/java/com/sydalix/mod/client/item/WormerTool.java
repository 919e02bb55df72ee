package com.sydalix.mod.client.item;

/**
 * Operation item with no own members; ModItems registers it as wormer_tool.
 */
public class WormerTool extends OperationTool
{

}
