package com.privenex.office.ribbon.command;

public class CommandItemListPdf extends CommandItemList {
}
