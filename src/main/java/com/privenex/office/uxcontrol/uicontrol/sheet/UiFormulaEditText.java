package com.privenex.office.uxcontrol.uicontrol.sheet;

public class UiFormulaEditText extends com.privenex.office.uxcontrol.customwidget.PreImeEditText {
}
