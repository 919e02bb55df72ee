package com.sydalix.mod.client.item;

/**
 * Registered as "c_section_tool"; the class name keeps its own spelling as written.
 */
public class CSecionTool extends OperationTool
{

}
