package com.privenex.office.ribbon.command;

public class CommandItemListText extends CommandItemList {
}
