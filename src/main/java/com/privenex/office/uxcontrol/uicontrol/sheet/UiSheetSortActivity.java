/*
 * Shows the sheet sort screen and styles its toolbar with a white title and a thin white animated
 * menu icon set to its check-mark state as the navigation icon.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.office.link.R;

public class UiSheetSortActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.sheet_sort_activity);

        // The toolbar lookup only works after setContentView has attached the layout.
        initToolbar();
	}

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.string_dialog_sort_title);

        MaterialMenuDrawable toolbarMenuIcon = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        toolbarMenuIcon.setIconState(MaterialMenuDrawable.IconState.CHECK);
        toolbar.setNavigationIcon(toolbarMenuIcon);
        toolbar.setVisibility(View.VISIBLE);
    }
}
