/*
 * Reads the editor's text aloud one layout line at a time with the Android TextToSpeech engine,
 * highlighting each spoken span in the edit control. onTTS creates the engine, onInit picks a
 * language and schedules sayText, and each finished utterance calls sayText again through
 * onUtteranceCompleted, so m_ttsStartingPosition acts as a shared cursor moving through the text.
 * rewind, forward and restart stop or move that cursor and resume speaking; rewind and forward
 * resume through delayed messages to mPlayHandler. Audio focus is held while reading and given up
 * on finish or focus loss, and UI changes are reported through the registered command listener.
 */
package com.privenex.office.texteditor.manager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.EditorUtil;

import java.util.HashMap;
import java.util.Locale;

public class TTSManager implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener
{
    /**
     * getTTSMode decides where onTTS starts reading (the TTS start selection or the selection
     * begin) and which toast doneTTS shows.
     */
    public static final int FLAG_TTSMODE_WHOLE = 0;  // tts mode
    public static final int FLAG_TTSMODE_SELECTED = 1;  // selected tts mode
    private UxTextEditorActivity m_activity;
    private TextToSpeech m_TTS;

    /**
     * Delay in milliseconds before mPlayHandler handles a rewind or forward step; TTS_PREV_STEP
     * and TTS_NEXT_STEP are the message codes it switches on.
     */
    private final int TTS_DELEAY_TIME = 5; // prev, next
    private final int TTS_PREV_STEP = 0; // prev, next
    private final int TTS_NEXT_STEP = 1; // prev, next

    /**
     * False while a continuation posted by onUtteranceCompleted is pending, so a second one is not
     * queued and mPlayHandler skips sayText in the meantime.
     */
    private boolean mTtsThreadSync = true;
    /**
     * Read by onResume: when m_bStopDuringTTS is set it restores either the range
     * m_ttsSelectionPosition to m_ttsSelectionPosition2 (if m_bIsSelected) or a caret at
     * m_stopTTSPosition, then restarts reading at m_stopTTSPosition.
     */
    private int m_stopTTSPosition;
    private boolean m_bStopDuringTTS = false;
    private boolean m_bIsSelected = false;
    /**
     * Text offset where the next sayText begins; sayText moves it to the end of the line it just
     * queued, and movePrevLine, restart and the NEXT step reposition it.
     */
    private int m_ttsStartingPosition;
    private int m_ttsSelectionPosition;
    private int m_ttsSelectionPosition2;
    /**
     * Set by sayText when its line scan runs past the end of the text, so the next utterance
     * completion reports play complete instead of reading on; doneTTS clears it.
     */
    private boolean m_finish;

    /**
     * sayText speaks only while this is true; stop clears it, and mPlayHandler ignores step
     * messages while it is already true.
     */
    private boolean m_bPlayTTS;

    private int m_TTSMode;

    private AudioManager m_AudioManager;
    private AudioManager.OnAudioFocusChangeListener m_AudioFocusListener;

    /**
     * Locales probed by checkLanguage; the engine is treated as unusable unless at least one of
     * these eleven reports country-level availability.
     */
    private Locale[] m_TTSList = new Locale[]
    {
        Locale.US, Locale.KOREA, Locale.UK, Locale.GERMAN, Locale.FRANCE, Locale.ITALY, new Locale("spa", "ESP"), Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.TAIWAN, Locale.JAPAN
    };

    public TTSManager(UxTextEditorActivity parent)
    {
        m_bPlayTTS = false;
        m_activity = parent;
        m_TTSMode = FLAG_TTSMODE_WHOLE;
        initialize();
    }

    /**
     * Looks up the audio service and builds the focus listener that BGMPause registers and
     * BGMResume abandons.
     */
    private void initialize()
    {
        m_AudioManager = (AudioManager)m_activity.getSystemService(Context.AUDIO_SERVICE);
        m_AudioFocusListener = new AudioManager.OnAudioFocusChangeListener()
        {
            @Override
            public void onAudioFocusChange(int focusChange)
            {
                switch(focusChange)
                {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;

                    // On permanent or transient loss the UI is switched to its stop button and
                    // focus is abandoned; speech itself is not stopped here. Gain and ducking are
                    // ignored.
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (m_oCommandListener != null)
                            m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Show_Stop_Button);
                        BGMResume();
                        break;
                }
            }
         };
    }

    UiUnitView.OnCommandListener m_oCommandListener;
    public void registerCommandListener(UiUnitView.OnCommandListener a_oOnCommandListener)
    {
        this.m_oCommandListener = a_oOnCommandListener;
    }

    /**
     * The engine calls this off the UI thread once the utterance tagged in sayText ends, hence the
     * runOnUiThread hop before reading the next line.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId)
    {
        if (m_TTS != null)
            m_TTS.stop();
        if (mTtsThreadSync == true)
        {
            mTtsThreadSync = false;
            m_activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // Keeps reading unless sayText hit the end of the text (m_finish), the engine
                    // was shut down, or the activity reports its TTS as destroyed; otherwise play
                    // complete is reported and focus released.
                    if (!m_finish && m_TTS != null && m_activity.IsDestroyTTS() == false)
                        sayText();
                    else
                    {
                        if (m_oCommandListener != null)
                            m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);

                        BGMResume();
                    }
                    mTtsThreadSync = true;
                }
            });
        }
    }

    /**
     * Called once the engine created in onTTS is ready. It picks a language, then schedules the
     * first sayText; any path that gives up reports eUC_TTS_Select_Play_Complete so the UI leaves
     * play mode.
     */
    @Override
    public void onInit(int status)
    {
        boolean isDefaultLanguage = false;

        if (status == TextToSpeech.SUCCESS)
        {
            if (m_TTS != null)
            {
                m_TTS.setEngineByPackageName(m_TTS.getDefaultEngine());
                m_TTS.setOnUtteranceCompletedListener(this);
                try
                {
                    isDefaultLanguage = true;
                    // Zero means none of m_TTSList is available at country level, so reading is
                    // abandoned before a language is set.
                    if (checkLanguage() == 0)
                    {
                        Toast.makeText(m_activity, m_activity.getString(R.string.string_not_surport_language), Toast.LENGTH_SHORT).show();
                        if (m_oCommandListener != null)
                            m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);
                        return;
                    }
                    else
                    {
                        int nTTSResult = 0;

                        if (m_TTS.getLanguage() == null)
                            nTTSResult = m_TTS.setLanguage(Locale.getDefault());
                        else {

                            Locale locale = m_TTS.getLanguage();

                            String defaultLanguage = null;
                            String defaultCountry = null;
                            String defaultLocVariant = null;

                            // On ICS and later the engine's current locale is used; Locale getters
                            // return empty strings rather than null, so on that branch the
                            // three-part locale is always built. Older systems read the secure TTS
                            // default settings, any of which may be null.
                            if (EditorUtil.isICS()) {
                                defaultLanguage = locale.getLanguage();
                                defaultCountry = locale.getCountry();
                                defaultLocVariant = locale.getVariant();

                            }
                            else
                            {
                                defaultLanguage = Settings.Secure.getString(m_activity.getContentResolver(),
                                                  Settings.Secure.TTS_DEFAULT_LANG);
                                 defaultCountry = Settings.Secure.getString(m_activity.getContentResolver(),
                                                  Settings.Secure.TTS_DEFAULT_COUNTRY);
                                 defaultLocVariant = Settings.Secure.getString(m_activity.getContentResolver(),
                                                     Settings.Secure.TTS_DEFAULT_VARIANT);
                            }

                            Locale mCurrentLoc = Locale.US;

                            if (defaultLanguage != null && defaultCountry != null && defaultLocVariant != null)
                                mCurrentLoc = new Locale(defaultLanguage, defaultCountry, defaultLocVariant);
                            else
                                mCurrentLoc = Locale.getDefault();

                            // Availability codes 0, 1 and 2 are LANG_AVAILABLE,
                            // LANG_COUNTRY_AVAILABLE and LANG_COUNTRY_VAR_AVAILABLE; missing or
                            // unsupported results fall back to US English.
                            if (m_TTS.isLanguageAvailable(mCurrentLoc) == 0 || m_TTS.isLanguageAvailable(mCurrentLoc) == 1 || m_TTS.isLanguageAvailable(mCurrentLoc) == 2)
                                nTTSResult = m_TTS.setLanguage(mCurrentLoc);
                            else
                            {
                                nTTSResult  = m_TTS.setLanguage(Locale.US);
                                mCurrentLoc = Locale.US;
                            }
                        }

                        // A negative setLanguage result is an error code, so US English is tried
                        // as a last resort.
                        if (nTTSResult < 0)
                            m_TTS.setLanguage(Locale.US);
                    }
                }
                catch(Exception e)
                {
                    // If language setup throws, reading continues only when the engine enforces
                    // its own default settings.
                    isDefaultLanguage = m_TTS.areDefaultsEnforced();
                }

                if (isDefaultLanguage == false)
                {
                    Toast.makeText(m_activity, m_activity.getString(R.string.string_not_surport_language), Toast.LENGTH_SHORT).show();
                    if (m_oCommandListener != null)
                        m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);
                }
                else
                {
                    // The first line is spoken after a 300 ms delay posted on the edit control,
                    // once the engine is configured.
                    m_activity.getEditCtrl().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            sayText();
                        }
                    }, 300);
                }
            }
        }
        else
        {
            EditorUtil.showToast(m_activity, R.string.tts_failed_loading_engine, false);
        }
    }

    public void onPause()
    {
        stop();
    }

    private void movePrevLine()
    {
        int trackingStartPosition = m_activity.getEditCtrl().getTTSSelectStart();
        int curline = 0;
        int line = 0;
        int pos = 0;

        curline = m_activity.getEditCtrl().getLayout().getLineForOffset(trackingStartPosition);
        trackingStartPosition -= 1;
        if (curline - 1 > 0)
        {
            while(trackingStartPosition >= 0)
            {
                line = m_activity.getEditCtrl().getLayout().getLineForOffset(trackingStartPosition);
                // Once an offset on the previous line is found, pos marks its end (exclusive) and
                // i walks back to its first offset.
                if (curline - 1 == line)
                {
                    int i = trackingStartPosition;
                    pos = i+1;
                    // walk back to the first offset of the previous line
                    while(true)
                    {
                    	int templine = m_activity.getEditCtrl().getLayout().getLineForOffset(i);
                        if (line != templine)
                        {
                        	i += 1;
                            break;
                        }
                        i--;
                        if (i < 0)
                        {
                            m_ttsStartingPosition = 0;
                            return;
                        }
                    }

                    int[] p = trim(i, pos);
                    String str = m_activity.getEditCtrl().getText().toString();
                    String strSpeak = str.substring(p[0], p[1]);
                    strSpeak = strSpeak.trim();

                    // A line that is whitespace only after trimming is skipped: curline drops by
                    // one and the search continues on the line before it.
                    if ((strSpeak.equals("\r\n") || strSpeak.equals("\n\r") ||
                        strSpeak.equals("\r") || strSpeak.equals("\n") || strSpeak.equals("")) && curline > 0)
                    {
                        curline--;
                        trackingStartPosition -= 1;
                    }
                    else
                    {
                        trackingStartPosition = i;
                        break;
                    }
                }
                else
                    trackingStartPosition -= 1;
            }

            // trackingStartPosition already sits on a line start here, so this walk steps back one
            // offset into the prior line and then returns to the same start.
            if (trackingStartPosition >= 0)
            {
                line = m_activity.getEditCtrl().getLayout().getLineForOffset(trackingStartPosition);
                while (true)
                {
                	int temp = m_activity.getEditCtrl().getLayout().getLineForOffset(trackingStartPosition);
                    if (line != temp)
                    {
                        trackingStartPosition += 1;
                        break;
                    }
                    trackingStartPosition -= 1;
                    if(trackingStartPosition < 0)
                        return;
                }
            }
            else
                return;

            m_ttsStartingPosition = trackingStartPosition;
        }
        else
        {
            m_ttsStartingPosition = 0;
        }
    }

    /**
     * Stops speech, moves the cursor back a line, and lets mPlayHandler resume reading after
     * TTS_DELEAY_TIME.
     */
    public void rewind()
    {
    	if (m_TTS != null)
        {
            stop();
            movePrevLine();
            mPlayHandler.sendEmptyMessageDelayed(TTS_PREV_STEP, TTS_DELEAY_TIME);
        }
    }

    /**
     * Stops speech and lets mPlayHandler resume from the end of the current highlight, which skips
     * the rest of the line being read.
     */
    public void forward()
    {
    	if (m_TTS != null)
    	{
            stop();
            mPlayHandler.sendEmptyMessageDelayed(TTS_NEXT_STEP, TTS_DELEAY_TIME);
    	}
    }

    public void stop()
    {
    	if (m_TTS != null)
        {
            m_TTS.stop();
            setTTSPlayState(false);
        }
    }

    public void restart()
    {
        if (m_TTS != null)
        {
            BGMPause();

            int start = m_activity.getEditCtrl().getTTSSelectEnd() - 1;
            int end = m_activity.getEditCtrl().getTTSSelectEnd() - 1;

            int prevline = m_activity.getEditCtrl().getLayout().getLineForOffset(start);
            int curline = m_activity.getEditCtrl().getLayout().getLineForOffset(end);

            // The first line always restarts from offset 0.
            if (curline == 0)
            {
                start = 0;
            }
            else
            {
                while(prevline == curline && curline > 0)
                {
                    start--;
                    prevline = m_activity.getEditCtrl().getLayout().getLineForOffset(start);
                }

                if (prevline != curline)
                    start += 1;
            }

            m_ttsStartingPosition = start;
            setTTSPlayState(true);
            sayText();
        }
    }

    /**
     * Resumes reading after a stop recorded in m_bStopDuringTTS, first restoring the saved
     * selection or caret.
     */
    public void onResume()
    {
        if (m_bStopDuringTTS)
        {
            m_bStopDuringTTS = false;
            if (m_bIsSelected)
            {
                m_activity.getEditCtrl().setSelection(m_ttsSelectionPosition, m_ttsSelectionPosition2);
            }
            else
            {
                m_activity.getEditCtrl().setSelection(m_stopTTSPosition);
            }

            // Posting lets the restored selection take effect before onTTS creates a new engine
            // and sets the TTS highlight.
            new Handler().post(new Runnable(){
                @Override
                public void run() {
                    onTTS(m_stopTTSPosition);
                }
            });
        }
    }

    /**
     * Shuts the engine down and clears m_finish so a later session reads normally; shutdown errors
     * are ignored. A new session needs onTTS to build a fresh engine.
     */
    public void doneTTS()
    {
        if (m_TTS != null)
        {
            try
            {
                m_TTS.stop();
                m_TTS.shutdown();
            }
            catch (Exception e)
            {
            }
            m_TTS = null;
            m_finish = false;
            BGMResume();

            if (getTTSMode() != FLAG_TTSMODE_SELECTED)
                EditorUtil.showToast(m_activity, R.string.tts_finished, false);
            else
                EditorUtil.showToast(m_activity, R.string.te_tts_selected_done, false);

            setTTSPlayState(false);
        }
    }

    /**
     * Starts a session: the engine is created here and onInit later calls sayText, which needs
     * m_bPlayTTS set true at the end of this method.
     */
    public void onTTS()
    {
        if (m_oCommandListener != null)
            m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Show_Play_Button);

        BGMPause();

        m_TTS = new TextToSpeech(m_activity.getApplicationContext(), this);

        // In selected mode the TTS highlight collapses to the selection begin and reading starts
        // there; otherwise the edit control picks its TTS start and reading starts at that.
        if(getTTSMode() == FLAG_TTSMODE_SELECTED)
        {
            m_activity.getEditCtrl().setTTSSelection(m_activity.getEditCtrl().getSelectBegin(),
            		m_activity.getEditCtrl().getSelectBegin());

            	m_ttsStartingPosition = m_activity.getEditCtrl().getSelectBegin();
        }
        else
        {
            m_activity.getEditCtrl().setTTSStartSelection();
            m_ttsStartingPosition = m_activity.getEditCtrl().getTTSSelectStart();
        }


        setTTSPlayState(true);
    }

    private void setTTSPlayState(boolean isPlay)
    {
        m_bPlayTTS = isPlay;
    }

    /**
     * Same as the public onTTS, but starts at a given offset, used by onResume to continue where
     * reading stopped.
     */
    private void onTTS(int pos)
    {
        if (m_oCommandListener != null)
            m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Show_Play_Button);

        BGMPause();

        m_TTS = new TextToSpeech(m_activity.getApplicationContext(), this);

        m_activity.getEditCtrl().setTTSSelection(pos, pos);

        setTTSPlayState(true);
    }

    /**
     * Requesting focus for the music stream asks other playback to pause or lower while speech
     * plays.
     */
    private void BGMPause()
    {
        m_AudioManager.requestAudioFocus(m_AudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void BGMResume()
    {
        m_AudioManager.abandonAudioFocus(m_AudioFocusListener);
    }

    /**
     * Speaks the layout line beginning at m_ttsStartingPosition, highlights its trimmed span and
     * advances the cursor. Reaching or passing the text length ends the session through doneTTS.
     */
    private void sayText()
    {
        if (m_TTS != null && m_bPlayTTS)
        {
            String str = m_activity.getEditCtrl().getText().toString();

            if(str.length() <= m_ttsStartingPosition)
            {
                doneTTS();
                return;
            }

            int lineS = m_activity.getEditCtrl().getLayout().getLineForOffset(m_ttsStartingPosition);
            int lineE = m_activity.getEditCtrl().getLayout().getLineForOffset(m_ttsStartingPosition);
            int ttsStart = m_ttsStartingPosition;
            int ttsEnd = m_ttsStartingPosition;

            while (m_finish == false && m_finish == false)
            {
                lineE = m_activity.getEditCtrl().getLayout().getLineForOffset(ttsEnd);
                if (ttsEnd > str.length()) {
                    m_finish = true;
                    continue;
                }
                if (m_finish == true)
                    m_finish = false;
                if (lineS != lineE || m_finish == true)
                    break;
                ttsEnd += 1;
            }

            // When the scan overran the text, ttsEnd is pulled back by one before the substring is
            // taken.
            if (m_finish)
                ttsEnd = ttsEnd-1;

            // An empty range means nothing is left to speak on this line, so play complete is
            // reported.
            if (ttsStart >= ttsEnd)
            {
                if (m_oCommandListener != null)
                    m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);

                return;
            }

            String strSpeak = str.substring(ttsStart, ttsEnd);

            // Only the highlight uses the trimmed bounds; the spoken text keeps its surrounding
            // whitespace.
            int[] pos = trim(ttsStart, ttsEnd);

            if (pos != null)
            {
                m_activity.getEditCtrl().setTTSSelection(pos[0], pos[1]);
                m_ttsStartingPosition = ttsEnd;

                HashMap<String, String> params = new HashMap<String, String>();
                // set m_TTS id to the utterance
                String utterance = "textEditorTTS";
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utterance);

                m_activity.getEditCtrl().invalidate();
                if(m_TTS != null) {
                    // Clears the activity flag that onUtteranceCompleted checks, so the next
                    // completion continues reading.
                    m_activity.setDestroyTTS(false);
                    m_TTS.speak(strSpeak, TextToSpeech.QUEUE_FLUSH, params);
                }
            }
        }
    }

    /**
     * Narrows [s, e) to its first and last characters that are not space, tab, CR or LF. Example:
     * s=0, e=3 on "Hi\n" gives {0, 2}. The start scan also checks charAt(e); a read past the end
     * is caught, play complete is reported, and null is returned.
     */
    private int[] trim(int s, int e)
    {
        String str = m_activity.getEditCtrl().getText().toString();
        int[] pos = { s, e};

        try
        {
            int i = s;
            while (i < e+1)
            {
                if (str.charAt(i) != ' ' && str.charAt(i) != '\n' && str.charAt(i) != '\r' && str.charAt(i) != '\t')
                {
                    pos[0] = i;
                    break;
                }
                i += 1;
            }

            i = e;
            // Scans back from e to the first non-whitespace character before it; if none is found,
            // pos[1] keeps e.
            while (i >= s && i > 0)
            {
                if (str.charAt(i-1) != ' ' && str.charAt(i-1) != '\n' && str.charAt(i-1) != '\r' && str.charAt(i-1) != '\t')
                {
                    pos[1] = i;
                    break;
                }
                i -= 1;
            }
       }
       catch(StringIndexOutOfBoundsException error)
       {
           if(m_oCommandListener != null)
               m_oCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_TTS_Select_Play_Complete);
    	   pos = null;
       }

        return pos;
    }

    /**
     * Counts locales in m_TTSList that report LANG_COUNTRY_AVAILABLE exactly; language-only or
     * variant-level results do not count, and no engine gives 0.
     */
    public int checkLanguage()
    {
        int nAvailableCount = 0;

        if (m_TTS == null)
            nAvailableCount = 0;
        else
        {
            for(int i = 0; i < m_TTSList.length; i++)
            {
                if (m_TTS.isLanguageAvailable(m_TTSList[i]) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
                {
                    nAvailableCount += 1;
                }
            }
        }
        return nAvailableCount;
    }

    public void setTTSMode(int flag)
    {
        m_TTSMode = flag;
    }

    public int getTTSMode()
    {
        return m_TTSMode;
    }

    public void setTTSStartingPosition(int nTTSStartingPosition)
    {
        m_ttsStartingPosition = nTTSStartingPosition;
    }

    public int getTTSStartingPosition()
    {
        return m_ttsStartingPosition;
    }

    /**
     * Resumes after rewind or forward. Messages arriving while m_bPlayTTS is already true are
     * ignored; otherwise play state is set and sayText runs unless a continuation from
     * onUtteranceCompleted is pending.
     */
    private Handler mPlayHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (m_bPlayTTS)
            {

            }
            else
            {
        	    setTTSPlayState(true);
                switch(msg.what)
                {
                    case TTS_PREV_STEP:
                        if (mTtsThreadSync)
                        {
                            sayText();
                        }
                        break;
                    case TTS_NEXT_STEP:
                        // NEXT starts from the end of the current highlight; PREV uses the
                        // position movePrevLine already set.
                        m_ttsStartingPosition = m_activity.getEditCtrl().getTTSSelectEnd();
                        if (mTtsThreadSync)
                        {
                            sayText();
                        }
                        break;
                    default:
                        break;
               }
            }
        }
    };
}
