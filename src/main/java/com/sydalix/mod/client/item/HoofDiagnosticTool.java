/*
 * Operation item with no own members; ModItems registers it as hoof_diagnostic_tool.
 */
package com.sydalix.mod.client.item;

public class HoofDiagnosticTool extends OperationTool
{

}
