/*
 * Tree nodes over FmFileItem objects, searched by absolute path through recursive descent.
 */
package com.privenex.filemanager;

import com.privenex.common.ITreeEntry;

public class FmZipTreeEntry extends ITreeEntry<FmFileItem> {

	public FmZipTreeEntry(FmFileItem item, ITreeEntry<FmFileItem> parent) {
		super(item, parent);
	}

	public FmZipTreeEntry findEntryByPath(String path)
	{
		FmZipTreeEntry find = null;
		if(this.getItem().getAbsolutePath().equals(path))
			find = this;
		else
		{
			for(ITreeEntry<FmFileItem> iter : this.getChildren())
			{
				if (path.equals(iter.getItem().getAbsolutePath()))
					return (FmZipTreeEntry) iter;
				else if(path.contains(iter.getItem().getAbsolutePath()))
				{
					FmZipTreeEntry check = ((FmZipTreeEntry)iter).findEntryByPath(path);
					if(check != null)
						return check;
				}
			}
		}
		return find;
	}

}
