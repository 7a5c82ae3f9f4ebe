/*
 * Lets the user set the editor's font size, text encoding and font type, and passes each change to
 * an OnPrefChangeListener, which is the host activity unless one was set. onCreate resolves the
 * context and the listener. onCreateView inflates the layout, builds the widgets in initUI and
 * wires them in setListener. onActivityCreated then reads the current font size and encoding from
 * the listener, pushes them into the widgets, and only after that sets m_bInitialized. An encoding
 * change is applied only when the document is an existing file with no unsaved changes; otherwise
 * the spinner is put back and a message dialog is shown.
 */
package com.privenex.office.texteditor.manager;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.util.text.CharsetDetector;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * The fragment is the single listener for the picker, the radio group, the list and the spinner,
 * so each callback checks which view reported before acting.
 */
public class UiTextEditorPreferenceFragment extends Fragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, UiHorizontalNumberPicker.OnValueChangeListener
{
    public static final String TAG = "TexteditorPreference";
    private OnPrefChangeListener mListener;
    private Context mContext;
    /**
     * Both constructors set this to false, and it is final, so it never changes.
     */
    private final boolean m_fPickerMode;

    /**
     * Encoding values passed through this interface are spinner positions: 0 is auto-detect and n
     * is the nth supported charset. isNewFile and isModified decide whether an encoding change may
     * be applied.
     */
    public interface OnPrefChangeListener
    {
        void onFontSizeChanged(int fontSize);
        void onEncodingChanged(int encode);
        int getPrefFontSize();
        int getPrefEncoding();
        boolean isModified();
        boolean isNewFile();
    }

    /** Public Constructor */
    public UiTextEditorPreferenceFragment() {
        m_fPickerMode = false;
    }

    /**
     * Android recreates fragments with the no-argument constructor, which does not receive this
     * context; onCreate then falls back to the activity.
     */
    @SuppressLint("ValidFragment")
    public UiTextEditorPreferenceFragment(final Context context) {
        m_fPickerMode = false;
        mContext = context;
    }

    /**
     * Callback to Texteditor Preference
     */
    public void setOnPrefChangeListener(OnPrefChangeListener listener){
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set here because initUI, which runs later from onCreateView, builds
        // the font adapter with mContext.
        if( mContext == null ){
            mContext = getActivity();
        }

        // Throws ClassCastException if no listener was set and the activity does not implement
        // OnPrefChangeListener.
        if( mListener == null ){
            mListener = (OnPrefChangeListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p7_dialog_texteditor_preference, container, false);

        initUI(view);
        setListener(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().requestFocus();

        // Without a listener, the font size and encoding keep their field defaults of 0.
        if( mListener != null ){
            m_nFontSize = mListener.getPrefFontSize();
            m_nEncoding = mListener.getPrefEncoding();
        }

        // Checks the radio child at index m_eTheme. This runs while m_bInitialized is still false,
        // so onCheckedChanged ignores the resulting callback and m_eTheme is not overwritten.
        m_oGrpBackground.check(m_oGrpBackground.getChildAt(m_eTheme).getId());
        m_oFontListView.setFocusable(true);
        if (m_oSupportFontTypeInfo == null){
            m_oSupportFontTypeInfo = new SupportFontTypeInfo();
        }
        m_oFontListView.setFocusable(true);
        m_oFontSizePicker.setValue(m_nFontSize);
        m_EncodingTypeSpinner.setSelection(m_nEncoding);

        // From here on, background radio changes update m_eTheme.
        m_bInitialized = true;
    }

    // Setting to operate Texteditor Preference Option
    private int m_nFontSize = 0;

    private SupportFontTypeInfo m_oSupportFontTypeInfo;
    private ArrayAdapter<String> m_oFontTypeAdaptor;
    /**
     * Index of the background choice. onCheckedChanged maps btn_background_1 to 1,
     * btn_background_2 to 0 and btn_background_3 to 2.
     */
    private int m_eTheme = 0;
    private TextView m_oStringTheme;

    /**
     * Spinner position of the chosen encoding. 0 is the auto-detect entry.
     */
    private int m_nEncoding = 0;
    private ArrayAdapter m_EncodingTypeSpinnerAdapter;
    private ArrayList<String> m_oAppliedAreaLists = null;

    private ListView m_oFontListView;
    private Spinner m_EncodingTypeSpinner;
    private RadioGroup m_oGrpFontSize = null;
    private RadioGroup m_oGrpBackground = null;

    UiHorizontalNumberPicker m_oFontSizePicker = null;


    // Init UI Element
    private void initUI( View a_oView)
    {
        m_oFontSizePicker = (UiHorizontalNumberPicker)a_oView.findViewById(R.id.picker_top);

        m_oGrpBackground = (RadioGroup)a_oView.findViewById(R.id.grp_background);
        m_oStringTheme = (TextView)a_oView.findViewById(R.id.tv_background);
        m_oFontListView = (ListView)a_oView.findViewById(R.id.lv_fonttype);

        // Truncates the picker's float value, so 12.0 is shown as "12".
        UiHorizontalNumberPicker.Formatter m_oIntegerPTFomatter = new UiHorizontalNumberPicker.Formatter()
        {
            @Override
            public String format(float value)
            {
                return Integer.toString((int)value);
            }

        };


        // The font size range is 6 to 72 in steps of 1.
        m_oFontSizePicker.setMinValue(6);
        m_oFontSizePicker.setStep(1);
        m_oFontSizePicker.setMaxValue(72);
        m_oFontSizePicker.UpdateValues();
        m_oFontSizePicker.setFormatter(m_oIntegerPTFomatter);

        // Keeps only the detectable charsets this runtime supports. If the detector lists 5 names
        // and 4 are supported, the spinner has 5 entries: auto-detect at 0 and the 4 names at 1 to
        // 4.
        String[] encodingItems = CharsetDetector.getAllDetectableCharsets();

        ArrayList<String> availableCharsetList = new ArrayList<String>();
        int i;
        for(i = 0 ; i < encodingItems.length ; ++i)
        {
            if (Charset.isSupported(encodingItems[i]))
                availableCharsetList.add(encodingItems[i]);
        }

        // First entry is the auto-detect option, followed by the supported charsets
        String[] encodingItemNames = new String[availableCharsetList.size() + 1];
        encodingItemNames[0] = getString(R.string.string_text_editor_encoding_auto_detect);
        // Shifts by one because slot 0 holds the auto-detect label.
        for(i = 1 ; i < encodingItemNames.length ; ++i)
            encodingItemNames[i] = availableCharsetList.get(i - 1);


        m_oAppliedAreaLists = new ArrayList<String>();
        m_EncodingTypeSpinner = (Spinner) a_oView.findViewById(R.id.spinner_encoding);
        m_EncodingTypeSpinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sheet_sort_spinner_item,
                R.id.textview_spinner, encodingItemNames)
        {
            // Drop-down rows are recycled through convertView. Visibility is therefore set in both
            // branches, so a reused row never keeps a check mark from an earlier position. The
            // mark follows the spinner's current selection.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = convertView;

                if (null == view) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.p7_text_encoding_spinner_textview_imageview, parent, false);
                }
                TextView oTextView = (TextView) view.findViewById(R.id.textview_in_sort_spinner);

                oTextView.setText(encodingItemNames[position] );

                ImageView oImageView = (ImageView)view.findViewById(R.id.encoding_check);
                if (m_EncodingTypeSpinner.getSelectedItemPosition() == position)
                {
                    oImageView.setImageResource(R.drawable.p7_pop_ico_colorcheck);
                    oImageView.setVisibility(View.VISIBLE);
                }
                else {
                    oImageView.setVisibility(View.GONE);
                }
                return view;
            }

        };


        m_EncodingTypeSpinner.setAdapter(m_EncodingTypeSpinnerAdapter);
        m_EncodingTypeSpinnerAdapter.notifyDataSetChanged();


        // The same lazily created instance is reused by onActivityCreated, which checks for null
        // in the same way.
        if (m_oSupportFontTypeInfo == null){
            m_oSupportFontTypeInfo = new SupportFontTypeInfo();
        }
        String[] fonttypes = m_oSupportFontTypeInfo.getFontTypeArray();
        m_oFontTypeAdaptor = new ArrayAdapter<String>(mContext,
                R.layout.custom_widget_encoding_type_listitem, com.google.android.gms.R.id.text1, fonttypes);
        m_oFontListView.setAdapter(m_oFontTypeAdaptor);
        m_oFontTypeAdaptor.notifyDataSetChanged();

        // The theme label and the background radio group are hidden, so the user never sees the
        // background choice.
        m_oStringTheme.setVisibility(View.GONE);
        m_oGrpBackground.setVisibility(View.GONE);
    }

    // Setting UI Element's Listener
    private void setListener(View a_oView)
    {
        m_oFontSizePicker.setOnValueChangedListener(this);
        m_oGrpBackground.setOnCheckedChangeListener(this);
        m_oFontListView.setOnItemClickListener(this);
        m_EncodingTypeSpinner.setOnItemSelectedListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (parent == m_oFontListView)
        {
            setFonttypeSelected(position);
        }
    }

    public void showNeedSaveFileMsg() {
        DlgFactory.createDefaultDialog(mContext, getString(R.string.string_texteditor_pref_encoding), 0, getString(R.string.string_toast_msg_texteditor_encoding), getString(android.R.string.ok), null, null, false, null).show();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only a saved, unmodified existing file accepts a new encoding. Otherwise the spinner is
        // reset to m_nEncoding and the message is shown. If the reset is reported back here,
        // position equals m_nEncoding, so no second message appears. For example, with m_nEncoding
        // 0 and a pick of 3 on a modified file, the selection returns to 0 with one dialog.
        if (!mListener.isNewFile() && !mListener.isModified()) {
            setEncodingSelected(position);
        } else {
            if( position != m_nEncoding ){
                m_EncodingTypeSpinner.setSelection(m_nEncoding);
                showNeedSaveFileMsg();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onValueChange(View picker, float oldVal, float newVal) {
        // The float from the picker is truncated to int before it reaches the listener.
        mListener.onFontSizeChanged((int)newVal);
    }

    private boolean m_bInitialized = false;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Only changes made after onActivityCreated finishes are applied, and only those from the
        // background group.
        if( m_bInitialized && group.getId() == R.id.grp_background ){
            if (checkedId == R.id.btn_background_1) {
                m_eTheme = 1;
            }
            else if (checkedId == R.id.btn_background_2) {
                m_eTheme = 0;
            }
            else if (checkedId == R.id.btn_background_3) {
                m_eTheme = 2;
            }
        }
    }


    private void setFonttypeSelected( int nIndex)
    {
        m_oFontTypeAdaptor.notifyDataSetChanged();
    }

    /**
     * The adapter refresh moves the drop-down check mark to the new position. The listener
     * receives the spinner index, not a charset name.
     */
    private void setEncodingSelected(int nIndex) {
        m_nEncoding = nIndex;
        m_EncodingTypeSpinnerAdapter.notifyDataSetChanged();
        m_EncodingTypeSpinner.setSelection(nIndex);
        mListener.onEncodingChanged(m_nEncoding);
    }

}
