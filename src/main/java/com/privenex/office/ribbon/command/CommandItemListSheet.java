package com.privenex.office.ribbon.command;

public class CommandItemListSheet extends CommandItemList {
}
