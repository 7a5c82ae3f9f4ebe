/*
 * A mutable bean of six fields. Each setter stores its argument as given, so unset strings read as
 * null and the time reads as 0.
 */
package com.privenex.filemanager.polink.cowork;

/**
 * The result of a PDF conversion that a history entry tells of.
 */
public class UIPdfConvertInfo {

	private String convertId;
	private String fileId;
	private String pdfName;
	private String ext;
	private String result;
	/**
	 * An int, like the other time fields of the cowork UI objects.
	 */
	private int convertedTime;


	public void setConvertId(String convertId) {
		this.convertId = convertId;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPdfName() {
		return pdfName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getConvertedTime() {
		return convertedTime;
	}

	public void setConvertedTime(int convertedTime) {
		this.convertedTime = convertedTime;
	}
}
