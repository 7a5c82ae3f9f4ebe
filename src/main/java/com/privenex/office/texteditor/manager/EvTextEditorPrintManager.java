package com.privenex.office.texteditor.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.privenex.office.texteditor.control.EditCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Printing of the plain text editor. print() lays the whole text out on A4 pages into a PDF in
 * the app's private print folder and asks the listener for the print intent, which gets
 * getPrintdir() as its stream; onRequestViewerPrint() removes the file again and reports the
 * result.
 */
public class EvTextEditorPrintManager {
	public interface OnPrintListener {
		public void onPrintResult(boolean bSucess, boolean IsPrinterNotFound);
		public void RequestPrintIntent();
	}

	private static final int PAGE_WIDTH = 595;		// A4 in points
	private static final int PAGE_HEIGHT = 842;
	private static final int PAGE_MARGIN = 48;

	private final EditCtrl mEditCtrl;
	private final Activity mActivity;
	private final OnPrintListener mListener;
	private String mPrintDir = null;

	/** printType is the print mode of the caller; the text editor always prints its whole text. */
	public EvTextEditorPrintManager(EditCtrl editCtrl, int printType, Activity activity, OnPrintListener listener) {
		mEditCtrl = editCtrl;
		mActivity = activity;
		mListener = listener;
	}

	public String getPrintdir() {
		return mPrintDir;
	}

	public void print() {
		File dir = mActivity.getDir("polarisPrint", Context.MODE_PRIVATE);
		File out = new File(dir, "print.pdf");
		try {
			writePdf(getAllText(), out);
		} catch (IOException e) {
			mListener.onPrintResult(false, false);
			return;
		}
		mPrintDir = out.getPath();
		mListener.RequestPrintIntent();
	}

	public void onRequestViewerPrint(boolean bResult, boolean bCancel) {
		if (mPrintDir != null) {
			new File(mPrintDir).delete();
			mPrintDir = null;
		}
		mListener.onPrintResult(bResult, bCancel);
	}

	private String getAllText() {
		TextBufferManager buffer = mEditCtrl.getTextBufferManager();
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= buffer.getBlockCount(); i++)
			sb.append(buffer.getBlockText(i));
		return sb.toString();
	}

	private void writePdf(String text, File out) throws IOException {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(11);
		int width = PAGE_WIDTH - 2 * PAGE_MARGIN;
		int height = PAGE_HEIGHT - 2 * PAGE_MARGIN;
		StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);

		PdfDocument document = new PdfDocument();
		int line = 0;
		int pageNumber = 1;
		do {
			int top = layout.getLineTop(line);
			int last = line;
			while (last < layout.getLineCount() && layout.getLineBottom(last) - top <= height)
				last++;
			if (last == line)
				last = line + 1;
			PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
			Canvas canvas = page.getCanvas();
			canvas.translate(PAGE_MARGIN, PAGE_MARGIN - top);
			canvas.clipRect(0, top, width, layout.getLineTop(Math.min(last, layout.getLineCount())));
			layout.draw(canvas);
			document.finishPage(page);
			line = last;
		} while (line < layout.getLineCount());

		FileOutputStream fos = new FileOutputStream(out);
		try {
			document.writeTo(fos);
		} finally {
			fos.close();
			document.close();
		}
	}
}
