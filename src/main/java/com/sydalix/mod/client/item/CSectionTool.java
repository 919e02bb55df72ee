package com.sydalix.mod.client.item;

/**
 * Registered as "c_section_tool".
 */
public class CSectionTool extends OperationTool
{

}
