package com.privenex.office.ribbon.command;

public class CommandItemListWordHwp extends CommandItemList {
}
