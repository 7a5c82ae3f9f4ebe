package com.privenex.office.ribbon.command;

public class CommandItemListVmemoPlayer extends CommandItemList {
}
