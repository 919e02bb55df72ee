/*
 * Operation item with no own members; ModItems registers it as professional_hoof_clean_tool.
 */
package com.sydalix.mod.client.item;

public class ProfessionalHoofCleanTool extends OperationTool
{

}
