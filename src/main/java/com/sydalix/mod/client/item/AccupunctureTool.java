package com.sydalix.mod.client.item;

/**
 * Registered by ModItems under the name "acupuncture_tool"; the class name keeps its own spelling.
 */
public class AccupunctureTool extends OperationTool
{

}
