/*
 * Shows a full-screen dialog that the user cannot cancel, where they pick a blank document or a
 * template for one document type, passed in the arguments as 0, 1 or 2. onCreate builds the entry
 * list from resource arrays before any view exists. onCreateView then styles the toolbar and hands
 * that list to a NewDocController, which lays out a grid whose column count is fitted to the
 * screen width. Picking an entry starts the new document, once the usage check passes, and
 * finishes the host activity half a second later.
 */
package com.privenex.material.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.material.adapter.NewDocController;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.office.link.R;
import com.privenex.service.data.UINewDocData;
import com.privenex.service.util.FileUtil;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class FmtPOMNewDoc extends DialogFragmentLogBase {

    public static final String TAG = FmtPOMNewDoc.class.getSimpleName();

    /**
     * Argument key for the document type. When arguments exist but lack this key, the type becomes
     * -1, which gives the generic title and the document resource arrays.
     */
    public static final String KEY_DOC_TYPE = "KEY_DOC_TYPE";
    public static final String KEY_COL_COUNT = "KEY_COL_COUNT";

    /**
     * Entries shown in the grid: index 0 is the blank new-file entry, followed by one entry per
     * template image.
     */
    private ArrayList<UINewDocData> mData;
    private int mDocType;
    private int mColCount;

    View mView;
    Toolbar mToolbar;
    MaterialMenuDrawable mToolbarMenuIcon;

    LinearLayout mLlTemplateContainer;
    NewDocController mTemplateController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them mDocType keeps the field default 0.
        Bundle args = getArguments();
        if (args != null) {
            mDocType = args.getInt(KEY_DOC_TYPE, -1);
        }
        // Must run before onCreateView, because setupTemplateController passes mData to the
        // controller. It reads resources through getActivity(), so the fragment must already be
        // attached.
        loadNewDocList();

        // The page-create log and event are recorded only when no create log data exists yet.
        if(!existCreateLogData()){
            updatePageCreateLog("Template", getLogDocTitle());
            recordPageEvent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container applies layout params to the root of
        // fmt_m_new_doc.
        mView = inflater.inflate(R.layout.fmt_m_new_doc, null);

        mToolbar = (Toolbar)mView.findViewById(R.id.toolbar_newdoc);
        setupToolbar(mToolbar);

        mLlTemplateContainer = (LinearLayout)mView.findViewById(R.id.llTemplateContainer);
        setupTemplateController(mLlTemplateContainer);

        return mView;
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to come before the dialog's content is set, so it is called right
        // after the dialog is created.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Neither outside touches nor the default back handling dismiss the dialog; the key
        // listener below routes the back key to onBackPressed instead.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = true;
                // Only the release of the back key is consumed; its press and all other keys are
                // returned unhandled.
                if (event.getAction()==KeyEvent.ACTION_UP) {
                    if (keyCode== KeyEvent.KEYCODE_BACK) {
                        onBackPressed();
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }

                return result;
            }
        });
        return mDialog;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        // Every saved state carries KEY_RECREATE set to true.
        outState.putBoolean( "KEY_RECREATE", true );
        super.onSaveInstanceState(outState);
        Log.d("KJS", "[FmtPOMNewDoc] onSaveInstanceState");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The grid is rebuilt from scratch because the column count and spacing in
        // setupTemplateController depend on orientation and screen width; mData is reused, not
        // reloaded.
        mLlTemplateContainer.removeAllViews();
        setupTemplateController(mLlTemplateContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setTitleTextColor(Color.WHITE);
        // Types 0, 1 and 2 each get their own title and bar color; any other value, including -1,
        // falls back to the generic create title on the blue bar.
        if (mDocType == 0) {
            toolbar.setTitle(R.string.newFileWord);
            toolbar.setBackgroundResource(R.color.actionbar_bg_blue_m);
        } else if (mDocType == 1) {
            toolbar.setTitle(R.string.newFileSheet);
            toolbar.setBackgroundResource(R.color.actionbar_bg_green_m);
        } else if (mDocType == 2) {
            toolbar.setTitle(R.string.newFileSlide);
            toolbar.setBackgroundResource(R.color.actionbar_bg_orange_m);
        } else {
            toolbar.setTitle(R.string.newFileCreate);
            toolbar.setBackgroundResource(R.color.actionbar_bg_blue_m);
        }

        // The navigation icon is drawn as an X, and its click is forwarded to the activity's back
        // handling only while the fragment is still attached.
        mToolbarMenuIcon = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        mToolbarMenuIcon.setIconState(MaterialMenuDrawable.IconState.X);
        mToolbar.setNavigationIcon(mToolbarMenuIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }

    /**
     * Chooses the grid geometry, then creates the controller and wires template clicks. Tablets
     * keep 2 columns, colDummySize 18 and rowDummySize 40 (16 for slides) with no width check. On
     * phones the start count is 2 in portrait, or 4 in landscape (3 for slides), and
     * recalcColumCount lowers it until the cells fit.
     */
    private void setupTemplateController(LinearLayout llTemplateContainer) {
        boolean isTablet = DeviceUtil.isTablet(getActivity());
        // Type 2 is treated as landscape templates: wider phone cells (150 instead of 118), and
        // the flag is passed on to the controller.
        boolean isTemplateLandscape = mDocType == 2;
        boolean isLandscape = !DeviceUtil.isPortrait(getActivity());
        int columnCount = 2;
        int colDummySize = 18;
        int rowDummySize = 40;
        int widthDp;
        if (isTemplateLandscape) {
            rowDummySize = 16;
        }

        if (!isTablet) {
            if (isLandscape) {
                columnCount = isTemplateLandscape ? 3 : 4;
                // Example for a phone in landscape with slides: 3 columns of 150 with a gap of 47
                // need 150*3 + 2*47 = 544 in recalcColumCount.
                rowDummySize = isTemplateLandscape ? 47 : 36;
            }
            widthDp = isTemplateLandscape ? 150 : 118;
            columnCount = recalcColumCount(columnCount, widthDp, rowDummySize);
        }

        mTemplateController = new NewDocController(getActivity(), llTemplateContainer, columnCount, isTemplateLandscape);
        mTemplateController.setColDummySize(colDummySize);
        mTemplateController.setRowDummySize(rowDummySize);
        mTemplateController.setupTemplateList(mData);
        mTemplateController.setOnNewDocClickListener(new NewDocController.OnNewDocClickListener() {
            @Override
            public void onClickTemplateItem(UINewDocData newDocData) {
                // When checkUsage shows the usage dialog it returns false, and nothing is opened.
                if (!checkUsage())
                    return;
                if (newDocData != null) {
                    FileUtil.startNewDocument(getActivity(), newDocData);

                    // Sets RESULT_OK and finishes the host activity 500 ms after the document is
                    // started; the attach check skips this if the fragment was detached in the
                    // meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Returns the largest count n, starting at columnCount and stepping down by one, for which
     * widthDp*n + (n-1)*rowDummySize is strictly less than the screen width from
     * DeviceUtil.getScreenSize. A count of 1 is returned without a width check. Example: 4 columns
     * of 118 with a gap of 36 need 580; on a width of 500 it retries with 3, which needs 426 and
     * is kept.
     */
    private int recalcColumCount(int columnCount, int widthDp, int rowDummySize) {
        int resultColumnCount;
        if (columnCount == 1) {
            resultColumnCount = 1;
        } else {
            Point ptSize = DeviceUtil.getScreenSize(getActivity(), true);

            int needScreenSize = (widthDp * columnCount) + ((columnCount - 1) * rowDummySize);
            Log.d("KJS", "[Template] screen width = " + ptSize.x + ", need width : " + needScreenSize);
            if (ptSize.x > needScreenSize) {
                resultColumnCount = columnCount;
            } else {
                resultColumnCount = recalcColumCount(columnCount - 1, widthDp, rowDummySize);
            }
        }

        return resultColumnCount;
    }

    private void loadNewDocList() {

        // The defaults equal the case-0 values, so any type other than 1 or 2 loads the document
        // templates with the .docx extension.
        int templateArrRes = R.array.template_doc_images;
        int templateArrFileName = R.array.template_doc_strings;
        int templateArrDisplayName = R.array.template_doc_strings_for_locale;
        int newDocImage = R.drawable.newdoc_thumb_p_bg;
        String extension = ".docx";

        mData = new ArrayList<UINewDocData>();
        switch (mDocType) {
            case 0:
                templateArrRes = R.array.template_doc_images;
                templateArrFileName = R.array.template_doc_strings;
                templateArrDisplayName = R.array.template_doc_strings_for_locale;
                newDocImage = R.drawable.newdoc_thumb_p_bg;
                extension = ".docx";
                break;
            case 1:
                templateArrRes = R.array.template_xls_images;
                templateArrFileName = R.array.template_xls_strings;
                templateArrDisplayName = R.array.template_xls_strings_for_locale;
                newDocImage = R.drawable.newdoc_thumb_sheet_new;
                extension = ".xlsx";
                break;
            case 2:
                templateArrRes = R.array.template_ppt_images;
                templateArrFileName = R.array.template_ppt_strings;
                templateArrDisplayName = R.array.template_ppt_strings_for_locale;
                newDocImage = R.drawable.newdoc_thumb_l_bg;
                extension = ".pptx";
                break;
        }

        // Leading entry for an empty document: template id -1 and the path marker
        // NeedToCreateNewFile in place of a template file.
        UINewDocData newDocData = new UINewDocData();
        newDocData.setType(mDocType);
        newDocData.setTemplateId(-1L);
        newDocData.setTemplateDisplayName(getActivity().getString(R.string.newfile));
        newDocData.setTemplateFilePath("NeedToCreateNewFile");
        newDocData.setIconRes(newDocImage);
        mData.add(newDocData);

        TypedArray images = getActivity().getResources().obtainTypedArray(templateArrRes);
        String[] fileNames = getActivity().getResources().getStringArray(templateArrFileName);
        TypedArray displayNames = getActivity().getResources().obtainTypedArray(templateArrDisplayName);
        // Loops over the image array's length and reads the file-name and display-name arrays at
        // the same index, so both must be at least as long and in the same order.
        for (int i = 0, pSize = images.length(); i < pSize; i++) {
            UINewDocData docData = new UINewDocData();
            docData.setType(mDocType);
            docData.setIconRes(images.getResourceId(i, 0));
            String displayName = displayNames.getString(i);
            String filePath = fileNames[i];
            // An empty file name turns the slot into another blank-document entry with no display
            // name; otherwise the type's extension is appended, so Report becomes Report.docx for
            // type 0.
            if (TextUtils.isEmpty(filePath)) {
                displayName = "";
                filePath = "NeedToCreateNewFile";
            } else {
                filePath += extension;
            }

            docData.setTemplateDisplayName(displayName);
            docData.setTemplateFilePath(filePath);

            mData.add(docData);
        }

    }

    /**
     * Log title for the document type; null for any type other than 0, 1 or 2.
     */
    private String getLogDocTitle(){
        String docTtile = null;
        switch (mDocType) {
            case 0:
                docTtile = "Word";
                break;
            case 1:
                docTtile = "Sheet";
                break;
            case 2:
                docTtile = "Slide";
                break;
        }
        return docTtile;
    }

    // UsageDialog 띄울것인지 판단, false : UsageDialog 띄운 경우
    private boolean checkUsage() {
        CMLog.f("BANNER");
        // The dialog is shown only when content usage is exceeded and the user level is 1, 3, 6 or
        // 8; every other case returns true.
        if (PoLinkUserInfo.getInstance().isContentUsageExceed()){
            int userLevel = PoLinkUserInfo.getInstance().getUserData().level;

            if (userLevel == 1 || userLevel == 3 || userLevel == 8
                    || userLevel == 6 ) {
                UsageDialog.show(getActivity(), false);
                return false;
            }
        }

        return true;
    }
}
