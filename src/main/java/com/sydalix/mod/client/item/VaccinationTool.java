/*
 * Operation item with no own members; ModItems registers it as vaccination_tool.
 */
package com.sydalix.mod.client.item;

public class VaccinationTool extends OperationTool
{

}
