/*
 * Shows the template documents bundled as assets and, on a tap, copies the chosen one to a
 * temporary file and returns its path to the calling activity. onCreate lists the doc, xls and ppt
 * asset folders, keeps only entries TemplateManager accepts as templates, and fills the adapter;
 * onListItemClick reads an item back from that adapter by position.
 */
package com.privenex.filemanager;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.manager.TemplateManager;
import com.privenex.filemanager.template.TemplateListAdapter;
import com.privenex.filemanager.template.TemplateListItem;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TemplateListActivity extends ListActivity {
	
	private TemplateListAdapter m_oTempleteAdapter = null;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.fm_template_list);

		if(m_oTempleteAdapter == null)
			m_oTempleteAdapter = new TemplateListAdapter(this);

		AssetManager am = getResources().getAssets();		
		String[] strFileList;
		try {
			// A folder that fails to list is skipped by the empty catch, so the other folders
			// still load.
			strFileList = am.list("doc");
			for (int i = 0; i < strFileList.length; i++) {
					TemplateListItem oItem = new TemplateListItem();
					oItem.path = "doc";
					oItem.name = strFileList[i];
					
					// The asset path checked is folder plus name, the same string later passed to
					// AssetManager.open.
					if(TemplateManager.getInstance(this).isTemplate(oItem.path+"/"+oItem.name))
						m_oTempleteAdapter.addList(oItem);
			 }
		} catch (IOException e) {
		}
		
		try {
			strFileList = am.list("xls");
			for (int i = 0; i < strFileList.length; i++) {
					TemplateListItem oItem = new TemplateListItem();
					oItem.path = "xls";
					oItem.name = strFileList[i];
					if(TemplateManager.getInstance(this).isTemplate(oItem.path+"/"+oItem.name))
						m_oTempleteAdapter.addList(oItem);
			 }
		} catch (IOException e) {
		}
		
		try {
			strFileList = am.list("ppt");
			for (int i = 0; i < strFileList.length; i++) {
					TemplateListItem oItem = new TemplateListItem();
					oItem.path = "ppt";
					oItem.name = strFileList[i];
					if(TemplateManager.getInstance(this).isTemplate(oItem.path+"/"+oItem.name))
						m_oTempleteAdapter.addList(oItem);
			 }
		} catch (IOException e) {
		}
		
		getListView().setAdapter(m_oTempleteAdapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		TemplateListItem oItem  = (TemplateListItem)m_oTempleteAdapter.getItem(position);
		if(oItem == null)
			return;
		
		AssetManager am = getResources().getAssets();
		try {
			InputStream iStream = am.open(oItem.path+"/"+oItem.name);
	
			File defaultDir = new File(FileUtils.getCacheDir(this));
			if (!defaultDir.exists()) {
				defaultDir.mkdir();
			}
			// The extension keeps its dot, e.g. "report.docx" gives ".docx", so the temp file is
			// named like template12345.docx and keeps the type.
			int idx_exe = oItem.name.lastIndexOf('.');
			String ext = oItem.name.substring(idx_exe);
			// createTempFile adds a unique part to the name, so picking the same template twice
			// makes two separate files.
			File tempFile = File.createTempFile( "template", ext, defaultDir);	
			
			FileOutputStream oStream = new FileOutputStream(tempFile);
			byte[] buf = new byte[1024];
			int numread;
			
			while (true) {
				// read returns -1 at end of stream; the loop copies in 1024-byte blocks until
				// then.
				numread = iStream.read(buf);
				if (numread <= 0) {
					break;
				}
				oStream.write(buf, 0, numread);
			}
			iStream.close();
			oStream.close();	
			
			Intent result = new Intent();
			// The caller reads the template path from key_template_file; INTCMD is set to 0
			// alongside it.
			result.putExtra( "INTCMD", 0);
			result.putExtra( "key_template_file", tempFile.getAbsolutePath() );
			// If an IOException occurs, no result is set
			// and the activity stays open.
			setResult( RESULT_OK, result );
			finish();
			
		} catch (IOException e) {}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
