/*
 * Runs a text-to-speech reading session for the editor and its contextual action bar. onTTS sets
 * the manager's mode (0 reads the whole document, 1 reads from the current position) and gives a
 * fresh action-mode callback to the listener. It then starts reading. While the action mode
 * exists, it holds a screen-dim wake lock, hides the cursor and maps play, pause, backward and
 * forward items to manager calls, switching which of play and pause is visible. Ending the mode,
 * whether through doneTTS or manager commands for play completion or audio-focus loss, clears the
 * selection, tells the manager doneTTS, restores the cursor in editor mode and releases the wake
 * lock.
 */
package com.privenex.office.texteditor.manager;

import android.content.Context;
import android.os.PowerManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.listener.UiTextEditorTTSListener;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

public class UiTextEditorTTS implements UiUnitView.OnCommandListener{

    private Context mContext;
    private UiTextEditorTTSListener m_listener;
    private PowerManager.WakeLock mWakeLock;



    private TTSActionModeCallback m_oTTSActionModeCallback;
    private TTSManager m_TTSmanager;

    /**
     * Set to true when an action mode is destroyed, and cleared only from outside through
     * setDestroyTTS.
     */
    private boolean m_bIsDestroyTTS = false;
    private boolean m_bIsTTSMode = false;
    private MenuItem mPauseMenuItem, mPlayMenuItem;

    public UiTextEditorTTS(Context context, TTSManager mgr){
        mContext = context;
        m_TTSmanager = mgr;
        // Registers this object with the manager, so manager events arrive in onCommand.
        setEventHandler();
    }

    public void setListener( final UiTextEditorTTSListener listener){
        m_listener = listener;
    }

    public boolean IsDestroyTTS(){
        return m_bIsDestroyTTS;
    }

    public void setDestroyTTS(boolean destory){
        m_bIsDestroyTTS = destory;
    }

    public boolean isTTSMode(){
        return m_bIsTTSMode;
    }

    public TTSManager getTTSManager(){
        return m_TTSmanager;
    }

    private void setEventHandler(){
        m_TTSmanager.registerCommandListener(this);
    }

    /**
     * Each call creates a new callback. Its onCreateActionMode runs only once an ActionMode is
     * started with the callback that OnStartTTS receives.
     */
    public void onTTS(boolean isWohole){

        m_oTTSActionModeCallback = new TTSActionModeCallback();
        m_bIsTTSMode = true;

        // 0: read whole document, 1: read from here
        if( isWohole)
            m_TTSmanager.setTTSMode(0);
        else
            m_TTSmanager.setTTSMode(1);

        if( m_listener != null)
            m_listener.OnStartTTS(m_oTTSActionModeCallback);
        m_TTSmanager.onTTS();
    }


    /**
     * Requires that onTTS has run and its action mode has been created, because this calls finish
     * on that mode.
     */
    public void doneTTS(){
        m_oTTSActionModeCallback.finish();
    }

    /**
     * The menu items are null until an action mode has been created, hence the checks. The pause
     * item is swapped for play before the manager pauses.
     */
    public void onPause(){
        if(mPauseMenuItem != null){
            mPauseMenuItem.setVisible(false);
        }
        if(mPlayMenuItem != null){
            mPlayMenuItem.setVisible(true);
        }
        m_TTSmanager.onPause();
    }
    public void onResume(){

        m_TTSmanager.onResume();
    }
    public int getTTSStartingPosition(){
        return m_TTSmanager.getTTSStartingPosition();
    }

    private class TTSActionModeCallback implements ActionMode.Callback{
        private ActionMode m_oMode;
        private Menu mMenu;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            m_oMode = mode;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_tts_actionmode, menu);

            // Mode 1 means reading from the current position, so the title follows the mode set in
            // onTTS.
            if( m_TTSmanager.getTTSMode() == 1)
                mode.setTitle(R.string.string_contextmenu_object_tts_here);
            else
                mode.setTitle(R.string.string_contextmenu_object_tts_full);

            // A new wake lock is acquired each time an action mode is created and released in
            // onDestroyActionMode, keeping the screen on while text is read.
            PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TTS");
            mWakeLock.acquire();


            if(m_listener != null) {
                m_listener.setTTSMode(true);
                m_listener.setCursorVisible(false);
            }

            mMenu = menu;
            initMenuItemIcon();
            return true;
        }

        /**
         * The play and pause items are kept in fields so that onPause, outside this callback, can
         * switch them.
         */
        private void initMenuItemIcon() {
            mPlayMenuItem = mMenu.findItem(R.id.tts_play);
            mPauseMenuItem = mMenu.findItem(R.id.tts_pause);
                mPlayMenuItem.setIcon(RibbonUtils.getDrawableStateList(mContext,
                        R.drawable.p7_ab_ico_ttsplay));
                mPauseMenuItem.setIcon(RibbonUtils.getDrawableStateList(mContext,
                        R.drawable.p7_ab_ico_ttspause));
                mMenu.findItem(R.id.tts_backward).setIcon(RibbonUtils.getDrawableStateList(mContext,
                        R.drawable.p7_ab_ico_ttsprev));
                mMenu.findItem(R.id.tts_forward).setIcon(RibbonUtils.getDrawableStateList(mContext,
                        R.drawable.p7_ab_ico_ttsnext));
        }

        /**
         * Reading is already under way when the bar appears, so pause is shown and play hidden.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            menu.findItem(R.id.tts_play).setVisible(false);
            menu.findItem(R.id.tts_pause).setVisible(true);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The selection is cleared and TTS mode turned off before the manager ends the
            // session. The cursor comes back only in editor mode.
            m_bIsDestroyTTS = true;
            m_listener.setTTSSelection(0, 0);
            m_listener.setTTSMode(false);

            m_TTSmanager.doneTTS();

            if(m_listener.isEditorMode()){
                m_listener.setCursorVisible(true);
            }
            m_bIsTTSMode = false;
            mWakeLock.release();
        }

        public void finish(){
            m_oMode.finish();
        }

        /**
         * Every action except pause leaves pause showing, because playback continues. Play and
         * pause return true; backward and forward fall through to return false.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if( item.getItemId() == R.id.tts_backward){
                m_TTSmanager.rewind();
                mMenu.findItem(R.id.tts_play).setVisible(false);
                mMenu.findItem(R.id.tts_pause).setVisible(true);
            }
            else if( item.getItemId() == R.id.tts_play){
                m_TTSmanager.restart();
                mMenu.findItem(R.id.tts_play).setVisible(false);
                mMenu.findItem(R.id.tts_pause).setVisible(true);
                return true;
            }
            else if( item.getItemId() == R.id.tts_pause){
                m_TTSmanager.stop();
                mMenu.findItem(R.id.tts_play).setVisible(true);
                mMenu.findItem(R.id.tts_pause).setVisible(false);
                return true;
            }
            else if( item.getItemId() == R.id.tts_forward){
                m_TTSmanager.forward();
                mMenu.findItem(R.id.tts_play).setVisible(false);
                mMenu.findItem(R.id.tts_pause).setVisible(true);
            }
            return false;
        }



    }

    /**
     * The stop-button command reuses onPause. Completion and audio-focus loss finish the mode
     * directly, which triggers the cleanup in onDestroyActionMode. The callback is then set to
     * null, so a repeated command does nothing.
     */
    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand,
            Object... a_aoArgs) {
        switch (a_eCommand) {
            case eUC_TTS_Show_Stop_Button:
                onPause();
                break;
            case eUC_TTS_Select_Play_Complete:
            case eUC_TTS_Audis_Focus_Loss:
                if(m_oTTSActionModeCallback != null) {
                    m_oTTSActionModeCallback.m_oMode.finish();
                    m_oTTSActionModeCallback = null;
                }
                break;
            default:
                break;
        }

    }
}
