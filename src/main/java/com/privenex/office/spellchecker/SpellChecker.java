/*
 * A word added by request waits in mQueue until next() finds every gate open: running, active, not
 * paused, activity shown, a session open and no word in flight. At most one word is at the service
 * at a time, held in mChecking. The service answers through onGetSuggestions, which hands the
 * answer to the main looper, clears mChecking, reports a misspelt word and calls next() again, and
 * this keeps the loop going. start and stop also switch the engine's own spell checking on and
 * off, and pausing the activity closes the session until it resumes. The queue is guarded by its
 * lock, but the flags are not.
 */
package com.privenex.office.spellchecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Spell checking of a document. The engine hands out its words one by one (Words, queued through
 * request()); while the checker runs and is active, each is checked with the platform's spell
 * checker service and a misspelt word is handed back to the engine to be marked. Checking halts
 * while a gesture is in progress (pause/resume) and while the activity is paused. Whether the
 * checker runs is remembered in the app's preferences.
 */
public class SpellChecker implements SpellCheckerSession.SpellCheckerSessionListener {
	private static final String PREF_NAME = "SpellChecker";
	private static final String KEY_ENABLED = "enabled";

	private final UxDocViewerBase mActivity;
	private final CoCoreFunctionInterface mCoreInterface;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Words> mQueue = new ArrayList<Words>();

	private SpellCheckerSession mSession;
	private Words mChecking;
	private boolean mRunning = false;
	/**
	 * This starts true, so setActive(false) is needed to hold words back; held words stay in the
	 * queue.
	 */
	private boolean mActive = true;
	private boolean mPaused = false;
	private boolean mActivityPaused = false;

	public SpellChecker(UxDocViewerBase activity) {
		mActivity = activity;
		mCoreInterface = CoCoreFunctionInterface.getInstance();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void setEnabled(UxDocViewerBase activity, boolean enabled) {
		prefs(activity).edit().putBoolean(KEY_ENABLED, enabled).apply();
	}

	public static boolean isSupportSpellChecker(UxDocViewerBase activity) {
		TextServicesManager tsm = (TextServicesManager) activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
		if (tsm == null)
			return false;
		// Below API 31 the enabled check is skipped, and having a text services manager counts as
		// support.
		return Build.VERSION.SDK_INT < 31 || tsm.isSpellCheckerEnabled();
	}

	public boolean isRunning() {
		return mRunning;
	}

	/** The document finished loading: the checker starts when the user left it on. */
	public void onLoadComplete() {
		// The preference defaults to false, so the checker stays off until setEnabled(true) has
		// been saved.
		if (prefs(mActivity).getBoolean(KEY_ENABLED, false) && isSupportSpellChecker(mActivity))
			start();
	}

	public void start() {
		if (mRunning)
			return;
		mRunning = true;
		// The engine is switched on before the session opens; next() then sends any word already
		// waiting.
		mCoreInterface.enableSpellCheck();
		openSession();
		next();
	}

	public void stop() {
		if (!mRunning)
			return;
		mRunning = false;
		// Clearing the queue and mChecking means old words are not checked after a later start,
		// and a late answer finds no word to report.
		synchronized (mQueue) {
			mQueue.clear();
		}
		mChecking = null;
		closeSession();
		mCoreInterface.disableSpellCheck();
		mCoreInterface.resetSpellCheck();
	}

	public void setActive(boolean active) {
		mActive = active;
		// Deactivating only blocks next(); a word already at the service is still reported when it
		// returns.
		if (active)
			next();
	}

	public void pause() {
		// A word already sent is not cancelled; when its answer comes, next() sends nothing more
		// until resume.
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
		next();
	}

	public void onActivityPause() {
		mActivityPaused = true;
		// closeSession also clears mChecking, so the word being checked is not put back in the
		// queue.
		closeSession();
	}

	public void onActivityResume() {
		mActivityPaused = false;
		if (mRunning) {
			openSession();
			next();
		}
	}

	public void request(Words word) {
		// Words arriving while the checker is stopped are dropped, not kept for a later start.
		if (!mRunning || word == null || word.word == null)
			return;
		synchronized (mQueue) {
			mQueue.add(word);
		}
		next();
	}

	/** Words whose group lies between from and to (the part on screen) are checked first. */
	public void reschedule(int from, int to) {
		// Both bounds are inclusive and the order within each part is kept: groups 1, 5, 3, 9 with
		// from 3 and to 5 become 5, 3, 1, 9.
		synchronized (mQueue) {
			ArrayList<Words> first = new ArrayList<Words>();
			ArrayList<Words> rest = new ArrayList<Words>();
			for (Words w : mQueue) {
				if (w.groupId >= from && w.groupId <= to)
					first.add(w);
				else
					rest.add(w);
			}
			mQueue.clear();
			mQueue.addAll(first);
			mQueue.addAll(rest);
		}
		next();
	}

	private void openSession() {
		// No session is opened while the activity is paused; onActivityResume opens it later.
		if (mSession != null || mActivityPaused)
			return;
		TextServicesManager tsm = (TextServicesManager) mActivity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
		// If no session is made, mSession stays null and next() never sends a word.
		if (tsm != null)
			mSession = tsm.newSpellCheckerSession(null, Locale.getDefault(), this, true);
	}

	private void closeSession() {
		if (mSession != null) {
			mSession.close();
			mSession = null;
		}
		mChecking = null;
	}

	private void next() {
		if (!mRunning || !mActive || mPaused || mActivityPaused || mSession == null || mChecking != null)
			return;
		synchronized (mQueue) {
			if (mQueue.isEmpty())
				return;
			// The head is taken under the lock, and setting mChecking marks one word as in flight.
			mChecking = mQueue.remove(0);
		}
		// One suggestion is asked for, but only the result's attributes are read.
		mSession.getSuggestions(new TextInfo(mChecking.word), 1);
	}

	@Override
	public void onGetSuggestions(final SuggestionsInfo[] results) {
		// The answer is handled on the main looper, where mChecking and the flags are changed
		// everywhere else.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Words word = mChecking;
				mChecking = null;
				if (word != null && mRunning && results != null && results.length > 0) {
					int attrs = results[0].getSuggestionsAttributes();
					boolean inDictionary = (attrs & SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY) != 0;
					boolean typo = (attrs & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) != 0;
					// A word counts as misspelt only if it is flagged as a typo and not found in
					// the dictionary; a result with both bits set is not reported.
					if (typo && !inDictionary)
						mCoreInterface.setWrongSpell(word.word, word.length, word.classType, word.pageNumber, word.id, word.noteNumber, word.paragraphIndex, word.columnIndex, 1);
				}
				// next() runs whether or not a word was reported, so the queue keeps draining.
				next();
			}
		});
	}

	@Override
	public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
	}
}
