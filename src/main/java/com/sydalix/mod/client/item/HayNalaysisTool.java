package com.sydalix.mod.client.item;

/**
 * Registered as "hay_analysis_tool"; the class name keeps its own spelling as written.
 */
public class HayNalaysisTool extends OperationTool
{

}
