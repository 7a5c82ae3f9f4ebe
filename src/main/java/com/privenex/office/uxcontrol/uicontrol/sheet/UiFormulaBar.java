package com.privenex.office.uxcontrol.uicontrol.sheet;

public class UiFormulaBar {
}
