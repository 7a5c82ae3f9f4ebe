package com.privenex.filemanager.webstorage.objects.google;

/**
 * A folder entry; its parent is the folder that its parent link points at.
 */
public class FolderEntry extends Entry {

	private static final String PARENT_REL = "http://schemas.google.com/docs/2007#parent";

	public String getParentLink() {
		return getLink(PARENT_REL);
	}

	/**
	 * A folder, also when it is made here (a new folder has no kind category yet).
	 */
	@Override
	public Kind getKind() {
		return Kind.FOLDER;
	}
}
