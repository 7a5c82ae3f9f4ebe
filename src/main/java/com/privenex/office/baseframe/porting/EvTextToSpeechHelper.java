/*
 * Offers the text-to-speech calls the app uses, and is declared as both the init listener and the
 * utterance-completion listener. Every method body here is empty or returns a fixed value.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.privenex.office.evengine.E;

public class EvTextToSpeechHelper implements TextToSpeech.OnInitListener, 
    E.EV_DOCEXTENSION_TYPE, TextToSpeech.OnUtteranceCompletedListener
{
    /**
     * TextToSpeech 기본형태만 만들어 놓음
     */

    public EvTextToSpeechHelper(Activity activity)
    {
    }

    public void initialize()
    {
    }

    public void finalizeSpeech()
    {
    }

    public void speechString(String string)
    {
    }
    
    /**
     * Both overloads return false whatever the document type or context, so speech is never
     * reported as available.
     */
    public static boolean isSupportTTS(int nDOC)
    {
        return false;
    }
    
    public static boolean isSupportTTS(Context context)
    {
        return false;
    }

    @Override
    public void onInit(int status)
    {
    }

    public void setLanguageIndex(int nIndex)
    {
    }

    /**
     * Returns null, not an empty array, so callers must check before iterating.
     */
    public CharSequence[] getLanguages()
    {
        return null;
    }

    public int getCurLanguage()
    {
        return -1;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId)
    {
    }
    
    public void stop()
    {
    }
    
    public void chaeckLanguage()
    {
    }
    
    public boolean isTextToSpeechPlay()
    {
        return false;
    }
}
