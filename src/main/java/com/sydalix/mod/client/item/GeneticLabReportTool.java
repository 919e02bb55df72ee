/*
 * Operation item with no own members; ModItems registers it as genetic_lab_report_tool.
 */
package com.sydalix.mod.client.item;

public class GeneticLabReportTool extends OperationTool
{

}
