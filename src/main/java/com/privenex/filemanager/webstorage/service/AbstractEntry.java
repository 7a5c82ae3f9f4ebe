/*
 * Describes a stored file or folder entry and sorts it into a fixed set of kinds. Each kind is one
 * shared object made through the private constructor, so kinds can be compared with ==. The kind
 * of a plain file can be guessed from the extension of its title.
 */
package com.privenex.filemanager.webstorage.service;

public interface AbstractEntry {
	public boolean isFolder();
	public long getSize();
	public long getCreated();
	public long getUpdated();
	public String getEntryId();
	public String getEntryTitle();
	public Kind getKind();
	
	public static class Kind{
		private String kind;
		private Kind(String kind) {
			this.kind = kind;
		}
		
		public String toString() {
			return kind;
		}
		
		public static final Kind DOCUMENT = new Kind("document");
		public static final Kind PDF = new Kind("pdf");
		public static final Kind SPREADSHEET = new Kind("spreadsheet");
		public static final Kind PRESENTATION = new Kind("presentation");
		public static final Kind DRAWING = new Kind("drawing");
		public static final Kind FILE = new Kind("file");
		public static final Kind FOLDER = new Kind("folder");
		
		public static Kind findKindFromFilename(String entryTitle) {
			Kind kind = FILE;
			// With no dot, lastIndexOf gives -1, so the whole title becomes the extension:
			// "report.doc" yields doc, while "readme" stays FILE. The match is case-sensitive, so
			// "A.DOC" is FILE too.
			String strExt = entryTitle.substring(entryTitle.lastIndexOf(".") + 1, entryTitle.length());
			if(strExt.equals("doc"))
				kind = DOCUMENT;
			else if(strExt.equals("ppt"))
				kind = PRESENTATION;
			else if(strExt.equals("xls"))
				kind = SPREADSHEET;
			else if(strExt.equals("pdf"))
				kind = PDF;
			else if(strExt.equals("png") || strExt.equals("jpg"))
				kind = DRAWING;
			
			return kind;
		}
	}
}
