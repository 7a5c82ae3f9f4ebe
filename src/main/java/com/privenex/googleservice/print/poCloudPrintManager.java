/*
 * doPrint hands the framework a DocumentAdapter, and the framework then calls onLayout and after
 * it onWrite, possibly more than once. onLayout reports the page count: it is unknown for a PDF,
 * and for images it is the number of files in printDir. onWrite either copies the PDF byte for
 * byte or builds a PDF with one page per decodable image. The mPagesChanged flag is the state
 * shared with the caller: notifyPageChanged sets it, and the next onLayout consumes it.
 */
package com.privenex.googleservice.print;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands a document to the platform's print framework: the PDF of the print info as it is, or else
 * the page images the engine rendered into the print directory, one image a page.
 */
public class poCloudPrintManager {
    private final Activity mActivity;
    private final PoPrintInfo mPrintInfo;
    /**
     * Set only by notifyPageChanged and cleared by the next onLayout.
     */
    private boolean mPagesChanged;

    public poCloudPrintManager(Activity activity, PoPrintInfo printInfo) {
        mActivity = activity;
        mPrintInfo = printInfo;
    }

    public void doPrint() {
        PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
        // The file name becomes the print job's name, and null attributes leave the paper and
        // other settings to the user.
        printManager.print(mPrintInfo.fileName, new DocumentAdapter(), null);
    }

    /**
     * The document was saved again while printing, so its pages changed: the print job lays the
     * document out anew at its next layout.
     */
    public void notifyPageChanged() {
        mPagesChanged = true;
    }

    /** The rendered page images, in name order. */
    List<File> getPageFiles() {
        List<File> pages = new ArrayList<File>();
        // A null printDir, or one that cannot be listed, gives an empty list and so zero pages.
        File[] files = mPrintInfo.printDir == null ? null : new File(mPrintInfo.printDir).listFiles();
        if (files != null) {
            // File sorts by path string, so 1.png, 2.png and 10.png come out as 1, 10, 2.
            Arrays.sort(files);
            for (File file : files) {
                // Subdirectories are left out of the pages.
                if (file.isFile())
                    pages.add(file);
            }
        }
        return pages;
    }

    private class DocumentAdapter extends PrintDocumentAdapter {
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                LayoutResultCallback callback, Bundle extras) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(mPrintInfo.fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(mPrintInfo.pdfPath != null ? PrintDocumentInfo.PAGE_COUNT_UNKNOWN : getPageFiles().size())
                    .build();
            // On the first layout oldAttributes is null, equals gives false, and so changed is
            // true.
            boolean changed = mPagesChanged || !newAttributes.equals(oldAttributes);
            // The flag is cleared so only one layout after notifyPageChanged is forced to report a
            // change.
            mPagesChanged = false;
            callback.onLayoutFinished(info, changed);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                WriteResultCallback callback) {
            try {
                OutputStream out = new FileOutputStream(destination.getFileDescriptor());
                if (mPrintInfo.pdfPath != null) {
                    copy(new FileInputStream(mPrintInfo.pdfPath), out);
                } else {
                    writePages(out);
                }
                // The whole document is reported as written, whatever ranges were asked for.
                callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
            } catch (IOException e) {
                callback.onWriteFailed(e.getMessage());
            }
        }
    }

    private void writePages(OutputStream out) throws IOException {
        PdfDocument document = new PdfDocument();
        try {
            int number = 1;
            for (File file : getPageFiles()) {
                // A file that does not decode is skipped and takes no page number; for three files
                // with the middle one unreadable, the pages are numbered 1 and 2.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap == null)
                    continue;
                // The page takes the image's pixel size as its size in points, so the image fills
                // it exactly.
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), number++).create());
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                document.finishPage(page);
                // Each bitmap is freed as soon as its page is finished, so only one image is held
                // in memory at a time.
                bitmap.recycle();
            }
            document.writeTo(out);
        } finally {
            // The finally block closes the output stream too, so the destination is closed even
            // when writing fails.
            document.close();
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
