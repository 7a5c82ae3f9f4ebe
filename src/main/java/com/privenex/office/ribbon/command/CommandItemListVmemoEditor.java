package com.privenex.office.ribbon.command;

public class CommandItemListVmemoEditor extends CommandItemList {
}
