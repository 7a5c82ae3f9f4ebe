package com.privenex.office.ribbon.command;

public class CommandItemListSlide extends CommandItemList {
}
