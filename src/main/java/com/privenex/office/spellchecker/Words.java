package com.privenex.office.spellchecker;

/**
 * One word the engine hands out for spell checking, with the location fields the engine needs
 * to mark it (class type, page, object id, note, paragraph and column). groupId is set by the
 * editor before the word is queued and orders the checking: words whose group lies in the
 * rescheduled range are checked first.
 */
public class Words {
	public final String word;
	public final int length;
	public final int classType;
	public final int pageNumber;
	public final int id;
	public final int noteNumber;
	public final int paragraphIndex;
	public final int columnIndex;
	public int groupId;

	public Words(String word, int length, int classType, int pageNumber, int id, int noteNumber, int paragraphIndex, int columnIndex) {
		this.word = word;
		this.length = length;
		this.classType = classType;
		this.pageNumber = pageNumber;
		this.id = id;
		this.noteNumber = noteNumber;
		this.paragraphIndex = paragraphIndex;
		this.columnIndex = columnIndex;
		this.groupId = pageNumber;
	}
}
