package com.privenex.googleservice.print;

/**
^ * What to print: the pages the engine rendered into printDir (pageCount of them), under the
 * document's file name, or the PDF at pdfPath when one is given.
 */
public class PoPrintInfo {
    public String printDir;
    public String fileName;
    public int pageCount;
    public String pdfPath;

    public PoPrintInfo(String printDir, String fileName, int pageCount) {
        this.printDir = printDir;
        this.fileName = fileName;
        this.pageCount = pageCount;
    }
}
