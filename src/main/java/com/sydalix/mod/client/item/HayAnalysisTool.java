package com.sydalix.mod.client.item;

/**
 * Registered as "hay_analysis_tool".
 */
public class HayAnalysisTool extends OperationTool
{

}
