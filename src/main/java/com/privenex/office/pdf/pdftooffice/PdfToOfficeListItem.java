/*
 * Describes the conversion targets offered in the PDF-to-office list: each category pairs a label
 * string resource with the file extension sent as the target format of a conversion request. A
 * list item wraps one category.
 */
package com.privenex.office.pdf.pdftooffice;

import com.privenex.office.link.R;

public class PdfToOfficeListItem {
    public enum PdfToOfficeCategory {
        /**
         * The extension string, such as "docx", is stored by FmtPDFToOffice and sent in the
         * conversion request.
         */
        PDF_TO_WORD (R.string.pdfToOfficeWord, "docx"),
        PDF_TO_SHEET(R.string.pdfToOfficeSheed, "xlsx"),
        PDF_TO_SLIDE(R.string.pdfToOfficeSlide, "pptx"),
        PDF_TO_HWP  (R.string.pdfToOfficeHwp, "hwp");

        PdfToOfficeCategory(int resId, String ext) {
            mStringId = resId;
            mExt = ext;
        }

        private int mStringId;
        private String mExt;

        public int getStringId() {
            return mStringId;
        }

        public String getExt() {
            return mExt;
        }
    }

    PdfToOfficeListItem(PdfToOfficeCategory category) {
        mCategory = category;
    }

    public PdfToOfficeCategory getCategory() {
        return mCategory;
    }

    /**
     * The constructor always replaces this default with the category it is given.
     */
    private PdfToOfficeCategory mCategory = PdfToOfficeCategory.PDF_TO_WORD;
}
