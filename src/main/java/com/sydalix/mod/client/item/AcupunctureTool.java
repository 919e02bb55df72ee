package com.sydalix.mod.client.item;

/**
 * Registered by ModItems under the name "acupuncture_tool".
 */
public class AcupunctureTool extends OperationTool
{

}
