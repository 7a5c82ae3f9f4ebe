package com.privenex.office.uxcontrol.uicontrol.common;

public class UiDataSheetActivity extends android.support.v7.app.AppCompatActivity {

	public static class DataSheetLayoutInflater {
	}
}
