/*
 * Listens for memory-trim callbacks and, while a transaction id is set, treats the UI-hidden trim
 * level as the app moving to the background, reporting that to Stats and StateContainer.
 */
package io.jalvato.statistics;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import io.jalvato.Logger;
import io.jalvato.TransactionStore;

@TargetApi(14)
class BackgroundDetector implements ComponentCallbacks2 {

  @Override
  public void onTrimMemory(int level) {
    if(TransactionStore.getTransactionId() != null){
      if(level == TRIM_MEMORY_UI_HIDDEN){
        Stats.background();
        StateContainer.background();

        Logger.d("App is on background.");
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  @Override
  public void onLowMemory() {
  }


}
