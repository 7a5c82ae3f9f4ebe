/*
 * Plain data holder for the outcome of one PDF conversion of a file.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkPdfConvertFileInfo {
    public String result;
    public String fileId;
    public String ext;
    public String pdfName;
    public String convertId;
    public int    convertedTime;
}
